/*
 * Applies a swatch from the shadow colour list to the selected sticker's shadowColor and moves the
 * list's highlight to the tapped swatch.
 */
package ui.text.listeners;

import android.graphics.Color;

import app.adapter.ColorCalloutAdapter;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class OutlineColorSelectListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final TextFragment fragment;

    @Override
    public final void onColorSelected(int i, String str) {
        if (this.fragment.selectedTextView.getTextData() != null) {
            // The "none" entry stores 0, fully transparent, without parsing. Any other string must
            // be a format Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            if (str.equals("none")) {
                this.fragment.selectedTextView.getTextData().shadowColor = 0;
            } else {
                this.fragment.selectedTextView.getTextData().shadowColor = Color.parseColor(str);
            }
            this.fragment.selectedTextView.invalidate();
            ColorCalloutAdapter adapter = this.fragment.shadowColorAdapter;
            // The old index is saved before selectedIndex changes, and both rows are notified so
            // the old highlight clears and the new one draws.
            adapter.previousIndex = adapter.selectedIndex;
            adapter.selectedIndex = i;
            adapter.notifyItemChanged(i);
            adapter.notifyItemChanged(adapter.previousIndex);
        }
    }

    public OutlineColorSelectListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
