/*
 * Tells the fragment's listener that the keyboard is being hidden, then asks the input method
 * manager to hide the soft keyboard attached to the text field's window.
 */
package app.editor.text;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardListener implements View.OnClickListener {
    public final TextEditFragment owner;

    @Override
    public final void onClick(final View v) {
        TextEditFragment f = this.owner;
        f.listener.onKeyboardHidden();
        ((InputMethodManager)f.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(f.inputField.getWindowToken(), 0);
    }

    public HideKeyboardListener(TextEditFragment t) {
        super();
        this.owner = t;
    }
}
