/*
 * Custom view that pans and pinch-zooms by changing a matrix the subclass supplies through
 * createMatrix. Touch events are handled only while more than one pointer is down: both gesture
 * detectors get the event, and the midpoint of the first two pointers is stored in pivot.
 * Scrolling translates the matrix, scaling multiplies it about the pivot, and every touch event
 * invalidates the view so it is redrawn.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public abstract class ZoomableView extends View {
    public float minScale;
    public float scaleFactor;

    public Matrix matrix;
    public float[] pivot = new float[2];

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;


    public ZoomableView(Context context, Bitmap image) {
        super(context);
        matrix = createMatrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new PanGestureListener());
        minScale = 0f;
        // Half the ratio of screen width to image width: a 1080 px screen and a 2160 px image give
        // 1080 / 4320 = 0.25.
        minScale = getResources().getDisplayMetrics().widthPixels / (image.getWidth() * 2f);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void translateBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public abstract Matrix createMatrix();

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSKEW_Y];
        // The scale is the length of the matrix's first column, so a rotation leaves it unchanged;
        // values 0.6 and 0.8 give 1.0.
        float scale = (float) Math.sqrt(scaleX * scaleX + scaleY * scaleY);
        return scale;
    }

    public class PanGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector reports distance as previous minus current position, so it is
            // negated to move the content with the fingers.
            translateBy(-distanceX, -distanceY);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            float scale = getScale();
            // Do not shrink below the minimum scale
            if (scale < minScale && scaleFactor < 1f) {
                scaleFactor = 1f;
            }
            matrix.postScale(scaleFactor, scaleFactor, pivot[0], pivot[1]);
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One-finger events reach neither detector, so panning and scaling both need two fingers.
        if (event.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // The pivot is written after the detectors run, so each onScale uses the midpoint from
            // the previous multi-touch event.
            pivot[0] = (event.getX(0) + event.getX(1)) / 2;
            pivot[1] = (event.getY(0) + event.getY(1)) / 2;
        }
        invalidate();
        return true;
    }
}
