/*
 * Dialog button listener that ignores its click and the fragment passed in.
 * InnerColorClickListener uses it for Cancel, so cancelling only closes the picker.
 */
package app.ui.border.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(BorderFragment fragment) {
        // No dependencies needed
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Empty implementation
    }
}
