package app.editor.actions;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.StickerView;

/**
 * Swaps the selected sticker's bitmap and records the new bitmap for that sticker.
 */
public final class StickerBitmapUpdater implements Runnable {
    public final StickerFragment fragment;
    public final Bitmap bitmap;

    public StickerBitmapUpdater(StickerFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        StickerView selectedSticker = fragment.selectedSticker;
        // With no sticker selected nothing changes, and the bitmap map is not updated either.
        if (selectedSticker != null) {
            // Swap the sticker's bitmap but keep its current position and scale
            Matrix stickerMatrix = selectedSticker.getStickerMatrix();
            fragment.selectedSticker.setBitmapSticker(bitmap);
            fragment.selectedSticker.setMatix(stickerMatrix);
            fragment.stickerBitmaps.put(fragment.selectedSticker, bitmap);
        }
    }
}
