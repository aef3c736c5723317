/*
 * Starts saving the clone result: the apply button hides, a progress view shows, and after 100 ms
 * CloneSaveRunnable runs on the clicking thread's looper, which hands the file write to a
 * background thread.
 */
package app.clone.listeners;

import android.os.Handler;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

public final class CloneHideToggleClickListener implements View.OnClickListener {
    public final CloneImageActivity activity;

    public CloneHideToggleClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.btnApply.setVisibility(View.INVISIBLE);
        activity.progressSave.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new CloneSaveRunnable(activity),100);
    }
}
