/*
 * Cancel handler for a sticker option panel: it restores the selected sticker's border and the
 * shop button, brings back the option menu and done button, and resets the fragment's saved
 * opacity to the sticker's current alpha.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.StickerView;

public final class CancelStickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public CancelStickerClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = this.fragment;
        StickerView stickerView = stickerFragment.selectedSticker;
        stickerView.showBorder = true;
        stickerView.invalidate();
        stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);
        StickerEditPresenter presenter = stickerFragment.presenter;
        ((StickerFragment) presenter.view).showOptionMenu();
        ((StickerFragment) presenter.view).showDoneButton();
        StickerFragment editView = (StickerFragment) presenter.view;
        // opacity is overwritten with the sticker's live alpha, whatever value it held before.
        editView.opacity = editView.selectedSticker.getBitmapAlpha();
    }
}
