/*
 * Starts the crop export by showing progress and hiding the done button. It then stops animations
 * on the crop view and captures the image state. A BitmapCropTask then runs on AsyncTask's thread
 * pool with the crop rectangle, image corners, scale, angle and output settings. Its
 * CropBitmapCallback finishes the activity on success or brings the button back on failure.
 */
package app.crop.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.photo.editor.features.picphoto.crop.GestureCropImageView;
import com.yalantis.ucrop.task.BitmapCropTask;

import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.util.RectUtils;

public final class CropSaveClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropSaveClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        CropActivity activity = this.activity;

        View progressView = activity.findViewById(R.id.progressSave);
        // Progress shows and the done button hides.
        progressView.setVisibility(View.VISIBLE);
        activity.btnDone.setVisibility(View.INVISIBLE);
        // The output is PNG at quality 100; PNG is lossless, so the quality value does not change
        // the pixels.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

        CropBitmapCallback callback = new CropBitmapCallback(activity);

        GestureCropImageView imageView = activity.cropImageView;
        int quality = 100;
        Bitmap.CompressFormat format = compressFormat;

        GestureCropImageView cropView = imageView;
        cropView.cancelAllAnimations();
        // Cancelling animations first keeps the image from moving while its state is captured into
        // ImageState.
        cropView.setImageToWrapCropBounds(false);
        // trapToRect turns the four image corner points into their bounding rectangle.
        ImageState imageState = new ImageState(cropView.cropRect, RectUtils.trapToRect(cropView.imageCorners), cropView.getCurrentScale(), cropView.getCurrentAngle());
        CropParameters cropParameters = new CropParameters(cropView.maxResultWidth, cropView.maxResultHeight, format, quality, cropView.getImageInputPath(), cropView.getImageOutputPath(), cropView.getExifInfo());
        (new BitmapCropTask(cropView.getViewBitmap(), imageState, cropParameters, callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
