/*
 * Touches are mapped through the inverse matrix into bitmap coordinates, built into a Stroke and
 * drawn onto layerBitmap, which onDraw lays over the source. setup must run before any touch,
 * since it creates the layer and its canvas. Finished strokes sit in strokes; undo moves the last
 * one to redoStrokes, and redraw replays the list onto a cleared layer. getSourceBitmap returns a
 * merged copy and leaves both bitmaps as they are.
 */
package com.editor.app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.image.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints on a layer over the source bitmap. Modes: 1 custom (brush bitmaps stamped along the
 * finger), 2 line, 3 dash, 4 light (glow with a white core). Eraser mode clears painted pixels
 * only. Strokes are kept in bitmap coordinates so undo and redo can replay them.
 */
public class PaintView extends View {
    public Bitmap sourceBitmap;
    public Bitmap layerBitmap;
    public Canvas layerCanvas;
    public Matrix matrix = new Matrix();
    /**
     * Kept as the inverse of matrix by setMatrix; assigning matrix directly would leave it stale.
     */
    public Matrix inverse = new Matrix();
    public View maskUndoView;
    public View maskRedoView;

    public int mode = 1;
    public boolean eraserMode = false;
    public int color = Color.WHITE;
    public float alphaPaint = 255;
    /**
     * sizeBitmap is the custom brush width, strokeWidthSolid the width for line, dash and light,
     * strokeWidth the eraser width, all in screen pixels.
     */
    public int sizeBitmap = 20;
    public int strokeWidthSolid = 20;
    public int strokeWidth = 30;
    public List<Bitmap> bitmaps = new ArrayList<>();

    public List<Stroke> strokes = new ArrayList<>();
    public List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The stroke under the finger; null outside a gesture, so a move or up without a down is
     * refused.
     */
    public Stroke current;
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PaintView(Context context, Bitmap sourceBitmap) {
        super(context);
        this.sourceBitmap = sourceBitmap;
    }

    public void setup() {
        layerBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        updateMasks();
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        // When matrix cannot be inverted, invert returns false and leaves inverse as it was, so
        // touches keep mapping through the old inverse.
        matrix.invert(inverse);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlphaPaint(float alpha) {
        this.alphaPaint = alpha;
    }

    public void setSizeBitmap(int size) {
        this.sizeBitmap = size;
    }

    public void setStrokeWidthSolid(int width) {
        this.strokeWidthSolid = width;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    /**
     * The source with the painted layer merged in, at the source's size.
     */
    public Bitmap getSourceBitmap() {
        // Works on a mutable copy so the view's own bitmaps stay unchanged.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(layerBitmap, 0, 0, null);
        return result;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The removed stroke goes onto redoStrokes, so redo returns strokes in reverse order
            // of their undo.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            redraw();
        }
    }

    public void redraw() {
        // Replaying onto a cleared layer is the only way pixels removed by an undone eraser stroke
        // come back.
        layerBitmap.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            stroke.draw(layerCanvas);
        }
        updateMasks();
        invalidate();
    }

