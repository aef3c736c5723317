/*
 * Raises the spacing bar by 2 per click unless it already reads 100. At 99 it requests 101, which
 * SeekBar clamps to its maximum.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SpacingIncrementListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SpacingIncrementListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        int progress = this.seekBar.getProgress();
        if (progress != 100) {
            this.seekBar.setProgress(progress + 2);
        }
    }
}
