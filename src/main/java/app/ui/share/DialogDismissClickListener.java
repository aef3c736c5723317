/*
 * Click handler that cancels the dialog it was built with; for a Dialog, cancel() also dismisses
 * it.
 */
package app.ui.share;

import android.app.Dialog;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        int defaultValue = ShareActivity.DEFAULT_VALUE;
        dialog.cancel();
    }
}
