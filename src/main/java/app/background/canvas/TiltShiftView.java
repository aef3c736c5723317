package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tilt-shift preview: originalBitmap shows in a horizontal band that fades out above and below,
 * blurredBitmap everywhere else. A drag moves the band. inverted is set when the two bitmaps have
 * been swapped (the band is blurred, the rest sharp).
 */
public class TiltShiftView extends View {
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public boolean inverted;
    /** Band centre and half height, as shares of the picture height. */
    public float focusY = 0.5f, bandSize = 0.15f;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TiltShiftView(Context context, Bitmap original, Bitmap blurred) {
        super(context);
        originalBitmap = original;
        blurredBitmap = blurred;
    }

    /** The picture with the band, at the bitmaps' size. */
    public Bitmap getResult() {
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result), new Matrix());
        return result;
    }

    /** Draws blurredBitmap, then originalBitmap faded out above and below the band, through m. */
    public void draw(Canvas canvas, Matrix m) {
        int w = originalBitmap.getWidth(), h = originalBitmap.getHeight();
        Matrix blurredMatrix = new Matrix(m);
        blurredMatrix.preScale(w / (float) blurredBitmap.getWidth(), h / (float) blurredBitmap.getHeight());
        canvas.drawBitmap(blurredBitmap, blurredMatrix, paint);
        int save = canvas.saveLayer(null, null);
        canvas.drawBitmap(originalBitmap, m, paint);
        float[] ends = {0, (focusY - 2 * bandSize) * h, 0, (focusY + 2 * bandSize) * h};
        m.mapPoints(ends);
        Paint mask = new Paint();
        mask.setShader(new LinearGradient(0, ends[1], 0, ends[3], new int[]{Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                new float[]{0, 0.25f, 0.75f, 1}, Shader.TileMode.CLAMP));
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPaint(mask);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = Math.min(getWidth() / (float) originalBitmap.getWidth(), getHeight() / (float) originalBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - originalBitmap.getWidth() * scale) / 2, (getHeight() - originalBitmap.getHeight() * scale) / 2);
        draw(canvas, matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(p);
        focusY = Math.max(0, Math.min(1, p[1] / originalBitmap.getHeight()));
        invalidate();
        return true;
    }
}
