/*
 * Closes the clone screen when clicked, finishing the activity and replacing the default exit
 * transition with fade animations.
 */
package app.clone.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

public final class CloneFinishClickListener implements View.OnClickListener {
    public final CloneImageActivity activity;

    public CloneFinishClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        // Called right after finish() so that the two fade resources replace the system's usual
        // window transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
