/*
 * Animator listener whose end callback is empty, not even calling the superclass, so nothing
 * happens when the animation ends.
 */
package app.sticker.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class NoopEndAnimatorListener extends AnimatorListenerAdapter {
    public NoopEndAnimatorListener(StickerFragment.StickerMatrixHelper stickerMatrixHelper) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
