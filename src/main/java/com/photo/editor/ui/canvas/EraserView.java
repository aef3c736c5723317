package com.photo.editor.ui.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Eraser of the mask screen: shows the masked picture over the plain one and lets the finger rub
 * the mask away. The strokes are kept as one path in picture coordinates (destPath), drawn with
 * destPaint (a round CLEAR stroke), so the mask screen can apply them to its layer.
 */
public class EraserView extends View {
    public final Bitmap sourceBitmap;
    public final Bitmap layer;
    public final Canvas layerCanvas;
    public Path destPath = new Path();
    public final Paint destPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float lastX, lastY;

    public EraserView(Context context, Bitmap maskBitmap, Bitmap sourceBitmap) {
        super(context);
        this.sourceBitmap = sourceBitmap;
        layer = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        layerCanvas = new Canvas(layer);
        destPaint.setStyle(Paint.Style.STROKE);
        destPaint.setStrokeCap(Paint.Cap.ROUND);
        destPaint.setStrokeJoin(Paint.Join.ROUND);
        destPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        destPaint.setStrokeWidth(40);
    }

    public Path getDestPath() {
        return destPath;
    }

    public Paint getDestPaint() {
        return destPaint;
    }

    public void setDestPath(Path path) {
        if (path != null) {
            destPath = new Path(path);
            layerCanvas.drawPath(destPath, destPaint);
        }
        invalidate();
    }

    /** The picture-to-screen matrix; the stroke is 30 dp wide on screen. */
    public void setupMatrix(Matrix matrix) {
        this.matrix = matrix;
        destPaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density / Math.max(0.01f, matrix.mapRadius(1)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        canvas.drawBitmap(layer, matrix, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(p);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            destPath.moveTo(p[0], p[1]);
            lastX = p[0];
            lastY = p[1];
        }
        destPath.lineTo(p[0], p[1]);
        Path segment = new Path();
        segment.moveTo(lastX, lastY);
        segment.lineTo(p[0], p[1]);
        layerCanvas.drawPath(segment, destPaint);
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
