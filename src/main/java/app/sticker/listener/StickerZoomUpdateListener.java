/*
 * Applies an animated zoom to the fragment's image matrix, converting each absolute animated value
 * into a relative step so the scales multiply up to the target, then refreshes the helper's bounds
 * and redraws.
 */
package app.sticker.listener;

import android.animation.ValueAnimator;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import java.util.Objects;

public final class StickerZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerMatrixHelper matrixHelper;

    public StickerZoomUpdateListener(StickerFragment.StickerMatrixHelper stickerMatrixHelper) {
        this.matrixHelper = stickerMatrixHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StickerFragment.StickerMatrixHelper stickerMatrixHelper = this.matrixHelper;
        // Throws at once if the helper given to the constructor was null.
        Objects.requireNonNull(stickerMatrixHelper);
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // animStartScale must be nonzero and is only replaced after the relative factor has been
        // taken from it.
        float f = floatValue / stickerMatrixHelper.animStartScale;
        stickerMatrixHelper.animStartScale = floatValue;
        // Example: from animStartScale 2.0, values 1.0 then 0.5 give factors 0.5 and 0.5,
        // shrinking the matrix to a quarter of its starting scale about the pinch point.
        stickerMatrixHelper.fragment.imageMatrix.postScale(f, f, stickerMatrixHelper.pinchCenterX, stickerMatrixHelper.pinchCenterY);
        stickerMatrixHelper.updateMatrixBounds();
        stickerMatrixHelper.invalidate();
    }
}
