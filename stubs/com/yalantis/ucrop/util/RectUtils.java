// Stand-in for uCrop (com.yalantis:ucrop, not served here): the rectangle that bounds 4 corner points.
package com.yalantis.ucrop.util;

import android.graphics.RectF;

public class RectUtils {
    public static RectF trapToRect(float[] array) {
        RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            r.left = Math.min(r.left, array[i - 1]);
            r.top = Math.min(r.top, array[i]);
            r.right = Math.max(r.right, array[i - 1]);
            r.bottom = Math.max(r.bottom, array[i]);
        }
        return r;
    }
}
