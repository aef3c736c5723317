/*
 * Copies each edit of the input field into the selected sticker's TextData.text and redraws it, so
 * the sticker follows the field as the user types. The before and after callbacks do nothing.
 */
package ui.text.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class TextChangeWatcher implements TextWatcher {
    public final TextFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public TextChangeWatcher(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The callback fires on every change, and the full current field text is stored each time
        // rather than the changed range. A sticker must be selected.
        String text = charSequence.toString().compareToIgnoreCase("") != 0 ? charSequence.toString() : "";
        this.fragment.selectedTextView.getTextData().text = text;
        this.fragment.selectedTextView.invalidate();
    }
}
