/*
 * Builds an alpha mask over the sticker's bitmap from touch strokes and shows the bitmap cut by
 * that mask. Each touch-down starts a Path in bitmap coordinates with its own Paint. The path is
 * recorded in strokeOrder and in the visible and full lists of the active mode, and later moves
 * extend it. Every onDraw rebuilds the mask from scratch by replaying the start shape and the
 * still-visible strokes in touch order. It then composites the bitmap through the mask and reports
 * undo and redo availability for the active mode.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.photo.tools.eraser.listener.EraserCallback;
import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import photo.frame.decorate.StickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eraser of the cut screen over the sticker's bitmap. Erase strokes (eraserPaths) cut pixels out,
 * redraw strokes (maskPaths, maskMode) bring them back; both are kept as paths and replayed into
 * maskBitmap, so undo drops the last visible path and redo takes it back from the *AllPaths list.
 * The view draws through CutActivity.transformMatrix.
 */
public class EraserView extends View {

    public interface EraserChangeListener {
    }

    public Bitmap bitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * Outline of the area kept at first; when it is null the mask starts fully opaque, so the
     * whole bitmap shows.
     */
    public Path startPath;
    public List<Path> eraserPaths = new ArrayList<>();
    /**
     * Holds the visible erase strokes followed by any undone ones; eraserPaths is expected to be
     * its prefix, which the redo count and the truncation on a new stroke both rely on.
     */
    public List<Path> eraserAllPaths = new ArrayList<>();
    public List<Path> maskPaths = new ArrayList<>();
    public List<Path> maskAllPaths = new ArrayList<>();
    public Map<Path, Paint> pathPaints = new HashMap<>();
    /**
     * Touch order across both modes, so overlapping erase and redraw strokes replay in the order
     * they were drawn; membership in eraserPaths or maskPaths decides whether a stroke is replayed
     * at all.
     */
    private final List<Path> strokeOrder = new ArrayList<>();
    public boolean maskMode;
    public Path currentPath;
    public View maskUndoView;
    public View maskRedoView;
    public EraserChangeListener eraserChangeListener;
    public EraserCallback undoStateListener;
    /**
     * Brush width in screen pixels; it is converted to bitmap pixels on each touch-down, so
     * changing it affects only later strokes.
     */
    public float size = 50;
    public float blurRadius = 50;
    public Matrix inverse = new Matrix();
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EraserView(Context context, StickerView stickerView) {
        this(context, stickerView, null);
    }

    public EraserView(Context context, StickerView stickerView, Path path) {
        super(context);
        bitmap = stickerView.bitmap;
        startPath = path;
        // Same size as the bitmap, so paths recorded in bitmap coordinates line up with it pixel
        // for pixel.
        maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        // SRC_IN keeps the bitmap only where the mask drawn beneath it has alpha, scaled by that
        // alpha.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setOnEraserChange(EraserChangeListener listener) {
        eraserChangeListener = listener;
    }

    public void setOnUndoStateListener(EraserCallback listener) {
        undoStateListener = listener;
    }

    public EraserCallback getOnUndoClickListener() {
        return undoStateListener;
    }

    public void setRestore(boolean restore) {
        maskMode = restore;
    }

    public void setStrokeWidth(int width) {
        size = width;
    }

    public float getSize() {
        return size;
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    /** Replays the start path and every visible stroke into maskBitmap. */
    public void buildMask() {
        // Cleared first because the mask is rebuilt whole each time; the CLEAR and SRC_OVER stroke
        // paints then act on whatever the start shape left.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (startPath != null) {
            maskCanvas.drawPath(startPath, fill);
        } else {
            maskCanvas.drawColor(Color.BLACK);
        }
        for (Path path : strokeOrder) {
            if (eraserPaths.contains(path) || maskPaths.contains(path)) {
                maskCanvas.drawPath(path, pathPaints.get(path));
            }
        }
    }

    /** The bitmap cut by the current mask, at its own size. */
    public Bitmap getCropBitmap() {
        buildMask();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Mask first, then the bitmap through SRC_IN: a pixel whose mask was cleared by erasing
        // comes out transparent, and one covered by a redraw stroke or the start shape keeps its
        // colour.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The crop is rebuilt on every draw and mapped to the screen with the shared transform.
        canvas.drawBitmap(getCropBitmap(), CutActivity.transformMatrix, null);
        if (undoStateListener != null) {
            List<Path> paths = maskMode ? maskPaths : eraserPaths;
            List<Path> all = maskMode ? maskAllPaths : eraserAllPaths;
            // Undo is possible while the active mode has a visible stroke, and redo while its full
            // list is longer; for example, 3 recorded strokes with 1 visible leaves 2 to redo.
            undoStateListener.onUndoStateChanged(paths.size() > 0);
            undoStateListener.onRedoStateChanged(paths.size() < all.size());
            if (maskUndoView != null) {
                maskUndoView.setVisibility(paths.size() > 0 ? View.GONE : View.VISIBLE);
            }
            if (maskRedoView != null) {
                maskRedoView.setVisibility(paths.size() < all.size() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches arrive in view coordinates; the inverse transform maps them into bitmap
        // coordinates, where the paths are stored and replayed.
        CutActivity.transformMatrix.invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // View pixels per bitmap pixel; the 0.01 floor keeps the divisions below finite.
                float scale = Math.max(0.01f, CutActivity.transformMatrix.mapRadius(1f));
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Dividing by the scale keeps the brush the same size on screen: size 50 at zoom 2
                // paints a stroke 25 bitmap pixels wide.
                paint.setStrokeWidth(size / scale);
                // Hardness 100 gives no blur; the default size 50 and hardness 50 at zoom 1 give
                // (100 - 50) * 50 / 200 = 12.5.
                float blur = (100 - blurRadius) * size / 200f / scale;
                // BlurMaskFilter needs a positive radius, so a fully hard brush gets no filter.
                if (blur > 0) {
                    paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
                }
                // Redraw paints opaque with the paint's default black, restoring mask alpha; erase
                // clears the mask to transparent.
                paint.setXfermode(new PorterDuffXfermode(maskMode ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.CLEAR));
                currentPath = new Path();
                currentPath.moveTo(pt[0], pt[1]);
                pathPaints.put(currentPath, paint);
                strokeOrder.add(currentPath);
                List<Path> paths = maskMode ? maskPaths : eraserPaths;
                List<Path> all = maskMode ? maskAllPaths : eraserAllPaths;
                // a new stroke drops what undo took away
                all.subList(paths.size(), all.size()).clear();
                paths.add(currentPath);
                all.add(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(pt[0], pt[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ending the stroke stops ACTION_MOVE from extending it; the path itself stays in
                // the lists.
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }
}
