/*
 * Runnable that refreshes the stretch activity's controls, taking the activity from the dialog
 * listener it was built with.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class RedrawFromDialogTask implements Runnable {
    public final StretchActivity.DialogListener owner;

    @Override
    public final void run() {
        StretchActivity.refreshControls(owner.activity);
    }

    public RedrawFromDialogTask(StretchActivity.DialogListener owner) {
        this.owner = owner;
    }
}
