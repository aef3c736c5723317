/*
 * Sets the alpha of the fragment's multiplyPaint from a seek bar and refreshes the adapters. Drag
 * updates are throttled to one per 350 ms through the shared lastTimestamp. The final value is
 * applied when the touch ends.
 */
package app.mask.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

public class LowOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MaskFragment fragment;

    public LowOpacitySeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, a move 200 ms after the last update is dropped, and one at 360 ms is
        // applied.
        if (System.currentTimeMillis() - fragment.lastTimestamp > 350) {
            fragment.lastTimestamp = System.currentTimeMillis();
            fragment.multiplyPaint.setAlpha(seekBar.getProgress());
            fragment.refreshAdapters();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.multiplyPaint.setAlpha(seekBar.getProgress());
        fragment.refreshAdapters();
    }
}
