/*
 * Applies a color chosen in the color picker dialog to the selected sticker by filtering its base
 * bitmap, then clears the callout list's selection.
 */
package app.sticker.listener;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import photo.frame.decorate.StickerView;

public final class ColorPickerListener implements ColorPickerClickListener {
    public final StickerFragment fragment;

    public ColorPickerListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int color, Integer[] iArr) {
        StickerFragment stickerFragment = this.fragment;
        StickerView stickerView = stickerFragment.selectedSticker;
        // Nothing happens when no sticker is selected.
        if (stickerView != null) {
            stickerView.setColorBitmap(stickerFragment.applyFilter(stickerView.baseBitmap, color));
            // Index -1 marks no preset row as chosen.
            stickerFragment.colorAdapter.setSelectedIndex(-1);
        }
    }
}
