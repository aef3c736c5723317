/*
 * Click handler that opens the fragment's colour picker in MODE_OPACITY, the mode
 * OptionSelectListener maps to the sticker's shadowColor.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class OutlineOptionClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.showColorPicker(this.fragment.MODE_OPACITY);
    }

    public OutlineOptionClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
