package app.beauty.slim.tasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;

import app.velnevia.color.ImageTool;

import java.io.FileOutputStream;

public final class VelneViaSaveTask implements Runnable {
    public final VelneViaActivity activity;

    @Override
    public final void run() {
        VelneViaActivity owner;
        // In hair colour mode, an ImageTool's pending changes are applied before saving; other
        // tools are skipped.
        if (this.activity.hairColorMode) {
            VelneViaActivity.EditTool tool = this.activity.currentTool;
            ImageTool imageTool = null;
            if (tool instanceof ImageTool) {
                imageTool = (ImageTool) tool;
            }

            if (imageTool != null) {
                imageTool.applyChanges();
            }
        }

        try {
            // Mode 0 is private and overwrites; the caller gets only the file name, not a path.
            FileOutputStream stream = this.activity.openFileOutput("bitmap_beauty.png", 0);
            owner = this.activity;
            owner.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            Intent intent = new Intent();
            intent.putExtra("Result_Image_URI", "bitmap_beauty.png");
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VelneViaSaveTask(VelneViaActivity activity) {
        this.activity = activity;
    }
}
