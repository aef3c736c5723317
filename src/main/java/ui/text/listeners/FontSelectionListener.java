/*
 * Handles picks in the font list. It records the old and new selection on the FontAdapter and lets
 * the adapter's listener restyle the two affected rows. It then loads the chosen typeface from the
 * font_text asset folder and applies it to the selected text sticker. onFontChanged does that row
 * restyling when this object is the adapter's listener.
 */
package ui.text.listeners;

import android.graphics.Typeface;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.FontAdapter;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.photo.editor.sticker.TextData;
import com.photo.editor.util.font.TypefaceLoader;


public class FontSelectionListener implements FontAdapter.FontSelectListener {
    public final TextFragment fragment;

    public FontSelectionListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onFontSelected(int i) {
        FontAdapter fontAdapter = this.fragment.fontAdapter;
        // The old selection goes into previousIndex and the local before selectedIndex is
        // overwritten; swapping these lines would lose it.
        int previousIndex = fontAdapter.previousIndex = fontAdapter.selectedIndex;
        fontAdapter.selectedIndex = i;
        FontAdapter.FontSelectListener listener = fontAdapter.listener;
        if (listener != null) {
            listener.onFontChanged(previousIndex, i);
        }
        // If loading yields null, neither fontPath nor the paint changes and the sticker is not
        // redrawn.
        if (TypefaceLoader.load(this.fragment.getActivity(), "font_text/" + this.fragment.fontNames[i]) != null) {
            TextData textData = this.fragment.selectedTextView.getTextData();
            String fontPath = "font_text/" + this.fragment.fontNames[i];
            textData.fontPath = fontPath;
            if (fontPath != null) {
                Typeface typeface = TypefaceLoader.load(this.fragment.getActivity(), fontPath);
                if (typeface != null) {
                    textData.paint.setTypeface(typeface);
                }
            }
            this.fragment.selectedTextView.invalidate();
        }
    }

    @Override
    public void onFontChanged(int i, int i2) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible rows are restyled. The old row is cleared to transparent, and the new row gets
        // the blue selection background.
        FontAdapter.FontViewHolder fontViewHolder = (FontAdapter.FontViewHolder) this.fragment.fontsRecycler.findViewHolderForAdapterPosition(i);
        if (fontViewHolder != null) {
            fontViewHolder.layoutItem.setBackgroundColor(0);
        }
        FontAdapter.FontViewHolder fontViewHolder2 = (FontAdapter.FontViewHolder) this.fragment.fontsRecycler.findViewHolderForAdapterPosition(i2);
        if (fontViewHolder2 != null) {
            fontViewHolder2.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
