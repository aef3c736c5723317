package filter;

import android.graphics.Bitmap;

/**
 * One step of a bitmap filter chain; returns the filtered bitmap (may be the same, changed).
 */
public interface BitmapFilter {
    Bitmap apply(Bitmap bitmap);
}
