/*
 * Reacts to font taps in the editor's grid. It records the old and new selection on the adapter,
 * then refreshes the row highlights through the adapter's listener. Finally it loads the chosen
 * typeface from font_text in the assets and applies it to the input field.
 */
package app.draw.listeners;

import android.graphics.Typeface;

import app.adapter.FontAdapter;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public class TextFontSelector implements FontAdapter.FontSelectListener {
    public final TextEditorFragment fragment;

    @Override
    public void onFontSelected(int selectedIndex) {
        FontAdapter adapter = fragment.fontAdapter;
        int previous = adapter.selectedIndex;
        adapter.previousIndex = previous;
        adapter.selectedIndex = selectedIndex;
        // In TextEditorFragment the adapter's listener is a TextFontSelector, so this calls
        // onFontChanged below with the old and new index.
        FontAdapter.FontSelectListener cb = adapter.listener;
        if (cb != null) {
            cb.onFontChanged(previous, selectedIndex);
        }

        Typeface typeface = Typeface.createFromAsset(
                fragment.getActivity().getAssets(),
                "font_text/" + fragment.fontNames[selectedIndex]
        );
        fragment.inputText.setTypeface(typeface);
        fragment.inputText.requestLayout();
    }
    @Override
    public void onFontChanged(int viewIndex, int layerIndex) {
            // Rows scrolled off screen have no view holder and are skipped. Only visible rows
            // change: the old row is cleared to transparent and the new row is marked.
            FontAdapter.FontViewHolder viewHolder = (FontAdapter.FontViewHolder) fragment.fontList.findViewHolderForAdapterPosition(viewIndex);
            if (viewHolder != null) {
                viewHolder.layoutItem.setBackgroundColor(0);
            }
            FontAdapter.FontViewHolder viewHolder2 = (FontAdapter.FontViewHolder) fragment.fontList.findViewHolderForAdapterPosition(layerIndex);
            if (viewHolder2 != null) {
                viewHolder2.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
            }
    }

    public TextFontSelector(TextEditorFragment fragment) {
        this.fragment = fragment;
    }


}
