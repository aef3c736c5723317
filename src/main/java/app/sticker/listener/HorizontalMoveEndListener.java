/*
 * Animator end listener built from a sticker matrix helper. It keeps no reference to the helper
 * and only runs the base adapter's end handling.
 */
package app.sticker.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class HorizontalMoveEndListener extends AnimatorListenerAdapter {
    public HorizontalMoveEndListener(StickerFragment.StickerMatrixHelper matrixHelper) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
