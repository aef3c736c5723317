/*
 * Callback that receives an updated bitmap together with a width and height.
 */
package app.beauty.scale;

import android.graphics.Bitmap;

public interface ImageUpdateListener {
    void onImageUpdate(Bitmap bitmap, int width, int height);
}
