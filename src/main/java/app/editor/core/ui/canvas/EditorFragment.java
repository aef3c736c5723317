/*
 * Works with three bitmaps: sourceBitmap taken from the sticker, currentBitmap holding the erased
 * holes, and restoreBitmap, an alpha-only mask of the redrawn areas. drawResult lays down
 * currentBitmap and then paints sourceBitmap's pixels through that mask, so the saved output and
 * the screen combine them the same way; onDraw only adds the view matrix. Outside zoomMode, each
 * touch is mapped into bitmap pixels and drawn segment by segment into the bitmap of the active
 * mode. On lift, that bitmap is pushed to the mode's history, and updateUndoRedoMasks shows which
 * steps remain.
 */
package app.editor.core.ui.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import photo.frame.decorate.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Despite its name a View: the free-crop cut-out after the lasso, with an eraser that clears pixels
 * of currentBitmap and a redraw brush that paints the sticker's pixels back. Each mode keeps its
 * own history of bitmaps (eraseHistory / restoreHistory) walked by the fragment's undo and redo;
 * zoomMode turns drags into panning and two fingers into zoom.
 */
public class EditorFragment extends View {
    public Bitmap sourceBitmap;
    public Bitmap currentBitmap;
    /**
     * This path is only stored and returned by getPath; nothing here draws with it.
     */
    public Path path;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public List<Bitmap> eraseHistory = new ArrayList<>();
    public List<Bitmap> restoreHistory = new ArrayList<>();
    /**
     * Each index is the history entry shown now; the entries after it are the redo steps.
     */
    public int eraseIndex;
    public int restoreIndex;
    /**
     * ALPHA_8 keeps only coverage; the colour comes from sourceBitmap at draw time.
     */
    public Bitmap restoreBitmap;
    public boolean restoreMode;
    public boolean zoomMode;
    public Path strokePath;
    public Canvas strokeMask;
    public View maskUndo;
    public View maskRedo;
    public int strokeWidth = 25;
    public int blurRadius = 100;
    /**
     * A lastDistance above 0 marks a pinch in progress. Only the next first-finger down resets it
     * to 0.
     */
    public float lastX, lastY, lastDistance;

    public EditorFragment(Context context, StickerView stickerView) {
        this(context, stickerView, null);
    }

    public EditorFragment(Context context, StickerView stickerView, Path path) {
        super(context);
        this.sourceBitmap = stickerView.bitmap;
        this.path = path;
        this.currentBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.restoreBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        // Entry 0 of each history is the starting state, so undo can reach index 0 but go no
        // further.
        eraseHistory.add(Bitmap.createBitmap(currentBitmap));
        restoreHistory.add(Bitmap.createBitmap(restoreBitmap));
    }

