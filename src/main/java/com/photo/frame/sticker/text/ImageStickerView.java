/*
 * Puts one text sticker on a DecorateView layer and handles its touches. onDraw maps the TextData
 * through its matrix, or identity when ignoreMatrix is set, and lets TextController draw it. For a
 * selected sticker that is not a preview, onDraw also maps the padded text box's corners to the
 * screen and keeps them in corners. ACTION_DOWN looks for icon hits at those same corner
 * positions, so touch handling relies on the last draw. A down on an icon deletes, edits or starts
 * zoom; a down on the text selects it and starts a drag. MOVE changes textData.matrix directly. UP
 * reports a tap and passes the data to touchUpListener.
 */
package com.photo.frame.sticker.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.photo.editor.sticker.TextData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import app.editor.text.TextController;
import photo.frame.decorate.DecorateMarker;
import photo.frame.decorate.DecorateView;

/**
 * A text sticker: draws its TextData through the data's matrix. A touch on the text selects and
 * drags it; while selected it shows a dashed frame with a delete icon (top-left), an edit icon
 * (top-right) and a scale/rotate icon (bottom-right).
 */
public class ImageStickerView extends DecorateView {

    public interface LayerListener {
        void onSelected(ImageStickerView view);

        void onDeselected(ImageStickerView view);
    }

    /**
     * In MODE_NONE moves are ignored; MODE_DRAG pans the matrix; MODE_ZOOM scales and turns it
     * about the text centre.
     */
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM = 2;

    public TextData textData;
    public Bitmap deleteIcon, zoomIcon, editIcon, switchIcon, circleIcon;
    public boolean selected;
    /** A preview only draws the text and takes no touches. */
    public boolean preview;
    public StickerViewListener listener;
    public LayerListener layerListener;
    public DecorateMarker singleTapListener;
    public RectF textBounds = new RectF();
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen positions of the box corners from the last selected draw, in the order top-left,
     * top-right, bottom-right, bottom-left of the unrotated box; icon index i uses corner i.
     */
    private final float[] corners = new float[8];
    /**
     * Reused by every isTouchOn call.
     */
    private final Matrix inverse = new Matrix();
    private int mode;
    /**
     * Set by any MOVE that changes the position, so that UP can tell a tap from a drag.
     */
    private boolean moved;
    private float lastX, lastY;

    public ImageStickerView(Context context, TextData textData, Bitmap deleteIcon, Bitmap zoomIcon, Bitmap editIcon,
                            Bitmap switchIcon, Bitmap circleIcon, int deleteRes, int scaleRes) {
        super(context);
        this.textData = textData;
        // A null delete or zoom bitmap falls back to decoding the given resource. The edit, switch
        // and circle icons have no fallback; drawIcon and onIcon skip a null icon.
        this.deleteIcon = deleteIcon != null ? deleteIcon : BitmapFactory.decodeResource(getResources(), deleteRes);
        this.zoomIcon = zoomIcon != null ? zoomIcon : BitmapFactory.decodeResource(getResources(), scaleRes);
        this.editIcon = editIcon;
        this.switchIcon = switchIcon;
        this.circleIcon = circleIcon;
        float density = getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        // Measuring here lets isTouchOn work before the first draw.
        refreshText();
    }

    public TextData getTextData() {
        return textData;
    }

    @Override
    public BaseData getData() {
        return textData;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
        invalidate();
    }

    public void init() {
        refreshText();
        if (listener != null) {
            listener.onDataLoaded(textData);
        }
    }

    /**
     * Measures the text again after its text, size or spacing changed.
     */
    public void refreshText() {
        measureText();
        invalidate();
    }

    /** The text block with a margin, in the sticker's own coordinates; onDraw keeps it current. */
    private void measureText() {
        textBounds.set(textData.getBounds());
        // At density 2 the box grows 20 units on each side, before the matrix, which widens both
        // the hit area and the dashed frame.
        float pad = 10 * getResources().getDisplayMetrics().density;
        textBounds.inset(-pad, -pad);
    }

    public void setSingleTapListener(DecorateMarker listener) {
        singleTapListener = listener;
    }

    public void setTextAndStickerViewSelectedListener(StickerViewListener listener) {
        this.listener = listener;
    }

    public void setTextCanvasListener(LayerListener listener) {
        layerListener = listener;
    }

    @Override
    public boolean isDecorateViewSelected() {
        return selected;
    }

    @Override
    public void setDecorateViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public void setMatrix(MyMatrix matrix) {
        textData.matrix.set(matrix);
        invalidate();
    }

    private Matrix drawMatrix() {
        // With ignoreMatrix the text is drawn and hit-tested at identity, so it sits at (xPos,
        // yPos) in view coordinates.
        return textData.ignoreMatrix ? new Matrix() : textData.matrix;
    }

