/*
 * Raises the slider's progress by 2 on each click unless it is exactly 100. SeekBar clamps any
 * result past its maximum.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarUpOneListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SeekBarUpOneListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        int progress = seekBar.getProgress();
        if (progress != 100) {
            seekBar.setProgress(progress + 2);
        }
    }
}
