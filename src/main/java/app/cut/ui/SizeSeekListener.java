/*
 * Copies each size slider move into the fragment's size label and its listener, and reports the
 * end of a drag with onSizeStopped.
 */
package app.cut.ui;

import android.widget.SeekBar;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public SizeSeekListener(EraserFragment f) {
        this.fragment = f;
    }

    /**
     * Also fires for programmatic progress changes, but the fragment attaches this listener only
     * after setting the starting value.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fragment.sizeText.setText(String.valueOf(progress));
        this.fragment.listener.onSizeChanged(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.listener.onSizeStopped();
    }
}
