package app.stretch.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Writes the rendered bitmap to the private file "temp" and returns RESULT_OK.
 */
public class SaveBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final StretchActivity activity;

    public SaveBitmapCallback(StretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void get(Bitmap bitmap) {
        try {
            // Mode 0 is MODE_PRIVATE, so an earlier "temp" file is replaced.
            OutputStream openFileOutput = activity.openFileOutput("temp", 0);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, openFileOutput);
            openFileOutput.close();
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
