/*
 * Lets the user erase parts of a sticker's bitmap with a soft round brush, or paint pixels back
 * from originalBitmap, and shows the result where the sticker sits on screen. Touches build a path
 * in view coordinates. On finger-up, the path and its paint go onto the erase or restore history
 * stacks. Each onDraw rebuilds the picture: it replays the erase paths on a fresh copy of
 * baseBitmap, paints the restore paths masked by originalBitmap into their own layer, and layers
 * both into resultBitmap. setIsRestore bakes the current picture into baseBitmap and drops the
 * stacks of the mode being left.
 */
package app.background.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import photo.frame.decorate.StickerView;

import java.util.Stack;

public class EraserView extends View {

    /**
     * Number of recent strokes kept in each history stack. Older strokes move to the committed
     * stacks and are still replayed.
     */
    public final int maxHistory;
    public Bitmap originalBitmap;
    public StickerView editor;
    public Paint eraserPaint;
    public Canvas drawCanvas;
    public Canvas resultCanvas;
    public Canvas restoreCanvas;
    public Path currentPath;
    public Paint bitmapPaint;
    public Bitmap baseBitmap;
    public Bitmap restoreBitmap;
    public Bitmap resultBitmap;
    public Path tempPath;
    /**
     * Strokes pushed out of eraseHistory once it exceeds maxHistory. They are paired by index with
     * erasedPaints.
     */
    public Stack<Path> erasedPaths = new Stack<>();
    public Stack<Paint> erasedPaints = new Stack<>();
    /**
     * Most recent erase strokes, oldest first, paired by index with eraseHistoryPaints.
     */
    public Stack<Path> eraseHistory = new Stack<>();
    public Stack<Paint> eraseHistoryPaints = new Stack<>();
    public Stack<Path> eraseRedoPaths = new Stack<>();
    public Stack<Paint> eraseRedoPaints = new Stack<>();
    /**
     * Restore counterparts of the erase stacks, with the same pairing and overflow rule.
     */
    public Stack<Path> restoredPaths = new Stack<>();
    public Stack<Paint> restoredPaints = new Stack<>();
    public Stack<Path> restoreHistory = new Stack<>();
    public Stack<Paint> restoreHistoryPaints = new Stack<>();
    public Stack<Path> restoreRedoPaths = new Stack<>();
    public Stack<Paint> restoreRedoPaints = new Stack<>();
    /**
     * Blur setting on a 0 to 100 scale. At 100 or more the brush has a hard edge.
     */
    public float blurRadius = 50;
    public float strokeWidth;
    public Bitmap eraseBitmap;
    /**
     * Maps view coordinates to sticker bitmap pixels. It is recomputed on every frame from the
     * sticker matrix.
     */
    public Matrix inverseMatrix = new Matrix();
    /**
     * Applied to each path before inverseMatrix so a touch lands on the right pixel even though
     * resultBitmap is drawn at (left, top).
     */
    public Matrix offsetMatrix = new Matrix();
    public float touchX = 0, touchY = 0;
    public boolean isRestoreMode = false;
    public Paint maskPaint, strokePaint;
    public UndoRedoListener undoListener;

