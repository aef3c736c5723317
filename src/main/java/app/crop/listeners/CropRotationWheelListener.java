/*
 * Links the horizontal wheel to the crop image's rotation: scrolling stops running animations,
 * each step rotates the image and updates the label, and the end of a scroll fits the image back
 * to the bounds.
 */
package app.crop.listeners;

import com.solvalor.newpiceditorrepo.custom.HorizontalProgressWheelView;
import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

public class CropRotationWheelListener implements HorizontalProgressWheelView.ProgressWheelListener {

    public final CropActivity activity;

    public CropRotationWheelListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.cropImageView.cancelAllAnimations();
    }

    @Override
    public void onScrollEnd() {
        activity.cropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public void onWheelScrolled(float delta, float totalDistance) {
        // The wheel delta is divided by 42, so a delta of 84 rotates by 2 degrees.
        activity.cropImageView.rotate(delta / 42);
        activity.setDegreeText(activity.cropImageView.getCurrentAngle());
    }
}
