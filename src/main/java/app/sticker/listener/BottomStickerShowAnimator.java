/*
 * Animator listener that, when an animation ends, makes the fragment's bottom sticker layout
 * visible and raises it above its siblings.
 */
package app.sticker.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class BottomStickerShowAnimator extends AnimatorListenerAdapter {
    public final StickerFragment fragment;

    public BottomStickerShowAnimator(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        this.fragment.layoutBottomSticker.setVisibility(View.VISIBLE);
        // Raising it keeps the layout drawn on top of the other children of the same parent.
        this.fragment.layoutBottomSticker.bringToFront();
    }
}