    /**
     * Reads the sticker bitmap and matrix once. onDraw picks up later matrix changes, but
     * offsetMatrix keeps the value computed here.
     */
    public EraserView(Context context, StickerView editor) {
        super(context);
        this.drawCanvas = new Canvas();
        this.eraserPaint = new Paint();
        this.bitmapPaint = new Paint();
        this.tempPath = new Path();
        // get bitmap
        this.baseBitmap = editor.getSavedStickerBitmap();
        this.editor = editor;
        // offset matrices
        editor.stickerData.matrix.invert(inverseMatrix);
        float[] values = new float[9];
        editor.stickerData.matrix.getValues(values);
        float[] xy = new float[2];
        xy[0] = editor.stickerData.left;
        xy[1] = editor.stickerData.top;
        editor.stickerData.matrix.mapPoints(xy);
        // The matrix translation minus the mapped (left, top) gives the shift that cancels the
        // left/top offset. With a pure translation of (30, 40) and left 10, top 20, the point maps
        // to (40, 60), so dx = -10 and dy = -20.
        float dx = values[Matrix.MTRANS_X] - xy[0];
        float dy = values[Matrix.MTRANS_Y] - xy[1];
        offsetMatrix.postTranslate(dx, dy);
        // init bitmap paint
        bitmapPaint.setAlpha(editor.getBitmapAlpha());
        // get stroke width
        SharedPreferences share = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Brush width in pixels, taken from the "setting" preferences, or 50 when unset.
        strokeWidth = share.getInt("size", 50);
        maxHistory = (context.getResources().getInteger(R.integer.eraser_sticker_history_max));
        // set up beginning stage
        if (baseBitmap != null) {
            eraseBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        drawCanvas.setBitmap(eraseBitmap);
        drawCanvas.setMatrix(null);
        drawCanvas.drawBitmap(baseBitmap, 0, 0, null);
        resetEraserPaint();
        // effect bitmaps
        restoreBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        // Source for restore strokes. setIsRestore leaves it as is, so restoring brings back the
        // starting pixels.
        originalBitmap = Bitmap.createBitmap(baseBitmap);
        // initialize the canvas
        resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        resultCanvas = new Canvas(resultBitmap);
        restoreCanvas = new Canvas(restoreBitmap);
        restoreCanvas.setMatrix(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draw base bitmap
        redrawBase();
        // The restore layer is cleared here and every restore stroke is replayed below.
        restoreCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A fresh paint is built on each frame. A restore stroke committed on finger-up keeps the
        // paint of the last frame, so later width or blur changes leave it as drawn.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        MaskFilter filter;
        // Example with width 50: blurRadius 50 gives 50 × (1.8 + 50/200) / 2 = 51.25, and
        // blurRadius 0 gives 50 × 1.8 / 2 = 45.
        if (blurRadius >= 100 || strokeWidth <= 0) filter = null;
        else if (blurRadius <= 0) {
            filter = new BlurMaskFilter(strokeWidth * 1.8F / 2.0F, BlurMaskFilter.Blur.NORMAL);
        } else {
            filter = new BlurMaskFilter(strokeWidth * (1.8F + (100.0F - blurRadius) / 200.0F) / 2.0F, BlurMaskFilter.Blur.NORMAL);
        }
        strokePaint.setMaskFilter(filter);
        maskPaint = new Paint();
        // SRC_IN keeps the source only where the layer already has alpha. Drawing originalBitmap
        // with it fills the stroke shapes with the starting pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        editor.stickerData.matrix.invert(inverseMatrix);
        canvas.setMatrix(editor.stickerData.matrix);
        drawCanvas.setMatrix(inverseMatrix);
        restoreCanvas.setMatrix(inverseMatrix);
        // Each stroke shape is drawn first. originalBitmap is then laid over the layer at
        // identity, so its pixels line up one to one. The inverse matrix is set again before the
        // next path.
        for (Path path : restoredPaths) {
            tempPath.reset();
            tempPath.addPath(path, offsetMatrix);
            restoreCanvas.drawPath(tempPath, restoredPaints.elementAt(restoredPaths.indexOf(path)));
            restoreCanvas.setMatrix(null);
            restoreCanvas.drawBitmap(originalBitmap, 0, 0, maskPaint);
            restoreCanvas.setMatrix(inverseMatrix);
        }
        for (Path path : restoreHistory) {
            tempPath.reset();
            tempPath.addPath(path, offsetMatrix);
            restoreCanvas.drawPath(tempPath, restoreHistoryPaints.elementAt(restoreHistory.indexOf(path)));
            restoreCanvas.setMatrix(null);
            restoreCanvas.drawBitmap(originalBitmap, 0, 0, maskPaint);
            restoreCanvas.setMatrix(inverseMatrix);
        }
        // SRC_OUT with a fully transparent paint makes the pixels under a stroke transparent.
        for (Path path : erasedPaths) {
            tempPath.reset();
            tempPath.addPath(path, offsetMatrix);
            drawCanvas.drawPath(tempPath, erasedPaints.elementAt(erasedPaths.indexOf(path)));
        }
        for (Path path : eraseHistory) {
            tempPath.reset();
            tempPath.addPath(path, offsetMatrix);
            drawCanvas.drawPath(tempPath, eraseHistoryPaints.elementAt(eraseHistory.indexOf(path)));
        }
        // The stroke still under the finger uses the live paint of its mode and is not stored
        // until finger-up.
        if (currentPath != null) {
            if (isRestoreMode) {
                tempPath.reset();
                tempPath.addPath(currentPath, offsetMatrix);
                restoreCanvas.drawPath(tempPath, strokePaint);
                restoreCanvas.setMatrix(null);
                restoreCanvas.drawBitmap(originalBitmap, 0, 0, maskPaint);
                restoreCanvas.setMatrix(inverseMatrix);
            } else {
                tempPath.reset();
                tempPath.addPath(currentPath, offsetMatrix);
                drawCanvas.drawPath(tempPath, eraserPaint);
            }
            // draw indicating red circle
            float[] circleCoord = new float[]{touchX, touchY};
            Paint highlightPaint = new Paint();
            highlightPaint.setStyle(Paint.Style.STROKE);
            highlightPaint.setColor(Color.RED);
            highlightPaint.setStrokeWidth(5.0F);
            offsetMatrix.mapPoints(circleCoord);
            drawCanvas.drawCircle(circleCoord[0], circleCoord[1], strokeWidth / 2, highlightPaint);
        }
        // The erase layer goes first and the restore layer on top, so restored pixels cover erased
        // areas.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        resultCanvas.drawBitmap(eraseBitmap, 0, 0, null);
        resultCanvas.drawBitmap(restoreBitmap, 0, 0, null);
        // Drawn at (left, top) under the sticker matrix and faded by the editor's alpha.
        canvas.drawBitmap(resultBitmap, editor.stickerData.left, editor.stickerData.top, bitmapPaint);
        super.onDraw(canvas);
    }

    // reset eraser paint
    public void resetEraserPaint() {
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0x00);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        MaskFilter filter;
        if (blurRadius >= 100 || strokeWidth <= 0) filter = null;
        else if (blurRadius <= 0) {
            filter = new BlurMaskFilter(strokeWidth * 1.8F / 2.0F, BlurMaskFilter.Blur.NORMAL);
        } else {
            filter = new BlurMaskFilter(strokeWidth * (1.8F + (100.0F - blurRadius) / 200.0F) / 2.0F, BlurMaskFilter.Blur.NORMAL);
        }
        eraserPaint.setMaskFilter(filter);
    }

    // draw base bitmap
    public void redrawBase() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.setMatrix(null);
        drawCanvas.drawBitmap(baseBitmap, 0, 0, null);
    }

