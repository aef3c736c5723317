// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage 2.x): the library renders through OpenGL ES 2.0,
// which cannot run here (no GL under Robolectric). This replacement keeps the public calls the app makes and
// does each filter's work on the CPU with Android bitmaps.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap: the image set by setImage with the current filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.filterBitmap(image);
    }
}
