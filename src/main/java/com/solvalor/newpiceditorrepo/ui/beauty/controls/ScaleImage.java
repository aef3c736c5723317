package com.solvalor.newpiceditorrepo.ui.beauty.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.beauty.scale.ImageMatrixAnimator;

/**
 * The photo of the beauty tools, drawn through its own matrix inside the padding. Two fingers zoom
 * and move it (and it springs back to the fitted size when let go smaller). While a tool listens
 * (touchInterface), one finger goes to the tool in bitmap coordinates: 0 press, 1 drag, 2 release.
 */
public class ScaleImage extends ImageView {
    public interface ScaleImageListener {
        /** x and y are bitmap pixels; scale is screen pixels per bitmap pixel. */
        void onDragEvent(int action, float x, float y, float scale);
    }

    public final float[] matrixValues = new float[9];
    public ScaleImageListener touchInterface;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnabled = true, touchEnabled = true, multiTouch;
    private float lastX, lastY;
    private int lastCount, bitmapWidth, bitmapHeight;

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                invalidate();
                return true;
            }
        });
    }

    public void setOnTouchInterface(ScaleImageListener listener) {
        touchInterface = listener;
    }

    /** zoomEnabled: fingers may zoom and move the photo; touchEnabled: one finger goes to touchInterface. */
    public void setFlags(boolean zoomEnabled, boolean touchEnabled) {
        this.zoomEnabled = zoomEnabled;
        this.touchEnabled = touchEnabled;
    }

    @Override
    public Matrix getImageMatrix() {
        return matrix;
    }

    @Override
    public void setImageMatrix(Matrix m) {
        matrix.set(m);
        invalidate();
    }

    /** A bitmap of another size is fitted anew; one of the same size keeps the zoom. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null && (bm.getWidth() != bitmapWidth || bm.getHeight() != bitmapHeight)) {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
            resetScale();
        }
    }

    /** The scale at which the whole photo fits inside the padding. */
    public float getCalculatedMinScale() {
        Drawable d = getDrawable();
        return Math.min((float) (getWidth() - getPaddingLeft() - getPaddingRight()) / d.getIntrinsicWidth(),
                (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / d.getIntrinsicHeight());
    }

    private Matrix fitMatrix() {
        Drawable d = getDrawable();
        float scale = getCalculatedMinScale();
        Matrix fit = new Matrix();
        fit.setScale(scale, scale);
        fit.postTranslate((getWidth() - getPaddingLeft() - getPaddingRight() - scale * d.getIntrinsicWidth()) / 2f,
                (getHeight() - getPaddingTop() - getPaddingBottom() - scale * d.getIntrinsicHeight()) / 2f);
        return fit;
    }

    public void resetScale() {
        if (getDrawable() == null || getWidth() == 0) return;
        setImageMatrix(fitMatrix());
    }

    /** The view x at which bitmap column x is shown. */
    public float mapX(int x) {
        matrix.getValues(matrixValues);
        return getPaddingLeft() + matrixValues[Matrix.MTRANS_X] + x * matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null) return;
        int count = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(matrix);
        d.draw(canvas);
        canvas.restoreToCount(count);
    }

    private void sendToTool(int action, MotionEvent event) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        matrix.getValues(matrixValues);
        touchInterface.onDragEvent(action, point[0], point[1], matrixValues[Matrix.MSCALE_X]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean toTool = touchInterface != null && touchEnabled;
        if (action == MotionEvent.ACTION_DOWN) multiTouch = false;
        // A second finger ends the tool's stroke and turns the gesture into a zoom.
        if (action == MotionEvent.ACTION_POINTER_DOWN && toTool && !multiTouch) sendToTool(2, event);
        if (event.getPointerCount() > 1) multiTouch = true;
        if (toTool && !multiTouch) {
            sendToTool(action == MotionEvent.ACTION_DOWN ? 0 : action == MotionEvent.ACTION_MOVE ? 1 : 2, event);
            return true;
        }
        if (!zoomEnabled || getDrawable() == null) return true;
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        matrix.getValues(matrixValues);
        if (action == MotionEvent.ACTION_UP && matrixValues[Matrix.MSCALE_X] < getCalculatedMinScale()) {
            float[] fit = new float[9];
            fitMatrix().getValues(fit);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(new ImageMatrixAnimator(this, new Matrix(matrix), fit[Matrix.MTRANS_X] - matrixValues[Matrix.MTRANS_X],
                    fit[Matrix.MTRANS_Y] - matrixValues[Matrix.MTRANS_Y], fit[Matrix.MSCALE_X] - matrixValues[Matrix.MSCALE_X], fit[Matrix.MSCALE_Y] - matrixValues[Matrix.MSCALE_Y]));
            animator.start();
        }
        return true;
    }
}
