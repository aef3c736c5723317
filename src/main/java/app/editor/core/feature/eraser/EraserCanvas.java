/*
 * Edits resultBitmap, which onDraw shows through matrix. Each touch is mapped back through the
 * inverse matrix into bitmap pixels. Every brush or eraser stroke is drawn as short path segments
 * with a round, feathered paint. That paint's shader holds the pixels to lay down, so a stroke
 * reveals those pixels rather than a colour. setMode and each new source tap both clear offsetSet,
 * which forces the clone offset to be measured again on the next brush stroke.
 */
package app.editor.core.feature.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Clone stamp canvas. Mode -1 (selection): a tap marks the clone source. Mode -2 (brush): strokes
 * paint currentBitmap's pixels taken from the source point's offset; mode -3 (eraser): strokes
 * paint the original pixels back. Every stroke ends with a snapshot in bitmapHistory (entry 0 is
 * the start); undo drops the last one. The demo view shows the original while held, with the mask view over it.
 */
public class EraserCanvas extends View {
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    public Bitmap resultBitmap;
    public Canvas canvas;
    /**
     * The constructor puts the starting snapshot here, so refreshState has an entry to show before
     * any stroke.
     */
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public int mode = -1;
    public View mask;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float strokeWidth = 32;
    public float hardness = 50;
    public boolean demoView;
    /**
     * A value of -1 means no source has been picked; the brush checks sourceX >= 0 before it
     * measures an offset.
     */
    public float sourceX = -1, sourceY = -1;
    /**
     * The offset is the shift from the source to the point where the first brush stroke began. It
     * stays fixed for later strokes until offsetSet is cleared, so those strokes keep cloning from
     * the same relative place.
     */
    public float offsetX, offsetY;
    public boolean offsetSet;
    public float lastX, lastY;
    public Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserCanvas(Context context, Bitmap bitmap) {
        super(context);
        originalBitmap = bitmap;
        currentBitmap = Bitmap.createBitmap(bitmap);
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(resultBitmap);
        bitmapHistory.add(Bitmap.createBitmap(resultBitmap));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.RED);
    }

    public void setMask(View mask) {
        this.mask = mask;
    }

    public void setMatrixSetUp(Matrix matrix) {
        this.matrix.set(matrix);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        offsetSet = false;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public float getWidthEraser() {
        return strokeWidth;
    }

    public void setHardnessEraser(float hardness) {
        this.hardness = hardness;
    }

    public float getHardnessErser() {
        return hardness;
    }

    public void setDemoView(boolean demo) {
        demoView = demo;
        if (mask != null) {
            mask.setVisibility(demo ? View.VISIBLE : View.INVISIBLE);
        }
        invalidate();
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /** Forgets the clone source. */
    public void resetState() {
        sourceX = sourceY = -1;
        offsetSet = false;
    }

    /** Paints currentBitmap over the whole result. */
    public void refreshBitmap() {
        beginRedraw();
        canvas.drawBitmap(currentBitmap, 0, 0, null);
        endRedraw();
    }

    public void beginRedraw() {
        // The bitmap is cleared first because drawBitmap blends. Without this, transparent parts
        // of the drawn bitmap would keep the old strokes underneath.
        resultBitmap.eraseColor(Color.TRANSPARENT);
    }

    public void endRedraw() {
        invalidate();
    }

    /** Shows the result of the last history entry. */
    public void refreshState() {
        beginRedraw();
        canvas.drawBitmap(bitmapHistory.get(bitmapHistory.size() - 1), 0, 0, null);
        endRedraw();
    }

    public Paint strokePaint(Bitmap source, float dx, float dy) {
        // mapRadius(1) is the number of screen pixels one bitmap pixel covers. Dividing by it
        // keeps the stroke strokeWidth screen pixels wide at any zoom: scale 2 and width 32 give
        // 16 bitmap pixels, and hardness 50 gives a blur of 50 * 32 / 200 / 2 = 4. The 0.01 floor
        // avoids dividing by zero.
        float scale = Math.max(0.01f, matrix.mapRadius(1f));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth / scale);
        float blur = (100 - hardness) * strokeWidth / 200f / scale;
        // Hardness 100 gives a blur of 0, and BlurMaskFilter rejects a zero radius, so the stroke
        // is left hard-edged.
        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        // The shader samples source at the drawn point minus (dx, dy). For example, with the
        // source tapped at (100, 50) and the stroke begun at (300, 80), the offset is (200, 30),
        // so painting at (310, 90) lays down pixel (110, 60).
        shift.setTranslate(dx, dy);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse is recomputed on each event because setMatrixSetUp can change matrix between
        // touches.
        matrix.invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        float x = pt[0], y = pt[1];
        // Every event of a selection gesture moves the source, so the point where the finger lifts
        // is the one kept.
        if (mode == -1) {
            sourceX = x;
            sourceY = y;
            offsetSet = false;
            invalidate();
            return true;
        }
        // Any other mode value accepts the touch but draws nothing.
        if (mode != -2 && mode != -3) {
            return true;
        }
        // getAction is not masked here, so events from a second finger match no case and only
        // cause a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == -2 && sourceX >= 0 && !offsetSet) {
                    offsetX = x - sourceX;
                    offsetY = y - sourceY;
                    offsetSet = true;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                Path segment = new Path();
                segment.moveTo(lastX, lastY);
                segment.lineTo(x, y);
                if (mode == -3) {
                    canvas.drawPath(segment, strokePaint(originalBitmap, 0, 0));
                } else if (offsetSet) {
                    canvas.drawPath(segment, strokePaint(currentBitmap, offsetX, offsetY));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A snapshot is added on every lift, even when the stroke drew nothing.
                bitmapHistory.add(Bitmap.createBitmap(resultBitmap));
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(demoView ? originalBitmap : resultBitmap, matrix, null);
        // The circle is drawn in screen space after mapping, so its radius is strokeWidth / 2
        // screen pixels at any zoom.
        if (mode == -1 && sourceX >= 0 && !demoView) {
            float[] p = {sourceX, sourceY};
            matrix.mapPoints(p);
            canvas.drawCircle(p[0], p[1], strokeWidth / 2, markPaint);
        }
    }
}
