/*
 * Click handler that opens the fragment's colour picker in MODE_FONT, the mode
 * OptionSelectListener maps to the sticker's strokeColor.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TextColorOptionClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.showColorPicker(this.fragment.MODE_FONT);
    }

    public TextColorOptionClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