    public void setupMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        invalidate();
    }

    public Path getPath() {
        return path;
    }

    public void setRestore(boolean restore) {
        restoreMode = restore;
        // Dropping the canvas stops an unfinished stroke from continuing into the other mode's
        // bitmap.
        strokeMask = null;
        updateUndoRedoMasks();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    /** The cut-out with the erased parts cleared and the redrawn parts painted back. */
    public Bitmap getCropBitmap() {
        Bitmap result = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawResult(new Canvas(result));
        return result;
    }

    public void drawResult(Canvas canvas) {
        canvas.drawBitmap(currentBitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Drawing an alpha-only bitmap with a shader fills its covered pixels with the shader's
        // colour, here the sourceBitmap pixel at the same place.
        canvas.drawBitmap(restoreBitmap, 0, 0, paint);
    }

    public void updateUndoRedoMasks() {
        int index = restoreMode ? restoreIndex : eraseIndex;
        int size = restoreMode ? restoreHistory.size() : eraseHistory.size();
        if (maskUndo != null) {
            // The mask views cover a button whose step is unavailable. For example, with three
            // entries at index 2, the undo mask hides and the redo mask shows.
            maskUndo.setVisibility(index > 0 ? View.GONE : View.VISIBLE);
        }
        if (maskRedo != null) {
            maskRedo.setVisibility(index < size - 1 ? View.GONE : View.VISIBLE);
        }
    }

    public Paint brushPaint() {
        // Sizing follows the clone brush: width 25 at scale 1 is 25 bitmap pixels, and blurRadius
        // 0 gives a feather of 100 * 25 / 200 = 12.5. At blurRadius 100 there is no feather, since
        // BlurMaskFilter rejects a zero radius.
        float scale = Math.max(0.01f, matrix.mapRadius(1f));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth / scale);
        float blur = (100 - blurRadius) * strokeWidth / 200f / scale;
        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        }
        // Without an xfermode, the redraw brush paints opaque black coverage into the alpha mask.
        // CLEAR instead empties every pixel it touches.
        if (!restoreMode) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        drawResult(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (zoomMode) {
            if (event.getPointerCount() == 2) {
                float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                // The check skips the first two-finger event, which only records the distance, so
                // the zoom does not jump. For example, fingers moving from 200 to 300 pixels apart
                // scale by 1.5 about their midpoint.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                    float s = distance / lastDistance;
                    matrix.postScale(s, s, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                lastDistance = distance;
            } else {
                // After a pinch, the remaining finger does not pan until a new gesture starts,
                // because only ACTION_DOWN puts lastDistance back to 0.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance == 0) {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastDistance = 0;
                }
                // These are updated on every single-finger event, so the next move pans by the
                // change since the last one.
                lastX = x;
                lastY = y;
            }
            invalidate();
            return true;
        }
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // history entries come back immutable after undo or redo
                if (!currentBitmap.isMutable()) {
                    currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (!restoreBitmap.isMutable()) {
                    restoreBitmap = restoreBitmap.copy(Bitmap.Config.ALPHA_8, true);
                }
                // A Canvas can only wrap a mutable bitmap, hence the copies above. The canvas
                // targets whichever bitmap the current mode edits.
                strokeMask = new Canvas(restoreMode ? restoreBitmap : currentBitmap);
                strokePath = new Path();
                strokePath.moveTo(pt[0], pt[1]);
                lastX = pt[0];
                lastY = pt[1];
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no preceding down, or after setRestore dropped the canvas, are
                // ignored.
                if (strokePath != null && strokeMask != null) {
                    strokePath.lineTo(pt[0], pt[1]);
                    Path segment = new Path();
                    segment.moveTo(lastX, lastY);
                    segment.lineTo(pt[0], pt[1]);
                    Paint paint = brushPaint();
                    // Only the new segment is drawn, since the earlier ones are already in the
                    // bitmap; strokePath only marks that a stroke is open.
                    strokeMask.drawPath(segment, paint);
                    if (!restoreMode) {
                        // an erased spot also loses what was redrawn there
                        new Canvas(restoreBitmap).drawPath(segment, paint);
                    }
                    lastX = pt[0];
                    lastY = pt[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                if (strokePath != null) {
                    if (restoreMode) {
                        // Redo steps after the current index are dropped before the new snapshot
                        // is added. For example, four entries at index 1 keep entries 0 and 1, and
                        // the snapshot becomes entry 2.
                        restoreHistory.subList(restoreIndex + 1, restoreHistory.size()).clear();
                        restoreHistory.add(Bitmap.createBitmap(restoreBitmap));
                        restoreIndex = restoreHistory.size() - 1;
                    } else {
                        eraseHistory.subList(eraseIndex + 1, eraseHistory.size()).clear();
                        eraseHistory.add(Bitmap.createBitmap(currentBitmap));
                        eraseIndex = eraseHistory.size() - 1;
                    }
                    // Clearing the path means a stray lift without a new down pushes no further
                    // snapshot.
                    strokePath = null;
                    updateUndoRedoMasks();
                }
                break;
        }
        invalidate();
        return true;
    }
}
