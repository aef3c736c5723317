/*
 * Click handler that leaves a sticker option panel: it turns the selected sticker's border back
 * on, shows the shop button again and lets the presenter restore the option menu and done button.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.StickerView;

public final class BackToStickerOptionsClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public BackToStickerOptionsClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = this.fragment;
        StickerView stickerView = stickerFragment.selectedSticker;
        stickerView.showBorder = true;
        // showBorder is set as a plain field, which does not redraw by itself, so invalidate() is
        // needed for the border to appear.
        stickerView.invalidate();
        stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);
        stickerFragment.presenter.showStickerOptions();
    }
}
