package app.common.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.model.ExifInfo;

import app.common.view.crop.image.transform.ImageLoadCallback;
import app.image.util.AppUtils;

public class BitmapLoader {
    /**
     * Decodes the input file on a worker thread, halved until it fits maxWidth x maxHeight and
     * turned upright by its EXIF orientation, and hands it to the callback on the main thread. An
     * unreadable file leaves the view empty.
     */
    public static void decodeInBackground(Context context, final Uri input, final Uri output, final int maxWidth, final int maxHeight, final ImageLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(input.getPath(), options);
                    options.inSampleSize = 1;
                    while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
                        options.inSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    final int orientation = AppUtils.getExifOrientation(input.getPath());
                    final Bitmap bitmap = AppUtils.correctOrientation(BitmapFactory.decodeFile(input.getPath(), options), orientation);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bitmap, new ExifInfo(orientation), input.getPath(), output.getPath());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
