/*
 * Keeps a sticker's placement in stickerData.matrix, with the bitmap drawn at stickerData.left/top
 * inside it, and every hit test, icon position and transform goes through that matrix. A touch
 * down on a selected sticker first tries the three corner icons, then the body. A touch outside
 * the body deselects and is declined, so the views below get it. Drag, the zoom icon and
 * two-finger pinch each post their change onto the live matrix on every move event, scaling and
 * rotating about the mapped centre. After a gesture ends, and after flip or rotate, the new
 * placement is handed to touchUpListener.
 */
package photo.frame.decorate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.photo.editor.sticker.StickerData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import photo.frame.sticker.image.StickerViewListener;

/**
 * A bitmap sticker drawn through its matrix. Touching it selects it and drags it; while selected
 * it shows a border with a delete icon (top-left), a duplicate icon (top-right) and a
 * scale/rotate icon (bottom-right); two fingers scale and rotate it. Alpha and blur go through
 * paint.
 */
public class StickerView extends DecorateView {

    /**
     * Lets the screen react when this sticker is selected or deselected, and receive the bitmap
     * and a matrix copy for a duplicate.
     */
    public interface StickerEditListener {
        void onSelected(StickerView stickerView);

        void onDeselected(StickerView stickerView);

        void onDuplicate(Bitmap bitmap, Matrix matrix);
    }

    /**
     * Handed to showDeleteDialog when the delete icon is tapped.
     */
    public interface StickerDeleteListener {
        void onStickerDeselected(StickerView stickerView);
    }

    /**
     * Marker for the screen that owns the sticker (setUiListener).
     */
    public interface StickerViewListener {
    }

    /**
     * transformMode values: NONE outside a gesture, DRAG for one finger on the body, ZOOM_ICON for
     * the bottom-right handle, PINCH while two fingers are down.
     */
    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM_ICON = 2, MODE_PINCH = 3;

    /**
     * Holds the live matrix and the left/top offset at which the bitmap is drawn inside it; never
     * null after construction.
     */
    public StickerData stickerData;
    /** The bitmap drawn (and saved). */
    public Bitmap bitmap;
    /** The sticker's image without colour tint; colour filters, Adjust and Effect start from it. */
    public Bitmap baseBitmap;
    /**
     * Alpha and the blur mask filter are set on this paint, so they touch only the sticker; the
     * border uses borderPaint and the icons no paint.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Icons for corner 0 (delete), corner 2 (scale/rotate) and corner 1 (duplicate); addIcon is
     * always decoded from its resource.
     */
    public Bitmap deleteIcon, zoomIcon, addIcon;
    public String title, path;
    public boolean selected;
    public boolean showBorder = true;
    public boolean editable = true;
    public boolean isOverlaySticker;
    public boolean erased;
    /**
     * Radius last passed to setBlurSticker, 0 when sharp.
     */
    public int blurSticker;
    public float[] src2, dst2;
    public int transformMode;
    /**
     * transformX/Y hold the previous touch position, so each move applies only the change since
     * the last event; transformStartX/Y keep the down position.
     */
    public float transformX, transformY, transformStartX, transformStartY;
    /**
     * Finger distance and angle at the previous pinch step, the base for the next ratio and turn.
     */
    public float pinchDistance, pinchAngle;
    public StickerEditListener editListener;
    public StickerDeleteListener deleteListener;
    /**
     * Typed with the nested marker interface, which shadows the imported one inside this class;
     * selectListener names the package interface in full to get touch callbacks.
     */
    public StickerViewListener uiListener;
    public photo.frame.sticker.image.StickerViewListener selectListener;
    /**
     * Screen-space corners top-left, top-right, bottom-right, bottom-left as x, y pairs, refilled
     * by mapCorners before each border draw and icon hit test.
     */
    private final float[] corners = new float[8];
    /**
     * Reused by isTouchOn so no Matrix is allocated per touch.
     */
    private final Matrix inverse = new Matrix();

