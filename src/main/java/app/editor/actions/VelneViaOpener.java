/*
 * ProcessBitmapTask subclass that shows the editor's loading view when it starts. When it
 * finishes, it schedules the editor's refresh and opens VelneViaActivity with the editor's image
 * path and ShowAds set to true.
 */
package app.editor.actions;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.utils.ProcessBitmapTask;

/**
 * The loading view shows while the bitmap is written; then VelneViaActivity opens with the current
 * image path.
 */
public class VelneViaOpener extends ProcessBitmapTask {
    public final EditActivity activity;

    public VelneViaOpener(EditActivity activity, AppCompatActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override public void onStarted() {
        activity.showLoading();
    }

    @Override public void onFinished() {
        activity.postDelayedRefresh();
        Intent intent1 = new Intent(activity, VelneViaActivity.class);
        intent1.putExtra("path", activity.imagePath);
        intent1.putExtra("ShowAds", true);
        // The result comes back to the editor's onActivityResult with request code 88.
        activity.startActivityForResult(intent1, 88);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
