/*
 * Clears the fragment's selected sticker when one is deselected, and closes the adjust panel and
 * its menu highlight, since those controls act on the selected sticker.
 */
package app.editor.overlay;

import android.view.View;

import photo.frame.decorate.StickerView;

public class StickerRemovedListener implements StickerView.StickerDeleteListener {
    public final EditorFragment fragment;

    public StickerRemovedListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }

    public void onStickerDeselected(StickerView sticker) {
        // The seek bar and menu listeners read null here as no selection.
        fragment.stickerView = null;
        if (fragment.adjustLayout.getVisibility() == View.VISIBLE) {
            fragment.adjustLayout.setVisibility(View.INVISIBLE);
            fragment.adjustMenu.setSelected(false);
        }
    }
}
