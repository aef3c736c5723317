/*
 * Receives the colour confirmed in the colour picker dialog and writes it into the selected
 * sticker's TextData. The mode fixed at construction decides which field changes. Nothing changes
 * while no sticker is selected.
 */
package ui.text.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class OptionSelectListener implements ColorPickerClickListener {
    public final TextFragment fragment;
    public final int mode;

    public OptionSelectListener(TextFragment textFragment, int i) {
        this.fragment = textFragment;
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, Integer[] colors) {
        TextFragment textFragment = this.fragment;
        int mode = this.mode;
        if (textFragment.selectedTextView != null) {
            // MODE_FONT writes strokeColor, MODE_COLOR writes textColor and MODE_OPACITY writes
            // shadowColor. Any other mode changes nothing, and the Integer array argument is not
            // read.
            if (mode == textFragment.MODE_FONT) {
                textFragment.selectedTextView.getTextData().strokeColor = i;
                textFragment.selectedTextView.invalidate();
                // A custom stroke colour matches no preset swatch, so the stroke colour list is
                // given index -1, which is outside every position.
                textFragment.strokeColorAdapter.setSelectedIndex(-1);
            } else if (mode == textFragment.MODE_COLOR) {
                textFragment.selectedTextView.getTextData().textColor = i;
                textFragment.selectedTextView.invalidate();
            } else if (mode == textFragment.MODE_OPACITY) {
                textFragment.selectedTextView.getTextData().shadowColor = i;
                textFragment.selectedTextView.invalidate();
            }
        }
    }
}
