/*
 * A single shared INSTANCE serves as a dialog button handler; it holds no state and its only
 * effect is dismissing the dialog.
 */
package app.draw.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int marker = DrawImageFragment.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
