/*
 * Handles a pick in the color callout list: it moves the adapter's selection to the tapped index
 * and recolors the selected sticker from its base bitmap, either restoring the base bitmap for
 * "none" or tinting it through the fragment's applyFilter.
 */
package app.sticker.listener;

import android.graphics.Color;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import app.adapter.ColorCalloutAdapter;
import photo.frame.decorate.StickerView;

public final class ColorOptionListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final StickerFragment fragment;

    public ColorOptionListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onColorSelected(int i, String str) {
        StickerFragment stickerFragment = this.fragment;
        ColorCalloutAdapter colorCalloutAdapter = stickerFragment.colorAdapter;
        // previousIndex must be saved before selectedIndex is overwritten, so that both the newly
        // chosen row and the old one are redrawn.
        colorCalloutAdapter.previousIndex = colorCalloutAdapter.selectedIndex;
        colorCalloutAdapter.selectedIndex = i;
        colorCalloutAdapter.notifyItemChanged(i);
        colorCalloutAdapter.notifyItemChanged(colorCalloutAdapter.previousIndex);
        // With no selected sticker only the list highlight changes.
        if (stickerFragment.selectedSticker != null) {
            if (str.equals("none")) {
                StickerView stickerView = stickerFragment.selectedSticker;
                stickerView.setColorBitmap(stickerView.baseBitmap);
                return;
            }
            int parseColor = Color.parseColor(str);
            StickerView stickerView2 = stickerFragment.selectedSticker;
            stickerView2.setColorBitmap(stickerFragment.applyFilter(stickerView2.baseBitmap, parseColor));
        }
    }
}
