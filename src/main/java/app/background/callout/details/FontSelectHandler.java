/*
 * Applies a font picked in the fragment's font list to the selected callout and keeps the list's
 * highlight in step. onFontSelected updates the adapter's index and loads the typeface;
 * onFontChanged recolours the old and new rows directly.
 */
package app.background.callout.details;

import android.graphics.Color;
import android.graphics.Typeface;

import app.adapter.FontAdapter;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * A tapped font becomes the selected callout's typeface; the font list moves its highlight.
 */
public class FontSelectHandler implements FontAdapter.FontSelectListener {
    public final CalloutDetailsFragment fragment;

    public FontSelectHandler(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontSelected(int fontIndex) {
        // The list highlight moves even when no callout is selected.
        fragment.fontAdapter.setSelectedIndex(fontIndex);
        if (fragment.selectedCallout != null) {
            // fontIndex indexes fragment.fontNames, so the list must follow that array's order;
            // e.g. index 2 loads assets "font_text/" + fontNames[2]. A new Typeface is created
            // from assets on each tap.
            fragment.selectedCallout.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "font_text/" + fragment.fontNames[fontIndex]));
        }
    }

    @Override
    public void onFontChanged(int previousIndex, int newIndex) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, such as
        // ones scrolled off screen; those are skipped.
        FontAdapter.FontViewHolder previous = (FontAdapter.FontViewHolder) fragment.reFont.findViewHolderForAdapterPosition(previousIndex);
        if (previous != null) previous.layoutItem.setBackgroundColor(Color.TRANSPARENT);
        FontAdapter.FontViewHolder current = (FontAdapter.FontViewHolder) fragment.reFont.findViewHolderForAdapterPosition(newIndex);
        if (current != null) current.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
    }
}
