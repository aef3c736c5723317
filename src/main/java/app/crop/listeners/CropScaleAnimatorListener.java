/*
 * Applies an animated scale to the crop image step by step. Each frame divides the new animated
 * value by the previous value in scaleCrop and scales the image by that ratio around the crop
 * rectangle's centre.
 */
package app.crop.listeners;

import android.animation.ValueAnimator;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.photo.editor.features.picphoto.crop.GestureCropImageView;

public final class CropScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CropActivity activity;

    public CropScaleAnimatorListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        CropActivity activity = this.activity;

        Object animatedValue = animator.getAnimatedValue();
        float scale = (float) animatedValue;
        // Example: going from 1.2 to 1.5 scales by 1.25, so the product of all steps equals the
        // total change.
        float scaleDelta = scale / activity.scaleCrop;
        activity.scaleCrop = scale;
        GestureCropImageView imageView = activity.cropImageView;
        imageView.postScale(scaleDelta, imageView.cropRect.centerX(), activity.cropImageView.cropRect.centerY());
    }
}
