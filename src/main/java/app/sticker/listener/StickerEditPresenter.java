package app.sticker.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import app.base.MvpPresenter;
import app.base.NoOpMvpPresenter;
import app.sticker.listener.erase.EraseCanvasView;

/**
 * Every method casts the view to StickerFragment, so any other StickerCallbacks throws
 * ClassCastException.
 */
public class StickerEditPresenter extends NoOpMvpPresenter<StickerCallbacks> implements MvpPresenter {
    public StickerCallbacks view;

    public StickerEditPresenter(StickerCallbacks view) {
        this.view = view;
    }

    public void showStickerOptions() {
        ((StickerFragment) this.view).showOptionMenu();
        ((StickerFragment) this.view).showDoneButton();
        ((StickerFragment) this.view).btnShopSticker.setVisibility(0);
    }

    /**
     * Only valid while eraseCanvasView is set. The bitmap, alpha and offset are all copied out
     * before the view is removed and nulled.
     */
    public void finishEraserSticker() {
        StickerFragment fragment = (StickerFragment) this.view;
        Bitmap bitmap = fragment.sourceBitmap = fragment.eraseCanvasView.getSourceBitmap();
        fragment.selectedSticker.setStickerSource(bitmap);
        fragment.selectedSticker.setBitmapAlpha(fragment.eraseCanvasView.getBitmapAlpha());
        Matrix canvasMatrix = fragment.selectedSticker.getCanvasMatrix();
        EraseCanvasView eraseCanvasView = fragment.eraseCanvasView;
        // The canvas offset is applied before the sticker matrix is recomputed, so the update
        // includes it.
        canvasMatrix.preTranslate(eraseCanvasView.offsetX, eraseCanvasView.offsetY);
        fragment.selectedSticker.updateStickerMatrix();
        fragment.flEraserSticker.removeView(fragment.eraseCanvasView);
        // 8 is View.GONE, so the hidden eraser frame takes no layout space.
        fragment.flEraserSticker.setVisibility(8);
        fragment.eraseCanvasView = null;
        fragment.buttonDone.setVisibility(0);
        fragment.buttonCancel.setVisibility(0);
        fragment.btnShopSticker.setVisibility(0);
        ((StickerFragment) this.view).showOptionMenu();
    }
}
