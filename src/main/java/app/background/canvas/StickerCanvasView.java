/*
 * Draws a bitmap through a matrix that this view owns, and pans or pinch-zooms it in place from
 * touch. Every touch event records the finger position, or the two-finger midpoint and spread, as
 * the baseline for the next move.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap through a matrix (bitmap to view coordinates). With touch on, one finger moves it
 * and two fingers zoom it around their midpoint.
 */
public class StickerCanvasView extends View {
    public Bitmap srcBitmap;
    public Matrix canvasMatrix = new Matrix();
    public boolean canTouch = true;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public float lastX, lastY, lastDistance;

    public StickerCanvasView(Context context, Bitmap bitmap) {
        super(context);
        this.srcBitmap = bitmap;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        this.srcBitmap = bitmap;
        invalidate();
    }

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    /**
     * Copies the values into the view's own matrix, so later gestures do not change the caller's
     * matrix.
     */
    public void setMatrixRoot(Matrix matrix) {
        canvasMatrix.set(matrix);
        invalidate();
    }

    public void setCanableTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            canvas.drawBitmap(srcBitmap, canvasMatrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        int count = event.getPointerCount();
        float x = event.getX(0), y = event.getY(0), distance = 0;
        if (count > 1) {
            x = (event.getX(0) + event.getX(1)) / 2;
            y = (event.getY(0) + event.getY(1)) / 2;
            distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                canvasMatrix.postTranslate(x - lastX, y - lastY);
                // Pans by the midpoint's movement, then scales about the new midpoint by the
                // spread ratio: fingers going from 100 to 150 pixels apart zoom by 1.5. The
                // lastDistance check skips scaling when the previous event had only one finger.
                if (count > 1 && lastDistance > 0 && distance > 0) {
                    canvasMatrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Rebases on the finger that stays down, so the next move does not jump from the
                // old midpoint to that finger.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(keep);
                y = event.getY(keep);
                distance = 0;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        return true;
    }
}
