/*
 * Saves the hair colour screen's result. When hairColorMode is on, an ImageTool in currentTool
 * first commits its pending changes, so the saved bitmap includes them. Then currentBitmap is
 * written as PNG to a private file, and the activity finishes with RESULT_OK and that file name as
 * an extra. If any step throws, the error path restores the save controls and shows a toast. That
 * path changes views, which Android allows only on the thread that created them.
 */
package app.beauty.slim.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;

import app.image.util.AppUtils;
import app.velnevia.color.ImageTool;

import java.io.FileOutputStream;

public final class VelneViaSaveTask implements Runnable {
    public final VelneViaActivity activity;

    @Override
    public final void run() {
        VelneViaActivity owner;
        if (this.activity.hairColorMode) {
            VelneViaActivity.EditTool tool = this.activity.currentTool;
            ImageTool imageTool = null;
            // The instanceof test also rejects a null tool, so a screen with no active tool saves
            // the bitmap as it is.
            if (tool instanceof ImageTool) {
                imageTool = (ImageTool) tool;
            }

            if (imageTool != null) {
                imageTool.applyChanges();
            }
        }

        try {
            // A private file is overwritten; the caller gets only the file name, not a path.
            FileOutputStream stream = this.activity.openFileOutput("bitmap_beauty.png", Context.MODE_PRIVATE);
            owner = this.activity;
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                owner.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } finally {
                // The finally block closes the stream even if compress throws; that exception then
                // reaches the catch below.
                stream.close();
            }
            Intent intent = new Intent();
            // The receiver must open this name from the app's own private files to read the image.
            intent.putExtra("Result_Image_URI", "bitmap_beauty.png");
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // The screen stays open with its edits, and Share comes back for another try.
            this.activity.findViewById(R.id.progressSave).setVisibility(View.INVISIBLE);
            this.activity.shareView.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity, R.string.error_save_image);
        }
    }

    public VelneViaSaveTask(VelneViaActivity activity) {
        this.activity = activity;
    }
}
