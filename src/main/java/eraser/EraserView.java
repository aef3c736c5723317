/*
 * Lets the user erase or restore parts of a sticker bitmap with finger strokes, and pan or
 * pinch-zoom the view. Touches are mapped through the inverse of a matrix shared with the sticker
 * view, which turns them into bitmap coordinates, and they are collected into a path. onDraw
 * rebuilds a work bitmap from the undo stack plus that path, and when a stroke ends it pushes a
 * snapshot onto both the undo and redo lists. Pinch and pan change the shared matrix, and an
 * optional second matrix, in place. onDraw refreshes the inverse matrix, so touches are mapped
 * with the transform that was last drawn.
 */
package eraser;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.image.util.AppUtils;
import photo.frame.decorate.StickerView;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View {

    /**
     * This is the sticker view's own matrix object, assigned by reference, so pans and zooms here
     * also move the sticker view.
     */
    public Matrix canvasMatrix; // shared with the sticker view
    public Bitmap workBitmap; // canvas work
    public Canvas workCanvas; // draws into workBitmap
    public Bitmap stickerBitmap;
    public Paint eraserPaint;
    public Paint circlePaint;
    public Paint stickerPaint;
    public boolean multiTouch = false;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public float scaleFactor;
    public float pivotX = 0, pivotY = 0;
    public Path strokePath = new Path(); // use when eraser.
    /**
     * Index 0 holds the starting bitmap and is never trimmed. Within this class both lists grow
     * and shrink together.
     */
    public List<Bitmap> undoStack = new ArrayList<>(); // use for undo.
    public List<Bitmap> redoStack = new ArrayList<>(); // use for redo.
    public Matrix pipMatrix;
    /**
     * Rebuilt in every onDraw and used by onTouchEvent to turn screen touches into bitmap pixels.
     */
    public Matrix inverseMatrix = new Matrix();
    /**
     * Bitmap coordinates of the last single-finger touch, where the cursor ring is drawn.
     */
    public float[] touchPoint; // use when eraser
    /**
     * 100 or more gives a hard edge and 0 or less the widest blur (see setupPaints).
     */
    public float hardness = 50; // percent
    public float eraserSize = 50; // stroke width of the eraser
    /**
     * Set on finger up when the path is not empty, and cleared by the next onDraw after it
     * snapshots the stroke.
     */
    public boolean strokeEnded = false;// mean that finish a stroke
    public int bitmapAlpha = 255;
    /**
     * onDraw only draws for 2 and 3. setMode treats 4 as a navigation switch and never stores it
     * here.
     */
    public int mode = 2; // 2 is eraser, 3 is restore.
    /**
     * The cursor ring is shown only while this is true.
     */
    public boolean drawing = false; // touch down or move on drawing.
    public UndoRedoListener undoRedoListener;

    public EraserView(Context context, StickerView stickerView) {
        super(context);
        // derivative from Sticker view
        canvasMatrix = stickerView.stickerData.matrix;

        // clone bitmap derivative from sticker view and add into undoStack and redoStack to work
        stickerBitmap = stickerView.getSavedStickerBitmap();
        // Both lists start with the sticker's bitmap, so undo starts disabled (size 1) and
        // trimming can keep this base.
        undoStack.add(Bitmap.createBitmap(stickerBitmap));
        redoStack.add(Bitmap.createBitmap(stickerBitmap));

        // Initialize some objects to work
        gestureDetector = new GestureDetector(context, new ScrollListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Matrix mt = new Matrix();
        mt.set(canvasMatrix);
        // The work bitmap matches the sticker's size and config, so the stack bitmaps can be drawn
        // onto it at 0,0.
        workBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        workCanvas = new Canvas(workBitmap);
    }

    public void setPipMatrix(Matrix matrix) {
        // Keeps the caller's matrix object, so pinch and pan below transform it in step with
        // canvasMatrix.
        this.pipMatrix = matrix;
        Matrix mt = new Matrix();
        mt.set(matrix);
    }

    public void setMode(int mode) {
        // Mode 4 only turns on navigation and keeps the current drawing mode. Any other value
        // turns navigation off and becomes the mode.
        if (mode == 4) {
            navigating = true;
        } else {
            navigating = false;
            this.mode = mode;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When EraserView created, we need to derivate matrix from image base to set canvas's Matrix.
        canvasMatrix.invert(inverseMatrix);
        // The inverse is taken first on each frame, then the canvas draws bitmap pixels with the
        // shared zoom and pan.
        canvas.setMatrix(canvasMatrix);
        if (mode == 2) { // eraser
            if (eraserPaint == null) {
                setupPaints();
            }
            // DST_OUT makes the path remove alpha from what is already on the work canvas. That is
            // why the canvas is cleared and refilled from the undo stack before the stroke cuts
            // into it.
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // This is the bitmap that AppUtils.getFromEnd(undoStack, 1) returns, which is also
            // what the finished-stroke frame shows below.
            Bitmap bitmap = (Bitmap) AppUtils.getFromEnd(undoStack, 1);
            workCanvas.drawBitmap(bitmap, 0, 0, null);
            // draw eraser path
            workCanvas.drawPath(strokePath, eraserPaint);
            // draw circle follow touch point.
            drawCursorCircle();
        } else if (mode == 3) { // restore
            if (eraserPaint == null) {
                setupPaints();
            }
            // With no transfer mode the path paints plain, possibly blurred, coverage, which the
            // sticker pass then uses as a mask.
            eraserPaint.setXfermode(null);
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // draw eraser path
            workCanvas.drawPath(strokePath, eraserPaint);

            // restore part removed
            Bitmap bm = (Bitmap) AppUtils.getFromEnd(undoStack, 1);
            // SRC_IN keeps pixels of the bitmap taken at construction only where the path painted.
            // The stack bitmap drawn on top leaves untouched areas as they were, so only the
            // stroked area gets its erased pixels back.
            workCanvas.drawBitmap(stickerBitmap, 0, 0, stickerPaint);
            workCanvas.drawBitmap(bm, 0, 0, null);
            // draw circle follow touch point
            drawCursorCircle();
        }
        // drawCursorCircle skips the frame where strokeEnded is set, so the snapshot holds no
        // cursor ring.
        if (strokeEnded) { // finish a stroke
            // add into undo stack and redo stack, reset eraserPath path
            undoStack.add(Bitmap.createBitmap(workBitmap));
            redoStack.add(Bitmap.createBitmap(workBitmap));
            // When a 13th entry arrives, index 1 is dropped, leaving 12 entries with the base
            // still at index 0.
            int maxRedoStack = 12;
            if (undoStack.size() > maxRedoStack) {
                undoStack.remove(1);
                redoStack.remove(1);
            }
            strokePath.reset();
            // The work bitmap is cleared after the snapshot, which is why the final draw below
            // switches to the stack.
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            updateUndoButton();
        }
        // A fresh paint carries only the view's opacity, applied when drawing to the screen and
        // never baked into stack entries.
        Paint paint1 = new Paint();

        paint1.setAlpha(bitmapAlpha);

        // On the stroke-ending frame workBitmap has just been cleared, so the stack entry is
        // shown. Otherwise the in-progress work bitmap is shown.
        canvas.drawBitmap(strokeEnded ? (Bitmap) AppUtils.getFromEnd(undoStack, 1) : workBitmap, 0, 0, paint1);
        if (strokeEnded) {
            strokeEnded = false;
        }
    }

    /**
     * While true, single-finger input pans instead of drawing. It is set by setMode(4) or
     * setZoomMode.
     */
    public boolean navigating;

    /**
     * While zoom mode is on, one finger pans instead of drawing.
     */
    public void setZoomMode(boolean zoom) {
        navigating = zoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event before the branches below, so pinch zoom works in
        // every mode.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2) {
            multiTouch = true;
            // With two fingers only the midpoint is saved as the zoom pivot. The detector already
            // ran, so onScale uses the midpoint from the previous event.
            pivotX = (event.getX(0) + event.getX(1)) / 2;
            pivotY = (event.getY(0) + event.getY(1)) / 2;
            return true;
        } else if (navigating) {
            gestureDetector.onTouchEvent(event);
            return true;
        }

        touchPoint = new float[]{event.getX(), event.getY()};
        // Screen coordinates become bitmap pixels. For example, at 2x zoom with no pan, a touch at
        // (100, 40) maps to (50, 20).
        inverseMatrix.mapPoints(touchPoint);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                strokeEnded = false;
                multiTouch = false; // a new single-finger touch
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a second finger has touched, moves draw nothing until the next ACTION_DOWN
                // resets multiTouch.
                if (multiTouch) return true;
                drawing = true;
                // The path starts at the first move, not at the down point, so a tap without
                // movement leaves it empty.
                if (strokePath.isEmpty())
                    strokePath.moveTo(touchPoint[0], touchPoint[1]);
                strokePath.lineTo(touchPoint[0], touchPoint[1]);
                break;
            case MotionEvent.ACTION_UP:
                // An empty path means no snapshot, so a tap adds no undo entry.
                strokeEnded = !strokePath.isEmpty(); // touch up, finish a stroke
                drawing = false;
                multiTouch = false;
                break;
            default:
                // Other actions return without invalidating.
                return true;
        }
        invalidate();
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is the change since the previous scale event, so each call multiplies in
            // a small step. A factor of 1.1 at pivot (200, 300) leaves that screen point fixed.
            scaleFactor = detector.getScaleFactor();
            canvasMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            if (pipMatrix != null) {
                pipMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            }
            invalidate();
            if (callbackListener != null) {
                callbackListener.onEdited();
            }
            return true;
        }
    }

    /**
     * The value is used as a Paint alpha (0–255) in onDraw. setupPaints rebuilds the brushes but
     * does not read it.
     */
    public void setBitmapAlpha(int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
        setupPaints();
    }

    public class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distances are previous minus current position, so they are negated to
            // move the content with the finger.
            canvasMatrix.postTranslate(-distanceX, -distanceY);
            if (pipMatrix != null) {
                pipMatrix.postTranslate(-distanceX, -distanceY);
            }
            invalidate();
            if (callbackListener != null) {
                callbackListener.onEdited();
            }
            return true;
        }
    }

    // ################################# Undo Redo Support ###################################
    public void setUndoRedoStageChangeListener(UndoRedoListener undoRedoStageChangeListener) {
        // init state undo redo.
        this.undoRedoListener = undoRedoStageChangeListener;
        // Both start disabled. Undo turns on after the first finished stroke, through
        // updateUndoButton.
        this.undoRedoListener.onUndoStateChanged(false);
        this.undoRedoListener.onRedoStateChanged(false);
    }

    public final void updateRedoButton() {
        // Redo counts as possible only when the redo list is longer than the undo list.
        if (undoStack.size() < redoStack.size()) {
            this.undoRedoListener.onRedoStateChanged(true);
        } else {
            this.undoRedoListener.onRedoStateChanged(false);
        }
    }

    public final void updateUndoButton() {
        if (this.undoRedoListener != null) {
            // Index 0 is the starting bitmap, so undo is enabled only once at least one stroke
            // sits on top of it.
            if (undoStack.size() > 1) {
                this.undoRedoListener.onUndoStateChanged(true);
            } else {
                this.undoRedoListener.onUndoStateChanged(false);
            }
        }
    }

    /**
     * 2 dp converted to pixels for this display, used as the on-screen width of the cursor ring.
     */
    public float baseStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

    public void setupPaints() {
        eraserPaint = new Paint();
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setAntiAlias(true); // for smoothing curves
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);

        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        eraserPaint.setStrokeWidth(eraserSize);

        // Hardness of 100 or more, or a size of 0 or less, gives a hard edge. Hardness of 0 or
        // less gives radius 0.9 × size, so size 50 gives 45. Values in between take their radius
        // from AppUtils.computeBlurRadius.
        if (hardness >= 100 || eraserSize <= 0) {
            eraserPaint.setMaskFilter((MaskFilter) null);
        } else if (hardness <= 0) {
            eraserPaint.setMaskFilter(new BlurMaskFilter((eraserSize * 1.8f / 2), BlurMaskFilter.Blur.NORMAL));
        } else {
            eraserPaint.setMaskFilter(new BlurMaskFilter(AppUtils.computeBlurRadius(100, hardness, eraserSize, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
        }

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED); // color of the cursor circle
        stickerPaint = new Paint();
        // Used only in restore mode, to keep sticker pixels where the stroke has painted.
        stickerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setHardnessEraser(int hardnessEraser) {
        // The next onDraw redraws the whole unfinished path with the rebuilt brush.
        this.hardness = hardnessEraser;
        setupPaints();
    }

    public void setSizeEraser(int sizeEraser) {
        this.eraserSize = sizeEraser;
        setupPaints();
    }

    public int getHardness() {
        // The cast truncates the fractional part toward zero.
        return (int) hardness;
    }

    public int getSizeEraser() {
        return (int) eraserSize;
    }

    public int getBitmapAlpha() {
        return bitmapAlpha;
    }

    public Bitmap getSourceBitmap() {
        // Returns the same stack entry that onDraw redraws from.
        return (Bitmap) AppUtils.getFromEnd(undoStack, 1);
    }

    public final void drawCursorCircle() {
        // Skipped on the stroke-ending frame, so the ring is never saved into an undo snapshot.
        if (!strokeEnded && touchPoint != null) {
            if (!multiTouch && drawing) {
                // Dividing by the scale AppUtils.getUniformScale reads from the matrix keeps the
                // ring about 2 dp wide on screen.
                circlePaint.setStrokeWidth(baseStrokeWidth / AppUtils.getUniformScale(canvasMatrix));
                // The radius is half the stroke width, so the ring outlines the brush. It lives in
                // workBitmap, which onDraw clears every frame.
                workCanvas.drawCircle(touchPoint[0], touchPoint[1], eraserSize / 2f, circlePaint);
            }
        }
    }
    // #################################### end undo redo ##########################################

    // ################################# Callback Listener ###################################
    public CallbackListener callbackListener;

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public interface CallbackListener {
        /**
         * Called after every pinch-zoom and pan step.
         */
        void onEdited();
    }
    // #################################### end Listener ##########################################

    /**
     * Told whether undo and redo are possible, to enable their buttons.
     */
    public interface UndoRedoListener {
        /**
         * Called with false when the listener is set, and again after each finished stroke.
         */
        void onUndoStateChanged(boolean enabled);

        void onRedoStateChanged(boolean enabled);
    }
}
