/*
 * Shared stateless listener for the picker's Cancel button. onClick only reads
 * BorderBitmapFragment.DEFAULT_FLAG into a local and changes no state, so cancelling just closes
 * the dialog.
 */
package app.ui.borderobject.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

public final class DefaultDismissListener implements DialogInterface.OnClickListener {
    public static final DefaultDismissListener instance = new DefaultDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        int defaultValue = BorderBitmapFragment.DEFAULT_FLAG;
    }
}
