/*
 * Receives the rendered result bitmap from the GL surface view and writes it as PNG into the
 * private file "temp". It then finishes the stretch activity with RESULT_OK and a fade transition.
 * The result Intent carries no extras, so the caller must already know the file name. On an
 * IOException it restores the save controls instead.
 */
package app.stretch.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import app.image.util.AppUtils;

import java.io.IOException;
import java.io.OutputStream;

import org.wysaid.view.ImageGLSurfaceView;

public class SaveBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final StretchActivity activity;

    public SaveBitmapCallback(StretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void get(Bitmap bitmap) {
        try {
            // An earlier private "temp" file is replaced.
            OutputStream openFileOutput = activity.openFileOutput("temp", Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, openFileOutput);
            openFileOutput.close();
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            // Called right after finish so the fade animations replace the default exit
            // transition.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (IOException e) {
            e.printStackTrace();
            // The screen stays open with its stretch, and Save comes back for another try.
            activity.runOnUiThread(() -> {
                activity.loadingView.setVisibility(View.INVISIBLE);
                activity.saveButton.setVisibility(View.VISIBLE);
                AppUtils.showToast(activity, R.string.error_save_image);
            });
        }
    }
}
