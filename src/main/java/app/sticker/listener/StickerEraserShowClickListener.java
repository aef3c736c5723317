/*
 * Opens the skew editor for the selected sticker. It hides the other option panels, shows the skew
 * options, builds a QuadWarpView over the sticker's saved bitmap and adds it to the eraser frame.
 * The done and cancel buttons are hidden while the editor is open.
 */
package app.sticker.listener;

import android.view.View;

import app.background.text.QuadWarpView;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerEraserShowClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerEraserShowClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment fragment = (StickerFragment) this.fragment.presenter.view;
        fragment.hideAllOptionPanels();
        fragment.llOptionSkew.setVisibility(View.VISIBLE);
        fragment.btnShopSticker.setVisibility(View.INVISIBLE);
        // selectedSticker must be non-null here, since it is dereferenced without a check.
        fragment.quadWarpView = new QuadWarpView(fragment.context, fragment.selectedSticker,
                fragment.selectedSticker.getSavedStickerBitmap(), fragment.rotating);
        fragment.quadWarpView.setBitmapAlpha(fragment.selectedSticker.getBitmapAlpha());
        // The sticker's alpha moves to the warp view and the sticker drops to 0, so only the warp
        // preview shows.
        fragment.selectedSticker.setBitmapAlpha(0);
        fragment.flEraserSticker.setVisibility(View.VISIBLE);
        fragment.flEraserSticker.addView(fragment.quadWarpView);
        fragment.buttonDone.setVisibility(View.INVISIBLE);
        fragment.buttonCancel.setVisibility(View.INVISIBLE);
    }
}
