/*
 * Dialog button listener that does nothing and does not keep the fragment passed in.
 * OuterColorClickListener uses it for Cancel, so cancelling only closes the picker.
 */
package app.ui.border.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

public class NoOpCancelListener implements DialogInterface.OnClickListener {
    public NoOpCancelListener(BorderFragment fragment) {
        // No action
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // No action
    }
}
