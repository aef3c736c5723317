/*
 * Applies a swatch from the adapter given at construction to the selected sticker's textColor,
 * then moves that adapter's highlight to the tapped swatch.
 */
package ui.text.listeners;

import android.graphics.Color;

import app.adapter.ColorCalloutAdapter;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class ShadowColorSelectListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final TextFragment fragment;
    public final ColorCalloutAdapter adapter;

    @Override
    public final void onColorSelected(int i, String str) {
        if (this.fragment.selectedTextView.getTextData() != null) {
            // There is no "none" case. Every string must parse with Color.parseColor, or an
            // IllegalArgumentException ends the call before the highlight moves.
            this.fragment.selectedTextView.getTextData().textColor = Color.parseColor(str);
            this.fragment.selectedTextView.invalidate();
            // previousIndex is captured before selectedIndex changes, so both the old and new rows
            // can be redrawn.
            this.adapter.previousIndex = this.adapter.selectedIndex;
            this.adapter.selectedIndex = i;
            this.adapter.notifyItemChanged(i);
            this.adapter.notifyItemChanged(this.adapter.previousIndex);
        }
    }

    public ShadowColorSelectListener(TextFragment textFragment, ColorCalloutAdapter colorCalloutAdapter) {
        this.fragment = textFragment;
        this.adapter = colorCalloutAdapter;
    }
}
