/*
 * Draws a movable speech bubble over the photo from an AutoResizeTextView: each onDraw renders
 * that text view, tinted and faded, into a bitmap and draws it through canvasMatrix. A touch
 * inside the bubble selects it through the listener, then moves it with one finger or scales and
 * rotates it around the fingers' midpoint with two. Until setAutoResizeTextView is called nothing
 * is drawn and touches pass through; setTypeface needs it already set.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.custom.AutoResizeTextView;

/**
 * One speech bubble over the photo. It draws its (hidden) AutoResizeTextView, whose background is
 * the bubble drawable, through canvasMatrix: fill colour tints the bubble, opacity (0..100) fades
 * the whole callout. One finger moves it; two fingers scale and rotate it. The active callout has
 * a dashed frame.
 */
public class CalloutView extends View {
    public interface CalloutViewListener {
        void onCalloutSelected(CalloutView calloutView);
    }

    /**
     * When true, onDraw adds the dashed frame; CalloutViewHandler sets and clears it.
     */
    public boolean active;
    private AutoResizeTextView autoResizeTextView;
    private CalloutViewListener calloutListener;
    private final Matrix canvasMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int resDrawable;
    private int fillColor = Color.TRANSPARENT;
    /**
     * Alpha 0..255, stored from the 0..100 percent given to setOpacity; 255 skips the fading pass.
     */
    private int opacity = 255;
    private Typeface font = Typeface.DEFAULT;
    private String text = "";
    /**
     * Touch state between events: last pointer position for one-finger moves, last spacing and
     * angle for two-finger scale and rotate.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public CalloutView(Context context, int resDrawable) {
        super(context);
        this.resDrawable = resDrawable;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        // 12-pixel dashes with 8-pixel gaps for the active frame.
        framePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    // The bubble with its text, at the text view's size, in fill colour and opacity.
    public Bitmap getBitmap() {
        // At least 1x1 because Bitmap.createBitmap throws on a zero size, which the text view has
        // before it is laid out.
        int width = Math.max(1, autoResizeTextView.getWidth());
        int height = Math.max(1, autoResizeTextView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = autoResizeTextView.getBackground();
        if (background != null) {
            // SRC_IN keeps the drawable's alpha but replaces its colour, so the bubble shape is
            // painted solid fillColor; TRANSPARENT removes the tint. mutate keeps the filter off
            // other users of the same drawable.
            background.mutate().setColorFilter(fillColor == Color.TRANSPARENT ? null : new PorterDuffColorFilter(fillColor, PorterDuff.Mode.SRC_IN));
        }
        autoResizeTextView.draw(canvas);
        // Full opacity returns the first bitmap; otherwise it is copied once more through a paint
        // with alpha, e.g. setOpacity(40) gives alpha 102.
        if (opacity == 255) return bitmap;
        Bitmap faded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(opacity);
        new Canvas(faded).drawBitmap(bitmap, 0, 0, paint);
        return faded;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (autoResizeTextView == null) return;
        // A new bitmap is allocated on every frame, including each move.
        Bitmap bitmap = getBitmap();
        canvas.drawBitmap(bitmap, canvasMatrix, bitmapPaint);
        if (active) {
            RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // mapRect gives an axis-aligned box, so on a rotated callout the frame encloses the
            // rotated bubble instead of following its edges.
            canvasMatrix.mapRect(bounds);
            canvas.drawRect(bounds, framePaint);
        }
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Undoes move, scale and rotation so the touch is tested against the text view's unrotated
        // box; e.g. a callout only translated by (100, 50) maps a touch at (110, 60) to (10, 10).
        canvasMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= autoResizeTextView.getWidth() && point[1] <= autoResizeTextView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoResizeTextView == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside the bubble passes on to the callouts below.
                if (!contains(event.getX(), event.getY())) return false;
                lastX = event.getX();
                lastY = event.getY();
                // Selection happens on the first finger only; returning true below keeps the rest
                // of the gesture with this view.
                if (calloutListener != null) calloutListener.onCalloutSelected(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing and angle are captured when the second finger lands, so the first
                // two-finger move applies no jump.
                if (event.getPointerCount() == 2) {
                    lastDistance = spacing(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = spacing(event), angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f, cy = (event.getY(0) + event.getY(1)) / 2f;
                    // Scales by the spacing ratio around the fingers' midpoint, e.g. spacing 100
                    // to 150 enlarges by 1.5; a zero start spacing skips scaling to avoid dividing
                    // by zero.
                    if (lastDistance > 0) canvasMatrix.postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    // Rotates by the change in the angle between the fingers, in degrees.
                    canvasMatrix.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // One finger moves the callout by the change since the last event.
                    canvasMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the first pointer lifts, index 1 remains, otherwise index 0; resetting
                // lastX/lastY to the remaining finger keeps the next one-finger move from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Every event after a down inside the bubble is consumed, pointer events included.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // atan2 of the vector from finger 0 to finger 1, in degrees within -180..180; a step
        // across ±180 comes out near 360, which rotates the same as the small angle.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public AutoResizeTextView getAutoResizeTextView() {
        return autoResizeTextView;
    }

    public void setAutoResizeTextView(AutoResizeTextView textView) {
        autoResizeTextView = textView;
        invalidate();
    }

    public void setCalloutListener(CalloutViewListener listener) {
        calloutListener = listener;
    }

    // A copy: callers map it into bitmap space without moving the callout.
    public Matrix getCanvasMatrix() {
        return new Matrix(canvasMatrix);
    }

    public void setCanvasMatrix(Matrix matrix) {
        // Copies the values, so the caller may reuse or change its matrix afterwards.
        canvasMatrix.set(matrix);
        invalidate();
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public void setCurrentResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
        // The text view's background is what getBitmap draws as the bubble; with no text view yet
        // only the id is kept.
        if (autoResizeTextView != null) autoResizeTextView.setBackground(getResources().getDrawable(resDrawable));
        invalidate();
    }

    public int getfillColor() {
        return fillColor;
    }

    public void setColorFill(int color) {
        fillColor = color;
        invalidate();
    }

    // 0..255.
    public float getOpacity() {
        return opacity;
    }

    // percent is 0..100.
    public void setOpacity(int percent) {
        // Input is expected in 0..100; e.g. 100 gives 255 and 0 gives 0.
        opacity = Math.round(percent * 255f / 100f);
        invalidate();
    }

    public Typeface getFont() {
        return font;
    }

    public void setTypeface(Typeface typeface) {
        font = typeface;
        // Requires the text view to be set; the font is also kept for getFont.
        autoResizeTextView.setTypeface(typeface);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextContent(String text) {
        // Kept for getText; the text view shows it only if it is already set.
        this.text = text;
        if (autoResizeTextView != null) autoResizeTextView.setText(text);
        invalidate();
    }
}
