/*
 * Steps the bound slider down by two per click, stopping only at exactly zero. Odd values still
 * reach zero because SeekBar clamps negative progress.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepDownSecondListener implements View.OnClickListener {
   public final SeekBar seekBar;
   @Override
   public final void onClick(View v) {
     int progress = this.seekBar.getProgress();
     if(progress != 0) {
        this.seekBar.setProgress(progress - 2);
     }

  }

   public SeekBarStepDownSecondListener(SeekBar seekBar) {
      this.seekBar = seekBar;
   }
}
