/*
 * Handles any dialog button by telling the fragment's callback to cancel. It does nothing once
 * onDetach has set the callback to null.
 */
package app.motion.ui;

import android.content.DialogInterface;

public final class ApplyDialogClickListener implements DialogInterface.OnClickListener {

    public final MotionFragment motionFragment;

    public ApplyDialogClickListener(MotionFragment motionFragment) {
        this.motionFragment = motionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MotionFragment.MotionCallback callback = this.motionFragment.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
