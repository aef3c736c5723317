/*
 * Handles a dialog button: whatever button index arrives, it tells the adjust panel that loading
 * has ended.
 */
package app.editor.overlay;

import android.content.DialogInterface;

public final class ConfirmCancelListener
        implements DialogInterface.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button index i is ignored.
        fragment.adjustPanel.onLoadingChanged(false);
    }

    public ConfirmCancelListener(EditorFragment editor) {
        fragment = editor;
    }
}
