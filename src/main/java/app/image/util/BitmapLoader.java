/*
 * Background job, started by AppUtils.loadBitmapAsync, that decodes a file from the activity's
 * files directory and reports back on the UI thread through runOnUiThread. A successful decode is
 * made mutable and delivered through BitmapDeliverer; a missing file or a null decode calls the
 * listener with a null bitmap. Width and height are only forwarded to the listener and play no
 * part in decoding.
 */
package app.image.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.beauty.scale.ImageUpdateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapLoader implements Runnable{

    private final Activity activity;
    /**
     * Package-private so that BitmapDeliverer can read width, height and listener.
     */
    final int width;
    final int height;
    private final String fileName;
    final ImageUpdateListener listener;

    public BitmapLoader(final ImageUpdateListener listener, int width, int height, Activity activity, String fileName) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File bitmapFile = null;
        FileInputStream fileInputStream = null;
        BitmapFactory.Options options;
        try {
            bitmapFile = new File(activity.getFilesDir(), fileName);
            options = new BitmapFactory.Options();
            options.inMutable = true;
            fileInputStream = new FileInputStream(bitmapFile);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            if (bitmap == null) {
                activity.runOnUiThread(new NullBitmapNotifier());
                return;
            }
            // inMutable is only a request, and the ARGB_8888 copy covers decodes that still come
            // back immutable; the original is recycled because only the copy is delivered.
            if (!bitmap.isMutable()) {
                Bitmap mutableCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = mutableCopy;
            }
            activity.runOnUiThread(new BitmapDeliverer(this, bitmap));
        } catch (FileNotFoundException e) {
            activity.runOnUiThread(new FileNotFoundNotifier());
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return after a null decode, so the stream is
            // always closed once opened.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class FileNotFoundNotifier implements Runnable {
        @Override
        public void run() {
            listener.onImageUpdate(null, width, height);
        }
    }

    private class NullBitmapNotifier implements Runnable {
        @Override
        public void run() {
            listener.onImageUpdate(null, width, height);
        }
    }
}
