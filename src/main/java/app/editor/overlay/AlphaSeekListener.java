/*
 * Maps the alpha seek bar's progress onto the selected sticker's bitmap alpha, and does nothing
 * while no sticker is selected.
 */
package app.editor.overlay;

import android.widget.SeekBar;

import app.image.util.AppUtils;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // stickerView is null when no sticker is selected, which StickerRemovedListener sets; the
        // cast truncates the scaled value to a whole alpha.
        if (this.fragment.stickerView != null) {
            // progress 0..100 to alpha 0..255
            this.fragment.stickerView.setBitmapAlpha((int) AppUtils.scaleValue(i,
                    255.0f, 100.0f, 0.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AlphaSeekListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
