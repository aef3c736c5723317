package app.graphics.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

/**
 * Base of the vector icons: drawIcon fills the icon into a box, drawSelectedIcon strokes only its
 * outlines in selectedColor. With the clear flag the paints take xfermode, which erases.
 */
public abstract class IconRenderer {
    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public boolean isSelected;
    public int selectedColor = Color.WHITE;
    public float selectedStrokeWidth = 4f;

    public abstract void drawIcon(Canvas canvas, float width, float height, float dx, float dy, boolean clear);

    public abstract void drawSelectedIcon(Canvas canvas, float width, float height, float dx, float dy, boolean clear);
}
