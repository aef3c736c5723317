/*
 * Sets the selected sticker's textOffset from the seek bar and redraws it. Nothing happens while
 * no sticker is selected.
 */
package ui.text.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public SizeSeekBarListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.fragment.selectedTextView != null) {
            // fromPercent gets the bounds -30 and 100, so the offset can go negative. refreshText
            // runs before invalidate, so whatever it recomputes is in place for the redraw.
            this.fragment.selectedTextView.getTextData().textOffset = this.fragment.fromPercent(i, -30.0f, 100.0f);
            this.fragment.selectedTextView.refreshText();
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
