/*
 * Ends a single media scan: when the scanner reports a file as done, it disconnects the owner's
 * scanner connection, whatever path or URI is reported.
 */
package app.editor.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditActivity.SingleMediaScanner owner;

    public ScanCompletedListener(EditActivity.SingleMediaScanner owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        owner.connection.disconnect();
    }
}
