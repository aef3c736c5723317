/*
 * Lowers the spacing bar by 2 per click unless it already reads 0. From 1 it requests -1, which
 * SeekBar clamps to its minimum.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SpacingDecrementListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SpacingDecrementListener(SeekBar seekBar) {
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
