/*
 * Animator listener whose end callback just defers to AnimatorListenerAdapter's default, which
 * does nothing, so ending an animation with it attached has no further effect.
 */
package app.sticker.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class DefaultEndAnimatorListener extends AnimatorListenerAdapter {
    public DefaultEndAnimatorListener(StickerFragment.StickerMatrixHelper stickerMatrixHelper) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
