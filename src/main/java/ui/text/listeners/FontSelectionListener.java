package ui.text.listeners;

import android.graphics.Typeface;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.FontAdapter;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.photo.editor.sticker.TextData;
import com.photo.editor.util.font.TypefaceLoader;

import e.b.a.a.a_2;

/**
 * Applies the chosen font to the selected text and moves the highlight between font list rows.
 */
public class FontSelectionListener implements FontAdapter.FontSelectListener {
    public final TextFragment fragment;

    public FontSelectionListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onFontSelected(int i) {
        FontAdapter fontAdapter = this.fragment.fontAdapter;
        // The old selection is saved as the previous index before it is replaced, so the change
        // callback can clear that row's highlight.
        int previousIndex = fontAdapter.mPreviousIndex = fontAdapter.mSelectedIndex;
        fontAdapter.mSelectedIndex = i;
        FontAdapter.FontSelectListener listener = fontAdapter.mListener;
        if (listener != null) {
            listener.onFontChanged(previousIndex, i);
        }
        // The font is applied only if this asset path loads; otherwise the text keeps its font and
        // path, though the adapter selection has already moved.
        if (TypefaceLoader.load(this.fragment.activity, a_2.D("font_text/").append(this.fragment.fontNames[i]).toString()) != null) {
            TextData textData = this.fragment.selectedTextView.getTextData();
            String fontPath = a_2.D("font_text/").append(this.fragment.fontNames[i]).toString();
            textData.fontPath = fontPath;
            if (fontPath != null) {
                Typeface typeface = TypefaceLoader.load(this.fragment.activity, fontPath);
                if (typeface != null) {
                    textData.paint.setTypeface(typeface);
                }
            }
            this.fragment.selectedTextView.invalidate();
        }
    }

    @Override
    public void onFontChanged(int i, int i2) {
        // Rows that have no current view holder are skipped.
        FontAdapter.FontViewHolder fontViewHolder = (FontAdapter.FontViewHolder) this.fragment.fontRecyclerView.G(i);
        if (fontViewHolder != null) {
            fontViewHolder.layoutItem.setBackgroundColor(0);
        }
        FontAdapter.FontViewHolder fontViewHolder2 = (FontAdapter.FontViewHolder) this.fragment.fontRecyclerView.G(i2);
        if (fontViewHolder2 != null) {
            fontViewHolder2.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
