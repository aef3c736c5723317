/*
 * Applies a swatch from the stroke colour list to the selected sticker's strokeColor and moves
 * that list's highlight to the tapped swatch.
 */
package ui.text.listeners;

import android.graphics.Color;

import app.adapter.ColorCalloutAdapter;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TextColorSelectListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final TextFragment fragment;

    @Override
    public final void onColorSelected(int i, String str) {
        if (this.fragment.selectedTextView.getTextData() != null) {
            // "none" stores -1 without parsing. Other strings must be accepted by
            // Color.parseColor, or it throws IllegalArgumentException before the highlight moves.
            if (str.equals("none")) {
                this.fragment.selectedTextView.getTextData().strokeColor = -1;
            } else {
                this.fragment.selectedTextView.getTextData().strokeColor = Color.parseColor(str);
            }
            this.fragment.selectedTextView.invalidate();
            ColorCalloutAdapter adapter = this.fragment.strokeColorAdapter;
            // previousIndex is taken before selectedIndex changes, so both the old and new rows
            // are notified and redrawn.
            adapter.previousIndex = adapter.selectedIndex;
            adapter.selectedIndex = i;
            adapter.notifyItemChanged(i);
            adapter.notifyItemChanged(adapter.previousIndex);
        }
    }

    public TextColorSelectListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
