package app.editor.actions;

import android.content.Intent;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import com.photoeditor.app.util.AdCallback;

/**
 * Cancelling shows the loading view; opening starts VelneViaActivity with the current image path.
 */
public class VelneViaOpener extends AdCallback {
    public final EditActivity activity;

    public VelneViaOpener(EditActivity activity, c.b.c.h_2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override public void onCancel() {
        activity.showLoading();
    }

    @Override public void openVelneVia() {
        activity.postDelayedRefresh();
        Intent intent1 = new Intent(activity, VelneViaActivity.class);
        intent1.putExtra("path", activity.imagePath);
        intent1.putExtra("ShowAds", true);
        // Request code 88 identifies this result in the activity's onActivityResult.
        activity.startActivityForResult(intent1, 88);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
