package photo.frame.decorate;

/**
 * Empty interface with no methods, usable only as a type tag.
 */
public interface Placeable {
}
