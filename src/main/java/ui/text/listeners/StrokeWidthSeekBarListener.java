/*
 * Sets the selected sticker's textStrokeWidth from the progress through fromPercent with bounds 0
 * to 20, then redraws it. onValueChanged is the hook ValueSeekBarListener declares. There is no
 * null check, so a sticker must be selected.
 */
package ui.text.listeners;

import android.widget.SeekBar;

import app.base.ValueSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class StrokeWidthSeekBarListener extends ValueSeekBarListener {
    public final TextFragment fragment;

    public StrokeWidthSeekBarListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.selectedTextView.getTextData().textStrokeWidth = this.fragment.fromPercent(i, 0.0f, 20.0f);
        this.fragment.selectedTextView.invalidate();
    }
}