    // The masks cover the undo and redo buttons while there is nothing to undo or redo.
    public void updateMasks() {
        if (maskUndoView != null) maskUndoView.setVisibility(strokes.isEmpty() ? View.VISIBLE : View.GONE);
        if (maskRedoView != null) maskRedoView.setVisibility(redoStrokes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Points are stored in bitmap coordinates, so strokes stay in place when the matrix
        // changes.
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes are given in screen pixels, so they are divided by the display scale.
                float scale = AppUtils.getScale(matrix);
                // The eraser forces mode 0 and uses strokeWidth; otherwise the custom brush uses
                // sizeBitmap and the other modes strokeWidthSolid. E.g. sizeBitmap 20 at scale 2
                // gives width 10 in bitmap pixels. The brush list is copied so a later brush
                // change does not alter this stroke.
                current = new Stroke(eraserMode ? 0 : mode, color, (int) alphaPaint,
                        (eraserMode ? strokeWidth : mode == 1 ? sizeBitmap : strokeWidthSolid) / scale, new ArrayList<>(bitmaps));
                current.path.moveTo(pt[0], pt[1]);
                current.addPoint(pt[0], pt[1]);
                current.draw(layerCanvas);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                current.path.lineTo(pt[0], pt[1]);
                current.addPoint(pt[0], pt[1]);
                // Eraser and custom strokes draw incrementally: clearing the whole eraser path
                // again changes nothing already cleared, and custom strokes stamp only their new
                // points.
                if (current.mode == 1 || current.mode == 0) {
                    current.draw(layerCanvas);
                } else {
                    // Path modes are redrawn whole, so dashes and glow stay continuous.
                    layerBitmap.eraseColor(Color.TRANSPARENT);
                    for (Stroke stroke : strokes) stroke.draw(layerCanvas);
                    current.draw(layerCanvas);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) return false;
                strokes.add(current);
                // Committing a stroke empties redoStrokes, so redo is unavailable after new
                // painting.
                redoStrokes.clear();
                current = null;
                updateMasks();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Source and layer share the matrix, so they stay aligned at any zoom.
        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        if (layerBitmap != null) {
            canvas.drawBitmap(layerBitmap, matrix, bitmapPaint);
        }
    }

    /**
     * One finger stroke. Mode 0 is the eraser.
     */
    public static class Stroke {
        public final Path path = new Path();
        public final List<float[]> points = new ArrayList<>();
        public final int mode;
        public final int color;
        public final int alpha;
        public final float width;
        public final List<Bitmap> bitmaps;
        /**
         * Counts the points already stamped, so draw stamps only the new ones.
         */
        public int stamped = 0;

        public Stroke(int mode, int color, int alpha, float width, List<Bitmap> bitmaps) {
            this.mode = mode;
            this.color = color;
            this.alpha = alpha;
            // E.g. a width of 20 screen pixels at scale 40 gives 0.5, raised to 1; this also keeps
            // step in addPoint positive, so its loop ends.
            this.width = Math.max(width, 1);
            this.bitmaps = bitmaps;
        }

        // Custom brushes get a point every half size, so stamps overlap evenly.
        public void addPoint(float x, float y) {
            // The first point of every stroke, and every point of the other modes, is added as
            // given.
            if (mode == 1 && !points.isEmpty()) {
                float[] last = points.get(points.size() - 1);
                float dist = AppUtils.distance(last[0], last[1], x, y);
                float step = width / 2;
                // E.g. width 10 and a 12 pixel move give step 5 and points at 5 and 10; the next
                // call measures from the point at 10, so the leftover carries over. A move shorter
                // than step adds nothing.
                for (float d = step; d <= dist; d += step) {
                    points.add(new float[]{last[0] + (x - last[0]) * d / dist, last[1] + (y - last[1]) * d / dist});
                }
                return;
            }
            points.add(new float[]{x, y});
        }

        public void draw(Canvas canvas) {
            // A fresh paint on each draw, so no setting leaks from one stroke to the next.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            paint.setAlpha(alpha);
            switch (mode) {
                case 0:
                    // CLEAR makes the path's pixels transparent on the layer only, so the separate
                    // source shows through.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPath(path, paint);
                    break;
                case 1:
                    // Stamps are drawn once each; a replay from undo starts again at the first.
                    if (bitmaps.isEmpty()) return;
                    int start = stamped >= points.size() ? 0 : stamped;
                    for (int i = start; i < points.size(); i++) {
                        // Brush images are used in turn, e.g. with three images point 4 uses index
                        // 4 % 3 = 1.
                        Bitmap b = bitmaps.get(i % bitmaps.size());
                        float[] p = points.get(i);
                        // Each stamp is a square of the stroke width centred on the point.
                        canvas.drawBitmap(b, null, new RectF(p[0] - width / 2, p[1] - width / 2, p[0] + width / 2, p[1] + width / 2), paint);
                    }
                    stamped = points.size();
                    break;
                case 3:
                    // Dashes are two widths long with gaps of one and a half widths, e.g. width 10
                    // gives 20 on and 15 off.
                    paint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 1.5f}, 0));
                    canvas.drawPath(path, paint);
                    break;
                case 4:
                    // The glow is blurred by the width and drawn 1.5 widths wide; the white core
                    // then takes a third of the width, e.g. width 12 gives an 18 wide glow and a 4
                    // wide core.
                    paint.setMaskFilter(new BlurMaskFilter(width, BlurMaskFilter.Blur.NORMAL));
                    paint.setStrokeWidth(width * 1.5f);
                    canvas.drawPath(path, paint);
                    paint.setMaskFilter(null);
                    paint.setStrokeWidth(width / 3);
                    paint.setColor(Color.WHITE);
                    // setColor also resets the alpha, so the stroke's alpha is applied again for
                    // the core.
                    paint.setAlpha(alpha);
                    canvas.drawPath(path, paint);
                    break;
                default:
                    // Mode 2 and any other unlisted mode draw a plain path.
                    canvas.drawPath(path, paint);
                    break;
            }
        }
    }
}
