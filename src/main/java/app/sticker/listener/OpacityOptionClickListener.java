/*
 * Opens the opacity panel: it hides the other panels, sets the opacity seek bar to the sticker's
 * alpha, hides the done and shop buttons, and saves that alpha in the fragment's opacity field.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class OpacityOptionClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public OpacityOptionClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = (StickerFragment) this.fragment.presenter.view;
        stickerFragment.hideAllOptionPanels();
        stickerFragment.llOptionTransparent.setVisibility(View.VISIBLE);
        stickerFragment.skbStickerOpacity.setProgress(stickerFragment.selectedSticker.getBitmapAlpha());
        stickerFragment.buttonDone.setVisibility(View.INVISIBLE);
        // The cancel handler later writes the sticker's live alpha back into this same field.
        stickerFragment.opacity = stickerFragment.selectedSticker.getBitmapAlpha();
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
    }
}
