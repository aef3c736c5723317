/*
 * Opens the rotate panel: it hides the shop button and all other option panels, shows the rotate
 * panel and hides the done button.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class RotateOptionClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public RotateOptionClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment used is the one the presenter holds as its view, cast to StickerFragment.
        StickerFragment stickerFragment = (StickerFragment) this.fragment.presenter.view;
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
        stickerFragment.hideAllOptionPanels();
        stickerFragment.llOptionRotate.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's layout space.
        stickerFragment.buttonDone.setVisibility(View.INVISIBLE);
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
    }
}
