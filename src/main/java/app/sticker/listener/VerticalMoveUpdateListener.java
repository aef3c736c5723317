/*
 * On each frame of a float animator, this sets the vertical translation of the sticker fragment's
 * image matrix to the animated value. Scale, skew and horizontal translation are left alone. It
 * then refreshes the helper's bounds and redraws.
 */
package app.sticker.listener;

import android.animation.ValueAnimator;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class VerticalMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerMatrixHelper matrixHelper;

    public VerticalMoveUpdateListener(StickerFragment.StickerMatrixHelper matrixHelper) {
        this.matrixHelper = matrixHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The cast requires a float animator, as from ValueAnimator.ofFloat; int values would
        // throw ClassCastException.
        float animatedValue = (float) it.getAnimatedValue();
        float[] matrixValues = new float[9];
        StickerFragment.StickerMatrixHelper helper = this.matrixHelper;
        helper.fragment.imageMatrix.getValues(matrixValues);
        // index 5 is the matrix's vertical translation
        matrixValues[5] = animatedValue;
        helper.fragment.imageMatrix.setValues(matrixValues);
        // Bounds are updated before invalidate(), so the redraw uses the new translation.
        helper.updateMatrixBounds();
        helper.invalidate();
    }
}
