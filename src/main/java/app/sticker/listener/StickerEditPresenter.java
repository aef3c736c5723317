/*
 * Presenter for the sticker screen that drives its fragment directly: showStickerOptions brings
 * back the option menu, done button and shop button, and finishEraserSticker moves the result of a
 * quad-warp edit back into the selected sticker and tears down the warp view. Every method casts
 * its view to StickerFragment, so the view passed in must be one or a ClassCastException follows.
 */
package app.sticker.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import app.base.MvpPresenter;
import app.base.NoOpMvpPresenter;
import app.background.text.QuadWarpView;

public class StickerEditPresenter extends NoOpMvpPresenter<StickerCallbacks> implements MvpPresenter<StickerCallbacks> {
    public StickerCallbacks view;

    public StickerEditPresenter(StickerCallbacks view) {
        this.view = view;
    }

    public void showStickerOptions() {
        ((StickerFragment) this.view).showOptionMenu();
        ((StickerFragment) this.view).showDoneButton();
        ((StickerFragment) this.view).btnShopSticker.setVisibility(View.VISIBLE);
    }

    /**
     * Only valid while quadWarpView is set. The bitmap, alpha and offset are all copied out
     * before the view is removed and nulled.
     */
    public void finishEraserSticker() {
        StickerFragment fragment = (StickerFragment) this.view;
        Bitmap bitmap = fragment.quadWarpView.getSourceBitmap();
        fragment.selectedSticker.setBitmapSticker(bitmap);
        fragment.selectedSticker.setBitmapAlpha(fragment.quadWarpView.getBitmapAlpha());
        Matrix canvasMatrix = fragment.selectedSticker.getCanvasMatrix();
        QuadWarpView quadWarpView = fragment.quadWarpView;
        // preTranslate applies the warp view's offset before the sticker's existing transform, in
        // the sticker's own coordinates; an offset of (10, 5) shifts the content by 10 and 5 local
        // units.
        canvasMatrix.preTranslate(quadWarpView.xOffset, quadWarpView.yOffset);
        // The sticker is told to rebuild from its canvas matrix only after the offset has been
        // applied to it.
        fragment.selectedSticker.updateStickerMatrix();
        fragment.flEraserSticker.removeView(fragment.quadWarpView);
        // The hidden eraser frame takes no layout space.
        fragment.flEraserSticker.setVisibility(View.GONE);
        fragment.quadWarpView = null;
        fragment.buttonDone.setVisibility(View.VISIBLE);
        fragment.buttonCancel.setVisibility(View.VISIBLE);
        fragment.btnShopSticker.setVisibility(View.VISIBLE);
        ((StickerFragment) this.view).showOptionMenu();
    }
}
