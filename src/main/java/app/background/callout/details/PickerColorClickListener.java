/*
 * Opens a colour wheel dialog on each click. The OK callback applies the chosen colour to
 * whichever callout is selected at that moment, as text colour when targetMode is 3 and as fill
 * for any other mode.
 */
package app.background.callout.details;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * Opens the colour wheel; the chosen colour goes to the selected callout's text (mode 3) or fill
 * (mode 4).
 */
public class PickerColorClickListener implements View.OnClickListener {
    public final CalloutDetailsFragment fragment;

    public PickerColorClickListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(fragment.getContext());
        builder.setTitle("Color Picker");
        // -1 is 0xFFFFFFFF, opaque white, as the starting colour.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setPositiveButton("OK", (dialog, color, colors) -> {
            // The selection is read when OK is pressed; with none, the colour is dropped.
            if (fragment.selectedCallout == null) return;
            if (fragment.targetMode == 3) {
                fragment.selectedCallout.getAutoResizeTextView().setTextColor(color);
            } else {
                fragment.selectedCallout.setColorFill(color);
            }
            // The callout renders its text view into a bitmap in onDraw, so it must be invalidated
            // for a text-colour change to show.
            fragment.selectedCallout.invalidate();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.build().show();
    }
}
