package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import app.image.util.AppUtils;

/**
 * Sets minScale, the smallest zoom a release keeps, to three quarters of the scale currently in
 * imageMatrix. For example, a scale of 2.0 gives 1.5.
 */
public final class StickerLayoutRunnable implements Runnable {
    public final StickerFragment.StickerMatrixHelper matrixHelper;

    public StickerLayoutRunnable(StickerFragment.StickerMatrixHelper stickerMatrixHelper) {
        this.matrixHelper = stickerMatrixHelper;
    }

    @Override
    public final void run() {
        StickerFragment.StickerMatrixHelper stickerMatrixHelper = this.matrixHelper;
        // The value is read when the runnable runs, not when it is built.
        stickerMatrixHelper.minScale = (AppUtils.getScale(stickerMatrixHelper.fragment.imageMatrix) * 3.0f) / 4.0f;
    }
}
