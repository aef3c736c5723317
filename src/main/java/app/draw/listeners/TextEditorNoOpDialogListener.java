/*
 * A single shared dialog button handler, holding no state, that takes no action when its button is
 * clicked.
 */
package app.draw.listeners;

import android.content.DialogInterface;

public final class TextEditorNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final TextEditorNoOpDialogListener INSTANCE = new TextEditorNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int marker = TextEditorFragment.DEFAULT_INDEX;
    }
}
