/*
 * Marker interface with no methods, so implementers take on no contract.
 */
package app.fit.color;

public interface ColorPickerHost {
}
