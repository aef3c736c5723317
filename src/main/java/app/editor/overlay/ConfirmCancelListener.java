package app.editor.overlay;

import android.content.DialogInterface;

/**
 * Dialog button handler. It closes the panel with false, the same call ApplyOrCloseListener makes
 * when the edit layout is hidden.
 */
public final class ConfirmCancelListener
        implements DialogInterface.OnClickListener {
    public final OverlayFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        fragment.adjustPanel.onClose(false);
    }

    public ConfirmCancelListener(OverlayFragment editor) {
        fragment = editor;
    }
}
