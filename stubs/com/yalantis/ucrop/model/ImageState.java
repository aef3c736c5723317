// Stand-in for uCrop (com.yalantis:ucrop, not served here): where the image lies under the crop frame.
package com.yalantis.ucrop.model;

import android.graphics.RectF;

public class ImageState {
    public final RectF cropRect, currentImageRect;
    public final float currentScale, currentAngle;

    public ImageState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        this.cropRect = cropRect;
        this.currentImageRect = currentImageRect;
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
