package app.crop.listeners;

import android.net.Uri;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/**
 * Passed to BitmapCropTask, and holds the activity for the progress runnables. A written crop
 * ends the activity with RESULT_OK; a failed one only brings the done button back.
 */
public class CropBitmapCallback implements BitmapCropCallback {
    public final CropActivity activity;

    public CropBitmapCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        activity.runOnUiThread(new CropShowResultRunnable(this));
        new CropResultCallback(new CropCallbackHolder(this), activity).onDone();
    }

    @Override
    public void onCropFailure(Throwable t) {
        activity.runOnUiThread(new CropHideProgressRunnable(this));
    }
}
