/*
 * Lowers the slider's progress by 2 on each click unless it is already 0. SeekBar clamps a result
 * below its minimum, so progress 1 becomes 0.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarDownOneListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SeekBarDownOneListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        int progress = seekBar.getProgress();
        if (progress != 0) {
            seekBar.setProgress(progress - 2);
        }
    }
}
