/*
 * Applies letter spacing from the seek bar to the selected sticker's paint and redraws it.
 * Progress is ignored while no sticker is selected.
 */
package ui.text.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class LetterSpacingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public LetterSpacingSeekBarListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.fragment.selectedTextView != null) {
            // fromPercent gets the bounds 0 and 1. Paint.setLetterSpacing reads its value in ems,
            // so a result of 1 adds a full em between letters.
            this.fragment.selectedTextView.getTextData().paint.setLetterSpacing(this.fragment.fromPercent(i, 0.0f, 1.0f));
            this.fragment.selectedTextView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