    @Override
    public boolean isTouchOn(float x, float y) {
        float[] point = {x, y};
        // The touch is mapped back through the inverse, so a rotated or scaled text is tested
        // against its own unrotated box.
        drawMatrix().invert(inverse);
        inverse.mapPoints(point);
        return textBounds.contains(point[0], point[1]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Measured again on every draw, so changes to the text data show in the frame and hit area
        // without a refreshText call.
        measureText();
        canvas.save();
        canvas.concat(drawMatrix());
        TextController.drawText(canvas, textData, getWidth());
        canvas.restore();
        if (selected && !preview) {
            float[] src = {textBounds.left, textBounds.top, textBounds.right, textBounds.top,
                    textBounds.right, textBounds.bottom, textBounds.left, textBounds.bottom};
            // corners is updated only here, and only while the sticker is selected and not a
            // preview.
            drawMatrix().mapPoints(corners, src);
            Path frame = new Path();
            frame.moveTo(corners[0], corners[1]);
            for (int i = 1; i < 4; i++) {
                frame.lineTo(corners[2 * i], corners[2 * i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            drawIcon(canvas, deleteIcon, 0);
            drawIcon(canvas, editIcon, 1);
            drawIcon(canvas, zoomIcon, 2);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, int i) {
        if (icon != null) {
            // Each icon is centred on its corner.
            canvas.drawBitmap(icon, corners[2 * i] - icon.getWidth() / 2.0f, corners[2 * i + 1] - icon.getHeight() / 2.0f, null);
        }
    }

    private boolean onIcon(Bitmap icon, int i, float x, float y) {
        // The hit radius is half the icon's larger side plus 10 px; a 48x48 icon is hit within 34
        // px of its corner.
        return icon != null && Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= Math.max(icon.getWidth(), icon.getHeight()) / 2.0f + 10;
    }

    private float[] center() {
        // The centre of the padded box in screen coordinates, the pivot for zoom and rotation.
        float[] c = {textBounds.centerX(), textBounds.centerY()};
        drawMatrix().mapPoints(c);
        return c;
    }

    public void select() {
        if (!selected) {
            // Clears the selection of sibling ImageStickerViews, so only this one stays selected
            // among them.
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof ImageStickerView && ((ImageStickerView) child).selected) {
                    ((ImageStickerView) child).deselect();
                }
            }
            selected = true;
            invalidate();
        }
        // Listeners are told even when the sticker was already selected, so a repeat touch on the
        // text reports the selection again.
        if (listener != null) {
            listener.onStickerSelected(this);
        }
        if (layerListener != null) {
            layerListener.onSelected(this);
        }
    }

    public void deselect() {
        selected = false;
        invalidate();
        // Both listeners are told on every call, whether or not the sticker was selected;
        // onRemoved calls this without checking.
        if (listener != null) {
            listener.onStickerChanged(this);
        }
        if (layerListener != null) {
            layerListener.onDeselected(this);
        }
    }

    @Override
    public void onRemoved() {
        deselect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach views beneath the preview.
        if (preview) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                // Icons are tested only while selected, because corners only holds their positions
                // from a selected draw.
                if (selected) {
                    if (onIcon(deleteIcon, 0, x, y)) {
                        showDeleteDialog(getContext(), this, null);
                        return true;
                    }
                    if (onIcon(editIcon, 1, x, y)) {
                        if (listener != null) {
                            listener.onStickerEdit(this);
                        }
                        return true;
                    }
                    if (onIcon(zoomIcon, 2, x, y)) {
                        mode = MODE_ZOOM;
                        return true;
                    }
                }
                // A down off the text returns false, so the rest of the gesture skips this sticker
                // and another view can take it; a selected sticker is deselected first.
                if (!isTouchOn(x, y)) {
                    if (selected) {
                        deselect();
                    }
                    mode = MODE_NONE;
                    return false;
                }
                mode = MODE_DRAG;
                select();
                return true;
            case MotionEvent.ACTION_MOVE:
                // mode stays NONE after a delete or edit icon hit, so dragging off those icons
                // changes nothing. Moves that do not change position leave moved false.
                if (mode == MODE_NONE || (x == lastX && y == lastY)) {
                    return true;
                }
                moved = true;
                if (mode == MODE_DRAG) {
                    // The drag is a screen-space shift applied after the current matrix.
                    textData.matrix.postTranslate(x - lastX, y - lastY);
                } else {
                    float[] c = center();
                    // The scale is the ratio of the finger's distances from the text centre; 100
                    // px and then 120 px grows the text by 1.2. A zero earlier distance skips
                    // scaling so there is no division by zero.
                    double before = Math.hypot(lastX - c[0], lastY - c[1]);
                    double after = Math.hypot(x - c[0], y - c[1]);
                    if (before > 0) {
                        textData.matrix.postScale((float) (after / before), (float) (after / before), c[0], c[1]);
                    }
                    // The rotation is the change of the finger's angle around the same centre, so
                    // the centre stays fixed on screen.
                    textData.matrix.postRotate((float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0])), c[0], c[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap is an UP that ends a drag-mode gesture with no move; CANCEL never counts
                // as one.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mode == MODE_DRAG && !moved && listener != null) {
                    listener.onStickerTapped(this);
                }
                // touchUpListener receives the data after any drag or zoom gesture, including
                // taps.
                if (mode != MODE_NONE && touchUpListener != null) {
                    touchUpListener.onTouchUp(textData);
                }
                mode = MODE_NONE;
                return true;
        }
        return true;
    }
}
