/*
 * UI-thread callback that hands a decoded bitmap, with its loader's width and height, to that
 * loader's ImageUpdateListener.
 */
package app.image.util;

import android.graphics.Bitmap;

public class BitmapDeliverer implements Runnable {
    private final Bitmap bitmap;
    private final BitmapLoader loader;

    public BitmapDeliverer(BitmapLoader bitmapLoader, Bitmap bitmap) {
        this.loader = bitmapLoader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.listener.onImageUpdate(bitmap, loader.width, loader.height);
    }
}
