/*
 * Rotates the crop image a further 90 degrees on each click, then fits the image back to the crop
 * bounds, shows the new angle and animates to the wrapped bounds.
 */
package app.crop.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

public final class CropRotate90ClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropRotate90ClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

            CropActivity activity = this.activity;

            activity.cropImageView.rotate(90.0F);
            activity.cropImageView.setImageToWrapCropBounds(true);
            activity.setDegreeText(activity.cropImageView.getCurrentAngle());
            activity.animateToWrapBounds();

    }
}
