/*
 * On each frame of a float animator, this sets the horizontal translation of the sticker
 * fragment's image matrix to the animated value. Scale, skew and vertical translation stay as they
 * are. It then refreshes the helper's bounds and redraws.
 */
package app.sticker.listener;

import android.animation.ValueAnimator;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class HorizontalMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerMatrixHelper matrixHelper;

    public HorizontalMoveUpdateListener(StickerFragment.StickerMatrixHelper matrixHelper) {
        this.matrixHelper = matrixHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The cast needs a float animator, as from ValueAnimator.ofFloat; an int animator would
        // throw ClassCastException.
        float animatedValue = (float) it.getAnimatedValue();
        float[] matrixValues = new float[9];
        StickerFragment.StickerMatrixHelper helper = this.matrixHelper;
        helper.fragment.imageMatrix.getValues(matrixValues);
        // index 2 is the matrix's horizontal translation
        matrixValues[2] = animatedValue;
        helper.fragment.imageMatrix.setValues(matrixValues);
        // Bounds are refreshed before invalidate(), so the next draw uses the new translation.
        helper.updateMatrixBounds();
        helper.invalidate();
    }
}
