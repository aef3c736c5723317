/*
 * Forwards every click to the fragment's toggleKeyboard, which either shows or hides the soft
 * keyboard.
 */
package app.editor.text;

import android.view.View;

public final class KeyboardToggleListener implements View.OnClickListener {
    public final TextEditFragment owner;

    @Override
    public final void onClick(final View v) {
        owner.toggleKeyboard();
    }

    public KeyboardToggleListener(TextEditFragment t) {
        super();
        this.owner = t;
    }
}
