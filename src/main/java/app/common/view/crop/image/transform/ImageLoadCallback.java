package app.common.view.crop.image.transform;

import android.graphics.Bitmap;

import com.photo.editor.features.picphoto.crop.GestureCropImageView;
import com.yalantis.ucrop.model.ExifInfo;

/**
 * Puts a bitmap decoded by BitmapLoader into the crop view, with the files it came from and goes to.
 */
public class ImageLoadCallback {
    public final GestureCropImageView view;

    public ImageLoadCallback(GestureCropImageView view) {
        this.view = view;
    }

    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
        view.imageInputPath = imageInputPath;
        view.imageOutputPath = imageOutputPath;
        view.exifInfo = exifInfo;
        view.setImageBitmap(bitmap);
    }
}
