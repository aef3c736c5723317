/*
 * Copies each hardness slider move into the fragment's count label and its listener, and reports
 * the end of a drag as a stop event.
 */
package app.cut.ui;

import android.widget.SeekBar;

public class HardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public HardnessSeekListener(EraserFragment f) {
        this.fragment = f;
    }

    /**
     * Fires for programmatic changes too, though the fragment sets its starting progress before
     * attaching this listener.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fragment.hardnessText.setText(String.valueOf(progress));
        this.fragment.listener.onHardnessChanged(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.listener.onHardnessStopped();
    }
}
