/*
 * Maps the alpha seek bar's progress onto the selected text sticker's TextData and then redraws
 * the sticker. Nothing happens while no sticker is selected.
 */
package ui.text.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.photo.editor.sticker.TextData;

import app.image.util.AppUtils;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public AlphaSeekBarListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.fragment.selectedTextView != null) {
            TextData textData = this.fragment.selectedTextView.getTextData();
            // AppUtils.scaleValue turns the raw progress into one float. It is stored truncated as
            // the int alpha and unrounded as alphaFraction, so both fields always come from the
            // same bar position.
            float value = AppUtils.scaleValue(i, 50.0f, 100.0f, 0.0f);
            textData.alpha = (int) value;
            textData.alphaFraction = value;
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
