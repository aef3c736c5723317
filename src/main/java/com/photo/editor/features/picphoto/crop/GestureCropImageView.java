/*
 * Keeps a bitmap positioned under a crop frame reported by the overlay through setCropRect. The
 * first report for a bitmap fits it to cover the frame, centred. Later reports, and every finger
 * release, go through setImageToWrapCropBounds. Touches feed a ScaleGestureDetector for pinch
 * scaling and the pointer-centroid logic in onTouchEvent, which pans and optionally rotates. The
 * wrap step maps the frame into bitmap coordinates, scales up if the frame is larger than the
 * bitmap there, then shifts the image so the frame fits, either at once or over a 200 ms
 * animation.
 */
package com.photo.editor.features.picphoto.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.util.RectUtils;

import app.crop.view.TransformImageView;

/**
 * The image under the crop frame: one finger moves it, two fingers scale it (and turn it when
 * rotation is on). On release it is moved and scaled back until it covers the frame (cropRect).
 */
public class GestureCropImageView extends TransformImageView {
    /**
     * Frame in view coordinates, copied from the overlay; wrapping and rotate both work against
     * it.
     */
    public final RectF cropRect = new RectF();
    public int maxResultWidth, maxResultHeight;
    public OverlayView overlay;
    /**
     * Kept so that a new bitmap can resend the same ratio to the overlay; 0 means the bitmap's own
     * ratio.
     */
    public float targetAspectRatio;
    /**
     * fitted is cleared by each new bitmap so that the next frame report centres and covers again
     * instead of only wrapping.
     */
    private boolean rotateEnabled = true, fitted;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Centroid and two-finger angle of the previous event; lastCount stops jumps when the number
     * of pointers changes.
     */
    private float lastX, lastY, lastAngle;
    private int lastCount;
    private ValueAnimator wrapAnimator;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void rotate(float angle) {
        postRotate(angle, cropRect.centerX(), cropRect.centerY());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // fitted is reset before the ratio is resent. With ratio 0 the overlay rebuilds the frame
        // from this bitmap's size and calls setCropRect, which then fits afresh.
        fitted = false;
        setTargetAspectRatio(targetAspectRatio);
    }

    /** 0 stands for the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        Drawable d = getDrawable();
        if (overlay != null) {
            // For example, a 4000x3000 bitmap with ratio 0 sends 1.333 to the overlay.
            overlay.setTargetAspectRatio(ratio == 0 && d != null ? (float) d.getIntrinsicWidth() / d.getIntrinsicHeight() : ratio);
        }
    }

    /** The frame moved: the first time the image is centred to cover it, later it is only wrapped. */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        Drawable d = getDrawable();
        if (d == null || cropRect.isEmpty()) return;
        if (!fitted) {
            fitted = true;
            // The larger ratio makes both sides reach the frame. A 300x300 frame over a 600x400
            // bitmap gives max(0.5, 0.75) = 0.75, so the image is 450x300 and overhangs 75 on the
            // left and right.
            float scale = Math.max(cropRect.width() / d.getIntrinsicWidth(), cropRect.height() / d.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cropRect.centerX() - scale * d.getIntrinsicWidth() / 2, cropRect.centerY() - scale * d.getIntrinsicHeight() / 2);
            setImageMatrix(matrix);
        } else {
            setImageToWrapCropBounds(false);
        }
    }

    /**
     * Maps the four frame corners through the inverse matrix and returns their bounding box, so a
     * rotated image still gives an axis-aligned box to test against 0..w and 0..h.
     */
    private RectF cropInImage(Matrix matrix) {
        float[] points = {cropRect.left, cropRect.top, cropRect.right, cropRect.top, cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(points);
        return RectUtils.trapToRect(points);
    }

    /** Scales up about the frame's centre, then moves the image, until the frame lies inside the bitmap. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable d = getDrawable();
        if (d == null || cropRect.isEmpty()) return;
        // start keeps the values the animation begins from; target collects the correction.
        final Matrix start = new Matrix(currentMatrix), target = new Matrix(currentMatrix);
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        RectF box = cropInImage(target);
        // A box wider or taller than the bitmap means the image is too small for the frame. For
        // example, box width 1.2w gives scale 1.2, and scaling about the frame centre shrinks the
        // box to w while the frame stays put on screen.
        float scale = Math.max(box.width() / w, box.height() / h);
        if (scale > 1) {
            target.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            box = cropInImage(target);
        }
        // Offsets in bitmap units that bring the box inside the bitmap; for example, box.left =
        // -50 gives dx = 50.
        float dx = box.left < 0 ? -box.left : (box.right > w ? w - box.right : 0);
        float dy = box.top < 0 ? -box.top : (box.bottom > h ? h - box.bottom : 0);
        // The shift is in bitmap units, so mapVectors turns it into a screen shift through the
        // scaled and rotated matrix. It is negated because moving the image by +d moves the
        // frame's box within the bitmap by -d.
        float[] move = {-dx, -dy};
        target.mapVectors(move);
        target.postTranslate(move[0], move[1]);
        // Stops any running wrap so that only one animator writes the matrix.
        cancelAllAnimations();
        if (!animate) {
            setImageMatrix(target);
            return;
        }
        // start and target differ only by a scale about the frame centre and a shift, so blending
        // the nine values entry by entry gives a straight path between them.
        final float[] from = new float[9], to = new float[9], now = new float[9];
        start.getValues(from);
        target.getValues(to);
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        wrapAnimator.setDuration(200);
        wrapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                for (int i = 0; i < 9; i++) now[i] = from[i] + (to[i] - from[i]) * p;
                Matrix matrix = new Matrix();
                matrix.setValues(now);
                setImageMatrix(matrix);
            }
        });
        wrapAnimator.start();
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) wrapAnimator.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pinch scaling runs alongside the pan and rotate
        // below.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        // Centroid of all pointers; fingers at (100,200) and (300,400) give (200,300).
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        // Angle in degrees of the line from pointer 0 to pointer 1; it is 0 with one finger.
        float angle = count > 1 ? (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running wrap so the finger takes the image where it
                // currently is.
                cancelAllAnimations();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger added or lifted moves the centre point; that step starts afresh.
                if (count == lastCount) {
                    postTranslate(x - lastX, y - lastY);
                    if (rotateEnabled && count > 1) postRotate(angle - lastAngle, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps the image back to cover the frame, with animation.
                setImageToWrapCropBounds(true);
                break;
        }
        lastX = x;
        lastY = y;
        lastAngle = angle;
        // A POINTER_UP event still counts the lifting finger, so storing 0 makes the next MOVE
        // only record a fresh centroid and angle.
        lastCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        return true;
    }
}
