/*
 * Animator listener that hides the sticker fragment's bottom sticker layout once an animation
 * finishes.
 */
package app.sticker.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class BottomStickerHideAnimator extends AnimatorListenerAdapter {
    public final StickerFragment fragment;

    public BottomStickerHideAnimator(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE stops the layout being drawn but keeps its space in the parent, unlike GONE.
        this.fragment.layoutBottomSticker.setVisibility(View.INVISIBLE);
    }
}