    // get bitmap alpha
    public int getBitmapAlpha() {
        return bitmapPaint.getAlpha();
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    // get source bitmap
    public Bitmap getSourceBitmap() {
        // Live composite that onDraw clears and redraws on every frame.
        return resultBitmap;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        this.touchX = touchX;
        this.touchY = touchY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetEraserPaint();
                // A press at exactly x = 0 starts no path. The first move then starts one.
                if (touchX != 0 && currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // touchX was just set to this same point, so a path started here opens with a
                // zero-length segment.
                if (currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(this.touchX, this.touchY);
                }
                currentPath.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                }
                currentPath.lineTo(touchX, touchY);
                // add stroke
                if (isRestoreMode) {
                    // A new stroke empties the matching redo stack. The listener then gets
                    // onStageReset before onStageRedraw.
                    restoreRedoPaths.clear();
                    if (undoListener != null) {
                        undoListener.onStageReset();
                        undoListener.onStageRedraw();
                    }
                    restoreHistory.push(currentPath);
                    restoreHistoryPaints.push(strokePaint);
                    // Example with maxHistory 3: the fourth stroke raises the size to 4, so the
                    // oldest stroke moves to restoredPaths and the history drops back to 3.
                    if (restoreHistory.size() > maxHistory) {
                        restoredPaths.push(restoreHistory.firstElement());
                        restoredPaints.push(restoreHistoryPaints.firstElement());
                        restoreHistory.remove(0);
                        restoreHistoryPaints.remove(0);
                    }
                } else {
                    eraseRedoPaths.clear();
                    if (undoListener != null) {
                        undoListener.onStageReset();
                        undoListener.onStageRedraw();
                    }
                    eraseHistory.push(currentPath);
                    eraseHistoryPaints.push(eraserPaint);
                    if (eraseHistory.size() > maxHistory) {
                        erasedPaths.push(eraseHistory.firstElement());
                        erasedPaints.push(eraseHistoryPaints.firstElement());
                        eraseHistory.remove(0);
                        eraseHistoryPaints.remove(0);
                    }
                }
                currentPath = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without being recorded.
                currentPath = null;
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    // set blur strength
    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
        invalidate();
    }

    // toggle erase mode
    public void setIsRestore(boolean isRestore) {
        if ((this.isRestoreMode = isRestore)) {
            baseBitmap = Bitmap.createScaledBitmap(eraseBitmap, eraseBitmap.getWidth(), eraseBitmap.getHeight(), false);
            erasedPaths.clear();
            erasedPaints.clear();
            eraseHistory.clear();
            eraseHistoryPaints.clear();
            eraseRedoPaths.clear();
            eraseRedoPaints.clear();
        } else {
            baseBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth(), resultBitmap.getHeight(), false);
            restoredPaths.clear();
            restoreHistoryPaints.clear();
            restoreRedoPaths.clear();
            restoredPaints.clear();
            restoreHistory.clear();
            restoreRedoPaints.clear();
        }
        invalidate();
    }

    /**
     * The new width reaches the circle and the restore paint on the next frame, and the erase
     * brush from the next ACTION_DOWN.
     */
    public void setStrokeWidth(float s) {
        this.strokeWidth = s;
        invalidate();
    }

    public void setUndoRedoStageChangeListener(UndoRedoListener l) {
        undoListener = l;
    }

    /**
     * Both methods are called on every committed stroke, onStageReset first.
     */
    public interface UndoRedoListener {
        void onStageReset();

        void onStageRedraw();
    }
}
