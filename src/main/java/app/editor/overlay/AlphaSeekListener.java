package app.editor.overlay;

import android.widget.SeekBar;

import app.util.ValueUtils;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // With no sticker selected, the change is ignored.
        if (this.fragment.stickerView != null) {
            // progress 0..100 to alpha 0..255
            this.fragment.stickerView.setBitmapAlpha((int) ValueUtils.scale(i,
                    255.0f, 100.0f, 0.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AlphaSeekListener(OverlayFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
