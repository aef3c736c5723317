/*
 * Draws the input into a new ARGB_8888 bitmap through a colour matrix that multiplies red, green
 * and blue by intensity/100 and alpha by 1, and returns that new bitmap.
 */
package filter.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import filter.BitmapFilter;

/**
 * Scales the brightness of every pixel by intensity percent (100 = unchanged); alpha is kept.
 */
public class IntensityFilter implements BitmapFilter {
    public final int intensity;

    public IntensityFilter(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Example: intensity 50 gives 0.5, so a channel of 200 becomes 100; values above 100
        // brighten, with results clamped at 255.
        float scale = intensity / 100.0f;
        colorMatrix.setScale(scale, scale, scale, 1.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
