/*
 * Done handler for a sticker option panel: it shows the shop button, restores the selected
 * sticker's border and redraws it, then closes every option panel and shows the option menu.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.StickerView;

public final class ConfirmStickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public ConfirmStickerClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = this.fragment;
        stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);
        // A sticker must be selected; a null selectedSticker throws on the next line.
        StickerView stickerView = stickerFragment.selectedSticker;
        stickerView.showBorder = true;
        stickerView.invalidate();
        stickerFragment.hideAllOptionPanels();
        stickerFragment.showOptionMenu();
    }
}
