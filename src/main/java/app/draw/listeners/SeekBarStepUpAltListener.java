/*
 * Raises the bound slider by two per click unless progress is exactly 100. From 99 the request is
 * 101, which SeekBar clamps to its maximum.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepUpAltListener implements View.OnClickListener {
   public final SeekBar seekBar;
   @Override
   public final void onClick(View v) {
     int progress = this.seekBar.getProgress();
     if(progress != 100) {
        this.seekBar.setProgress(progress + 2);
     }

  }

   public SeekBarStepUpAltListener(SeekBar seekBar) {
      this.seekBar = seekBar;
   }
}
