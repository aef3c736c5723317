/*
 * Returns the crop image to zero rotation, then fits it back to the crop bounds, updates the
 * degree label and animates to the bounds.
 */
package app.crop.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.photo.editor.features.picphoto.crop.GestureCropImageView;

public final class CropRotateBackClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropRotateBackClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
            CropActivity activity = this.activity;
            GestureCropImageView imageView = activity.cropImageView;
            // The negated current angle is applied as a relative rotation; at 37.5 degrees, for
            // example, the image rotates by -37.5.
            float angle = -imageView.getCurrentAngle();
            imageView.rotate(angle);
            activity.cropImageView.setImageToWrapCropBounds(true);
            activity.setDegreeText(activity.cropImageView.getCurrentAngle());
            activity.animateToWrapBounds();

    }
}
