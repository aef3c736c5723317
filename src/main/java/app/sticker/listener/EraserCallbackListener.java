package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import eraser.EraserView;

/**
 * The eraser pans and zooms the picture (imageMatrix) together with the sticker; the canvas and
 * the other stickers are redrawn to follow.
 */
public final class EraserCallbackListener implements EraserView.CallbackListener {
    public final StickerFragment fragment;

    public EraserCallbackListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdited() {
        fragment.canvasView.invalidate();
        fragment.updateStickerMatrices(fragment.getTransformMatrix());
    }
}
