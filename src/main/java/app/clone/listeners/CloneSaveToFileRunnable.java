package app.clone.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import app.image.util.AppUtils;

import java.io.IOException;
import java.io.OutputStream;

public final class CloneSaveToFileRunnable implements Runnable {
    public final CloneImageActivity activity;

    public CloneSaveToFileRunnable(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        final CloneImageActivity activity = this.activity;

        final OutputStream fileOutputStream;
        try {
            fileOutputStream = activity.openFileOutput("temp", Context.MODE_PRIVATE);
            // PNG is lossless, so compress ignores the quality value of 100.
            activity.eraserView.getResultBitmap().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            // The result is set and the activity finished only after the stream closes. On an IO
            // error the screen stays open with its strokes, and Apply comes back for another try.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> {
                activity.progressSave.setVisibility(View.INVISIBLE);
                activity.btnApply.setVisibility(View.VISIBLE);
                AppUtils.showToast(activity, R.string.error_save_image);
            });
        }

    }
}