    /**
     * Null icons fall back to decoding deleteRes and scaleRes, and a null StickerData gets a fresh
     * one; the bitmap starts as its own untinted base.
     */
    public StickerView(Context context, Bitmap bitmap, StickerData data, Bitmap deleteIcon, Bitmap zoomIcon,
                       String title, String path, int addRes, int deleteRes, int scaleRes) {
        super(context);
        this.stickerData = data != null ? data : new StickerData();
        this.bitmap = this.baseBitmap = bitmap;
        this.deleteIcon = deleteIcon != null ? deleteIcon : BitmapFactory.decodeResource(getResources(), deleteRes);
        this.zoomIcon = zoomIcon != null ? zoomIcon : BitmapFactory.decodeResource(getResources(), scaleRes);
        this.addIcon = BitmapFactory.decodeResource(getResources(), addRes);
        this.title = title;
        this.path = path;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Border is 2 dp wide, for example 6 px at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Passes deleteRes for both the delete and the scale icon fallback.
     */
    public StickerView(Context context, Bitmap bitmap, StickerData data, Bitmap deleteIcon, Bitmap zoomIcon,
                       String title, String path, int addRes, int deleteRes) {
        this(context, bitmap, data, deleteIcon, zoomIcon, title, path, addRes, deleteRes, deleteRes);
    }

    public void setStickerViewEditModeListener(StickerEditListener listener) {
        editListener = listener;
    }

    public void setStickerViewEditModeListener(StickerDeleteListener listener) {
        deleteListener = listener;
    }

    public void setTextAndStickerSelectedListner(photo.frame.sticker.image.StickerViewListener listener) {
        selectListener = listener;
    }

    public void setUiListener(StickerViewListener listener) {
        uiListener = listener;
    }

    /**
     * Returns what is displayed, including a tint set by setColorBitmap.
     */
    public Bitmap getSavedStickerBitmap() {
        return bitmap;
    }

    /**
     * Replaces the sticker's image (and its untinted base); position, alpha and blur stay.
     */
    public void setBitmapSticker(Bitmap bitmap) {
        this.bitmap = this.baseBitmap = bitmap;
        // The skew editor's corner pairs belong to the previous image and are dropped.
        src2 = dst2 = null;
        invalidate();
    }

    /**
     * Shows a tinted version of baseBitmap.
     */
    public void setColorBitmap(Bitmap bitmap) {
        // baseBitmap is left alone so later tints start from the untinted image.
        this.bitmap = bitmap;
        invalidate();
    }

    public StickerData getStickerData() {
        return stickerData;
    }

    @Override
    public BaseData getData() {
        return stickerData;
    }

    /** A copy of the sticker matrix. */
    public Matrix getStickerMatrix() {
        // Callers can change the copy without moving the sticker.
        return new Matrix(stickerData.matrix);
    }

    /** The live sticker matrix; call updateStickerMatrix after changing it. */
    public Matrix getCanvasMatrix() {
        return stickerData.matrix;
    }

    public void updateStickerMatrix() {
        invalidate();
    }

    public void setMatix(Matrix matrix) {
        stickerData.matrix.set(matrix);
        invalidate();
    }

    @Override
    public void setMatrix(MyMatrix matrix) {
        // Copies the values into the sticker matrix; the argument itself is not kept.
        setMatix(matrix);
    }

    /**
     * 0..255 from the paint, 255 when never set.
     */
    public int getBitmapAlpha() {
        return paint.getAlpha();
    }

    public void setBitmapAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getBlurSticker() {
        return blurSticker;
    }

    /**
     * Softens the sticker's edges by radius px (0 = sharp).
     */
    public void setBlurSticker(int radius) {
        blurSticker = radius;
        paint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
        // The blur mask filter needs software drawing on older devices.
        setLayerType(radius > 0 ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
        invalidate();
    }

    /**
     * Mirrors the sticker about its own centre: (-1, 1) horizontally, (1, -1) vertically.
     */
    public void flip(float sx, float sy) {
        // preScale acts in the bitmap's own coordinates before the current transform, so the
        // mirror axis runs through the bitmap centre and follows the sticker's rotation.
        stickerData.matrix.preScale(sx, sy, stickerData.left + bitmap.getWidth() / 2.0f, stickerData.top + bitmap.getHeight() / 2.0f);
        placed();
    }

    public void rotate(int degrees) {
        float[] center = mapCenter();
        // postRotate works in screen space about the mapped centre, so the sticker turns in place.
        stickerData.matrix.postRotate(degrees, center[0], center[1]);
        placed();
    }

    /** As after a touch: the screen stores the new placement, which its export and image moves start from. */
    private void placed() {
        // Passes stickerData to touchUpListener, when one is set, just as the end of a gesture
        // does.
        if (touchUpListener != null) {
            touchUpListener.onTouchUp(stickerData);
        }
        invalidate();
    }

    public float getScale() {
        float[] values = new float[9];
        stickerData.matrix.getValues(values);
        // Length of the matrix's mapped x axis, the x scale whatever the rotation: scale 2 rotated
        // 90° gives MSCALE_X 0 and MSKEW_Y 2, so 2; a flip keeps it positive.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The corners the skew editor started from (x, y pairs in bitmap space). */
    public float[] getSrc2() {
        return src2;
    }

    public void setSrc2(float[] src) {
        src2 = src;
    }

    public void setDst2(float[] dst) {
        dst2 = dst;
    }

    public void setViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public boolean isDecorateViewSelected() {
        return selected;
    }

    @Override
    public void setDecorateViewSelected(boolean selected) {
        setViewSelected(selected);
    }

    @Override
    public boolean isTouchOn(float x, float y) {
        float[] point = {x, y};
        // Maps the touch back into bitmap space, so a rotated or scaled sticker is tested against
        // its own rectangle; points on the edges count as inside.
        stickerData.matrix.invert(inverse);
        inverse.mapPoints(point);
        return point[0] >= stickerData.left && point[1] >= stickerData.top
                && point[0] <= stickerData.left + bitmap.getWidth() && point[1] <= stickerData.top + bitmap.getHeight();
    }

    private float[] mapCenter() {
        // Centre of the drawn bitmap mapped to screen space, the pivot for rotate, the zoom icon
        // and pinch.
        float[] center = {stickerData.left + bitmap.getWidth() / 2.0f, stickerData.top + bitmap.getHeight() / 2.0f};
        stickerData.matrix.mapPoints(center);
        return center;
    }

    private void mapCorners() {
        float l = stickerData.left, t = stickerData.top, r = l + bitmap.getWidth(), b = t + bitmap.getHeight();
        float[] src = {l, t, r, t, r, b, l, b};
        stickerData.matrix.mapPoints(corners, src);
    }

    /** True when (x, y) lies on the icon drawn at corner i (0 top-left, 1 top-right, 2 bottom-right). */
    private boolean onIcon(Bitmap icon, int i, float x, float y) {
        // The hit circle is half the larger icon side plus 10 px: a 48 × 48 icon is hit within 34
        // px of its corner.
        float radius = Math.max(icon.getWidth(), icon.getHeight()) / 2.0f + 10;
        return Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A recycled bitmap can't be drawn, so nothing is drawn, border and icons included.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        // The bitmap goes through the matrix, while border and icons are drawn after restore in
        // screen space, so they keep their size at any zoom.
        canvas.concat(stickerData.matrix);
        canvas.drawBitmap(bitmap, stickerData.left, stickerData.top, paint);
        canvas.restore();
        if (selected && showBorder) {
            mapCorners();
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            for (int i = 1; i < 4; i++) {
                border.lineTo(corners[2 * i], corners[2 * i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
            drawIcon(canvas, deleteIcon, 0);
            // Overlay stickers get no duplicate icon, and ACTION_DOWN skips its hit test to match.
            if (!isOverlaySticker) {
                drawIcon(canvas, addIcon, 1);
            }
            drawIcon(canvas, zoomIcon, 2);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, int i) {
        if (icon != null) {
            // Each icon is centred on its corner point.
            canvas.drawBitmap(icon, corners[2 * i] - icon.getWidth() / 2.0f, corners[2 * i + 1] - icon.getHeight() / 2.0f, null);
        }
    }

    /**
     * Selects this sticker and clears the selection of the other stickers in the same parent.
     */
    public void select() {
        // Other stickers are cleared only on a change of state; their deselect runs their own
        // editListener.
        if (!selected) {
            ViewGroup parent = (ViewGroup) getParent();
            // Siblings that are not StickerViews are left alone; with no parent the loop is
            // skipped.
            for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof StickerView && ((StickerView) child).selected) {
                    ((StickerView) child).deselect();
                }
            }
            setViewSelected(true);
        }
        // A sticker the screen marked selected when adding it is reported on its first touch too.
        if (editListener != null) {
            editListener.onSelected(this);
        }
        if (selectListener != null) {
            selectListener.onStickerFocused(this);
        }
    }

    public void deselect() {
        // Reports to editListener even when the sticker was already deselected.
        setViewSelected(false);
        if (editListener != null) {
            editListener.onDeselected(this);
        }
    }

    @Override
    public void onRemoved() {
        // Reports deselection to editListener without changing selected.
        if (editListener != null) {
            editListener.onDeselected(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked or empty sticker declines every touch, so it passes to the views below.
        if (!editable || bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                transformStartX = transformX = x;
                transformStartY = transformY = y;
                // Icons are tested before the body, so an icon overlapping the sticker wins;
                // delete first, then duplicate, then scale.
                if (selected && showBorder) {
                    mapCorners();
                    if (onIcon(deleteIcon, 0, x, y)) {
                        showDeleteDialog(getContext(), this, deleteListener);
                        return true;
                    }
                    if (!isOverlaySticker && onIcon(addIcon, 1, x, y)) {
                        if (editListener != null) {
                            // Gets the displayed bitmap and a matrix copy, so the duplicate can be
                            // placed without moving this one.
                            editListener.onDuplicate(bitmap, getStickerMatrix());
                        }
                        return true;
                    }
                    if (onIcon(zoomIcon, 2, x, y)) {
                        // From here each move scales and rotates about the centre until the finger
                        // lifts.
                        transformMode = MODE_ZOOM_ICON;
                        return true;
                    }
                }
                if (!isTouchOn(x, y)) {
                    // Not ours: let the views below take the touch.
                    if (selected) {
                        deselect();
                    }
                    transformMode = MODE_NONE;
                    return false;
                }
                // The first finger on the body starts a drag; select fires onSelected and
                // onStickerFocused before onStickerTouchDown.
                transformMode = MODE_DRAG;
                select();
                if (selectListener != null) {
                    selectListener.onStickerTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only from a drag with exactly two fingers; a second finger during
                // the zoom-icon gesture is ignored.
                if (transformMode == MODE_DRAG && event.getPointerCount() == 2) {
                    transformMode = MODE_PINCH;
                    // Distance and angle between pointers 0 and 1 become the base for the first
                    // pinch step.
                    pinchDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    pinchAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (transformMode == MODE_DRAG) {
                    // Moves by the change since the last event: from (100, 100) to (110, 95) posts
                    // (10, -5).
                    stickerData.matrix.postTranslate(x - transformX, y - transformY);
                } else if (transformMode == MODE_ZOOM_ICON) {
                    // Scale is the ratio of the finger's distances from the centre and the turn
                    // the change of its angle: from 100 px to 150 px away gives 1.5, and from
                    // straight right to straight below gives 90°.
                    float[] c = mapCenter();
                    double before = Math.hypot(transformX - c[0], transformY - c[1]);
                    double after = Math.hypot(x - c[0], y - c[1]);
                    // A previous touch exactly on the centre would divide by zero, so scaling is
                    // skipped then; the rotation still runs.
                    if (before > 0) {
                        stickerData.matrix.postScale((float) (after / before), (float) (after / before), c[0], c[1]);
                    }
                    float turn = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(transformY - c[1], transformX - c[0]));
                    stickerData.matrix.postRotate(turn, c[0], c[1]);
                } else if (transformMode == MODE_PINCH && event.getPointerCount() >= 2) {
                    // Each step applies only the change since the last step, then stores the new
                    // values: 200 px to 220 px scales by 1.1.
                    float distance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    float[] c = mapCenter();
                    if (pinchDistance > 0) {
                        stickerData.matrix.postScale(distance / pinchDistance, distance / pinchDistance, c[0], c[1]);
                    }
                    stickerData.matrix.postRotate(angle - pinchAngle, c[0], c[1]);
                    pinchDistance = distance;
                    pinchAngle = angle;
                } else {
                    // A pinch with fewer than two pointers is held (true); with no gesture the
                    // move is declined.
                    return transformMode != MODE_NONE;
                }
                // In a pinch this records pointer 0, which ACTION_POINTER_UP replaces with the
                // remaining finger.
                transformX = x;
                transformY = y;
                if (selectListener != null) {
                    selectListener.onStickerTouchMove(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (transformMode == MODE_PINCH) {
                    // Keep dragging with the finger that stays down.
                    int rest = event.getActionIndex() == 0 ? 1 : 0;
                    // With two pointers the one not lifted is index 0 or 1; its position becomes
                    // the drag base, so the next move does not jump.
                    transformX = event.getX(rest);
                    transformY = event.getY(rest);
                    transformMode = MODE_DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a touch that started a gesture reports its end; the mode is reset either
                // way.
                if (transformMode != MODE_NONE) {
                    if (selectListener != null) {
                        selectListener.onStickerTouchUp(this);
                        // onStickerDataChanged follows onStickerTouchUp with the final placement.
                        selectListener.onStickerDataChanged(stickerData);
                    }
                    if (touchUpListener != null) {
                        touchUpListener.onTouchUp(stickerData);
                    }
                }
                transformMode = MODE_NONE;
                return true;
        }
        return true;
    }
}
