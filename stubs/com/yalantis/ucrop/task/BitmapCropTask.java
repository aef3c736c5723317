// Stand-in for uCrop (com.yalantis:ucrop, not served here): crops the shown bitmap to the frame and
// writes it to the output path, then reports to the callback on the main thread.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Unlike uCrop, whose task crops the file at the input path in native code and copies its EXIF to
 * JPEG output, this stub crops the given view bitmap in memory, so the input path and EXIF info
 * are ignored.
 */
public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {
    private final Bitmap viewBitmap;
    private final ImageState state;
    private final CropParameters params;
    private final BitmapCropCallback callback;
    private int offsetX, offsetY, width, height;

    public BitmapCropTask(Bitmap viewBitmap, ImageState imageState, CropParameters cropParameters, BitmapCropCallback callback) {
        this.viewBitmap = viewBitmap;
        this.state = imageState;
        this.params = cropParameters;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        try {
            Bitmap source = viewBitmap;
            // A turned image is cut from the bitmap turned the same way, whose bounds are the image rectangle.
            if (state.currentAngle != 0) {
                Matrix rotate = new Matrix();
                rotate.setRotate(state.currentAngle, source.getWidth() / 2f, source.getHeight() / 2f);
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
            }
            float scale = state.currentScale;
            offsetX = Math.max(0, Math.round((state.cropRect.left - state.currentImageRect.left) / scale));
            offsetY = Math.max(0, Math.round((state.cropRect.top - state.currentImageRect.top) / scale));
            width = Math.min(source.getWidth() - offsetX, Math.round(state.cropRect.width() / scale));
            height = Math.min(source.getHeight() - offsetY, Math.round(state.cropRect.height() / scale));
            Bitmap result = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
            int maxX = params.maxResultImageSizeX, maxY = params.maxResultImageSizeY;
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float resize = Math.min((float) maxX / width, (float) maxY / height);
                result = Bitmap.createScaledBitmap(result, Math.round(width * resize), Math.round(height * resize), true);
            }
            FileOutputStream out = new FileOutputStream(params.imageOutputPath);
            result.compress(params.compressFormat, params.compressQuality, out);
            out.close();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable t) {
        if (t == null) {
            callback.onBitmapCropped(Uri.fromFile(new File(params.imageOutputPath)), offsetX, offsetY, width, height);
        } else {
            callback.onCropFailure(t);
        }
    }
}
