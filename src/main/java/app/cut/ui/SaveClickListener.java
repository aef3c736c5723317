/*
 * Save button handler. It settles the current bitmap, crops it to a path and hands the result to a
 * SaveImageTask.
 */
package app.cut.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

public class SaveClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public SaveClickListener(CutActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap;
        // Strokes on a shown eraser live in the view until its crop is read.
        if (this.activity.eraserView != null && this.activity.eraserView.getParent() != null) {
            this.activity.currentBitmap = this.activity.eraserView.getCropBitmap();
        }
        // The blur view's path is used when a blur view with a path exists; otherwise the
        // activity's cutout path is used.
        if (this.activity.blurView == null || this.activity.blurView.getPath() == null) {
            bitmap = CutActivity.cropToPath(this.activity, this.activity.currentBitmap, this.activity.pathCutout);
            new SaveImageTask(this.activity).execute(new Bitmap[]{bitmap});
        } else {
            bitmap = CutActivity.cropToPath(this.activity, this.activity.currentBitmap, this.activity.blurView.getPath());
            new SaveImageTask(this.activity).execute(new Bitmap[]{bitmap});
        }
        // Set right after the task starts, before the background write has finished.
        this.activity.atRootScreen = true;
    }
}
