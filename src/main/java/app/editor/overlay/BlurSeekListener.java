/*
 * Passes the blur seek bar's raw progress to the selected sticker's blur, and ignores changes
 * while no sticker is selected.
 */
package app.editor.overlay;

import android.widget.SeekBar;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is passed on unscaled, so the seek bar's max sets the blur range.
        if (this.fragment.stickerView != null) {
            this.fragment.stickerView.setBlurSticker(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public BlurSeekListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
