/*
 * Empty interface with no methods, usable only as a type tag.
 */
package photo.frame.decorate;

public interface DecorateMarker {
}
