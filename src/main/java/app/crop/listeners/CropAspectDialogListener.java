/*
 * Handles a click in the custom ratio dialog by reading the width and height text fields. When
 * both parse and fit within the original bitmap, it sets width divided by height as the target
 * ratio on both the overlay and the image view. It then updates the resolution label and animates
 * the image to wrap the crop bounds. Any other values produce a toast instead.
 */
package app.crop.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.photo.editor.features.picphoto.crop.OverlayView;

import app.image.util.AppUtils;

public final class CropAspectDialogListener implements DialogInterface.OnClickListener{
    public final CropActivity activity;
    public final EditText widthInput;
    public final EditText heightInput;

    public CropAspectDialogListener(CropActivity activity, EditText widthInput, EditText heightInput) {
        this.activity = activity;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CropActivity activity = this.activity;
        EditText widthInput = this.widthInput;
        EditText heightInput = this.heightInput;

        String widthText = widthInput.getText().toString();

        String heightText = heightInput.getText().toString();
        // If either field is empty, the click does nothing and no message appears.
        if (!widthText.isEmpty() && !heightText.isEmpty()) {
            int width;
            int height;
            try {
                width = Integer.parseInt(widthText);
                height = Integer.parseInt(heightText);
            } catch (NumberFormatException e) {
                // Text that is not an int, such as 3.5 or a number beyond the int range, ends the
                // click silently.
                return;
            }
            // Height must be above zero so the division below is defined, and neither side may
            // exceed the original bitmap. Example: 1600 by 900 on a 1920x1080 bitmap passes and
            // gives a ratio of about 1.778.
            if (height > 0 && width <= activity.originBitmap.getWidth() && height <= activity.originBitmap.getHeight()) {
                OverlayView overlayView = activity.overlayView;

                float aspectRatio = (float)width / (float)height;
                overlayView.setTargetAspectRatio(aspectRatio);
                activity.cropImageView.setTargetAspectRatio(aspectRatio);
                activity.updateResolutionText();
                activity.animateToWrapBounds();
            } else {

                String message = AppUtils.newBuilder("x must be smaller ")
                        .append(activity.overlayView.getCropViewRect().width())
                        .append(", y must be smaller ")
                        .append(activity.overlayView.getCropViewRect().height()).toString();

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
