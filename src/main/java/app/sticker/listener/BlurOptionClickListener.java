/*
 * Opens the blur panel for the selected sticker, hiding the shop button and the other panels, then
 * sets the blur seek bar from the sticker's current blur.
 */
package app.sticker.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class BlurOptionClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public BlurOptionClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment used is the one the presenter holds as its view, cast to StickerFragment.
        StickerFragment stickerFragment = (StickerFragment) this.fragment.presenter.view;
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
        stickerFragment.hideAllOptionPanels();
        ViewGroup llOptionBlur = stickerFragment.llOptionBlur;
        int progress = 0;
        llOptionBlur.setVisibility(View.VISIBLE);
        SeekBar sbBlur = stickerFragment.sbBlur;
        int blurSticker = stickerFragment.selectedSticker.getBlurSticker();
        // Blur radius 0..25 maps onto seek bar progress 0..100
        if (blurSticker >= 25.0F) {
            progress = 100;
        } else if (blurSticker > 0) {
            // Example: a blur of 10 gives progress 40; 25 or more is capped at 100, and zero or
            // negative leaves 0.
            progress = blurSticker * 4;
        }
        sbBlur.setProgress(progress);
    }
}
