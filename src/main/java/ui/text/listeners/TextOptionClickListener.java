/*
 * Click handler that opens the fragment's colour picker in MODE_COLOR, the mode
 * OptionSelectListener maps to textColor.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TextOptionClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.showColorPicker(this.fragment.MODE_COLOR);
    }

    public TextOptionClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
