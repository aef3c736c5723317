/*
 * Increments the bound slider by two per click and leaves it alone once progress equals 100.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepUpListener implements View.OnClickListener {
   public final SeekBar seekBar;
   @Override
   public final void onClick(View v) {
     int progress = this.seekBar.getProgress();
     if(progress != 100) {
        this.seekBar.setProgress(progress + 2);
     }

  }

   public SeekBarStepUpListener(SeekBar seekBar) {
      this.seekBar = seekBar;
   }
}
