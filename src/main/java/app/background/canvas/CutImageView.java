/*
 * Lasso cut tool on a bitmap view. Touches are mapped through the inverse of drawMatrix into
 * bitmap points, while a dashed copy of the stroke is drawn in view space. On release, cut()
 * closes the points into a path, masks originalBitmap with it and hands the path and the result to
 * the listener. Once a cut exists, or blur is on, tracing is locked, and translate mode turns
 * drags into pans of drawMatrix. setStateBlur() and reset() share blurSource, a frozen copy of the
 * working bitmap that reset() redraws before new feather strokes go onto maskCanvas.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand (lasso) cut over a bitmap. The finger traces a path in view space; on release the path
 * is closed, mapped to bitmap space and everything outside it is made transparent. In blur state
 * the cut edge is feathered by strokes drawn on maskCanvas (see BlurCallback); with translate set,
 * a drag pans the image instead of drawing.
 */
public class CutImageView extends View {

    /**
     * Every callback has an empty default, so a listener overrides only what it needs; cut() calls
     * onPathReady, onBitmapReady, onPathChanged and onBitmapChanged in that order.
     */
    public interface CutPreviewListener {
        default void onWorkBitmapReady(Bitmap bitmap) {
        }

        default void onBitmapReady(Bitmap bitmap) {
        }

        default void onPathReady(Path path) {
        }

        default void onPathChanged(Path path) {
        }

        default void onBitmapChanged(Bitmap bitmap) {
        }

        default void onCropResult(Bitmap bitmap) {
        }
    }

    public CutPreviewListener listener;
    public Bitmap originalBitmap;
    public Bitmap bitmap;
    public Bitmap currentBitmap;
    public Bitmap blurSource;
    public Canvas maskCanvas;
    public Path cutPath;
    public Path currentPath;
    public Path drawPath = new Path();
    public List<PointF> points = new ArrayList<>();
    public boolean hasCut;
    public boolean stateBlur;
    public boolean translate;
    public int strokeWidth = 30;
    public Paint paint = new Paint();
    public Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Until setupMatrix is called this is the same Matrix object as CutActivity.transformMatrix,
     * so a pan in translate mode moves that shared matrix too.
     */
    public Matrix drawMatrix = CutActivity.transformMatrix;
    public Matrix inverse = new Matrix();
    public float lastX, lastY;

    public CutImageView(Context context, Bitmap bitmap, CutPreviewListener listener) {
        super(context);
        this.listener = listener;
        this.originalBitmap = bitmap;
        // A Canvas can only draw into a mutable bitmap, and reset() erases and draws into this
        // one, so an immutable input is copied first.
        this.bitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.currentBitmap = this.bitmap;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setupMatrix(Matrix matrix) {
        // Copied, so later changes to the caller's matrix don't move the image and pans here don't
        // change the caller's matrix.
        drawMatrix = new Matrix(matrix);
        invalidate();
    }

    /** The cut path in bitmap coordinates, or null before a cut is closed. */
    public Path getPath() {
        return cutPath;
    }

    public void setPath(Path path) {
        cutPath = path;
        currentPath = path;
        hasCut = path != null;
        invalidate();
    }

    public void setStateBlur(boolean blur) {
        stateBlur = blur;
        // The snapshot is taken only on the first switch into blur and stays until resetCanvas()
        // clears it, so each later reset() restores this same state.
        if (blur && blurSource == null) {
            blurSource = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        invalidate();
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    /** Brings the bitmap back to its unfeathered state and opens maskCanvas on it for new strokes. */
    public void reset() {
        if (blurSource == null) {
            blurSource = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Erasing and then redrawing blurSource wipes earlier feather strokes; maskCanvas targets
        // bitmap, so new strokes land on what is shown.
        bitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas = new Canvas(bitmap);
        maskCanvas.drawBitmap(blurSource, 0, 0, null);
        // An existing currentPath is kept; otherwise it falls back to the cut path, or to an empty
        // path when nothing was cut.
        if (currentPath == null) {
            currentPath = cutPath != null ? cutPath : new Path();
        }
        currentBitmap = bitmap;
    }

    public void resetPath() {
        cutPath = null;
        currentPath = null;
        drawPath.reset();
    }

    public void resetCanvas() {
        maskCanvas = null;
        blurSource = null;
        currentBitmap = originalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            canvas.drawBitmap(currentBitmap, drawMatrix, bitmapPaint);
        }
        // The dashed trace shows only while a lasso is still being drawn.
        if (!hasCut && !stateBlur) {
            canvas.drawPath(drawPath, pathPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (translate) {
            // Pans by the finger's move since the last event; lastX and lastY are updated on every
            // event, including ACTION_DOWN, so the first move is measured from where the finger
            // landed.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                drawMatrix.postTranslate(x - lastX, y - lastY);
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }
        // After a cut, or in blur, a new lasso can't start until hasCut is cleared (for example by
        // setPath(null)) and blur is off.
        if (stateBlur || hasCut) {
            return true;
        }
        // drawPath stays in view coordinates for the on-screen trace, while points are mapped back
        // through the inverse matrix into bitmap coordinates for the cut.
        drawMatrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                drawPath.reset();
                drawPath.moveTo(x, y);
                points.add(new PointF(pt[0], pt[1]));
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                points.add(new PointF(pt[0], pt[1]));
                break;
            case MotionEvent.ACTION_UP:
                // Two points or fewer enclose no area, so nothing is cut; the trace stays visible
                // until the next ACTION_DOWN resets it.
                if (points.size() > 2) {
                    cut();
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Closes the traced points into cutPath and keeps only the pixels inside it. */
    public void cut() {
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
        // Sized to originalBitmap because the points are in its pixel coordinates.
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The filled path is an opaque mask. SRC_IN then keeps originalBitmap's pixels only where
        // the mask is, scaled by the mask's alpha, so the anti-aliased edge is soft and everything
        // outside the path is transparent.
        canvas.drawPath(path, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, 0, 0, maskPaint);
        cutPath = path;
        currentPath = path;
        currentBitmap = result;
        hasCut = true;
        listener.onPathReady(path);
        listener.onBitmapReady(result);
        listener.onPathChanged(path);
        listener.onBitmapChanged(result);
    }
}
