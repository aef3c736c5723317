/*
 * Animator update listener that turns each animated scale value into a step on the fragment's
 * image matrix, scaling about the pinch centre and then refreshing the helper's bounds and
 * redrawing.
 */
package app.sticker.listener;

import android.animation.ValueAnimator;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import java.util.Objects;

public final class StickerScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerMatrixHelper matrixHelper;

    public StickerScaleUpdateListener(StickerFragment.StickerMatrixHelper stickerMatrixHelper) {
        this.matrixHelper = stickerMatrixHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StickerFragment.StickerMatrixHelper stickerMatrixHelper = this.matrixHelper;
        // Fails fast with a NullPointerException if the listener was built with a null helper.
        Objects.requireNonNull(stickerMatrixHelper);
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // animStartScale must be nonzero and must still hold the previous frame's value, so it is
        // only overwritten after this division.
        float f = floatValue / stickerMatrixHelper.animStartScale;
        stickerMatrixHelper.animStartScale = floatValue;
        // Example: with animStartScale 1.0, values 1.5 then 2.0 give factors 1.5 and 1.333, so the
        // matrix ends scaled by 2.0 about the fixed pinch point.
        stickerMatrixHelper.fragment.imageMatrix.postScale(f, f, stickerMatrixHelper.pinchCenterX, stickerMatrixHelper.pinchCenterY);
        stickerMatrixHelper.updateMatrixBounds();
        stickerMatrixHelper.invalidate();
    }
}
