/*
 * Copies the seek bar's raw progress, unscaled, into the selected sticker's textOpacity and
 * redraws it. The field therefore holds values in the bar's own range.
 */
package ui.text.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class RoundnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public RoundnessSeekBarListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // There is no null check here, so a sticker must be selected whenever this bar moves.
        this.fragment.selectedTextView.getTextData().textOpacity = i;
        this.fragment.selectedTextView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
