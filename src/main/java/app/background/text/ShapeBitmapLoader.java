/*
 * Holds a StickerFragment2 reference and defines no behaviour.
 */
package app.background.text;

public class ShapeBitmapLoader {

    public StickerFragment2 fragment;
}
