/*
 * Lowers the seek bar by 2 per click unless it already reads 0. From 1 it requests -1, which
 * SeekBar clamps to its minimum.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarDecrementListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SeekBarDecrementListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        int progress = this.seekBar.getProgress();
        if (progress != 0) {
            this.seekBar.setProgress(progress - 2);
        }
    }
}
