/*
 * Opens a flower-wheel color picker for the ShadowView fill. Moving the wheel reaches the shared
 * NoOpColorListener, and Cancel reaches the shared DefaultDismissListener. Only OK, through
 * ColorFillSelectListener, changes the fill color.
 */
package app.ui.borderobject.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final BorderBitmapFragment fragment;

    public ColorPickerClickListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderBitmapFragment borderFragment = fragment;
        // The dialog opens at this fixed color on every click; the current fill color is not read
        // back.
        int defaultColor = -1;
        int density = 12;
        // getContext supplies the dialog context, so the fragment must be attached when the click
        // arrives.
        ColorPickerDialogBuilder currentBuilder = ColorPickerDialogBuilder.with(borderFragment.getContext());
        currentBuilder.setTitle("Color Picker");
        currentBuilder.initialColor(defaultColor);
        currentBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        currentBuilder.density(density);

        OnColorSelectedListener noOpListener = NoOpColorListener.instance;
        currentBuilder.setOnColorSelectedListener(noOpListener);

        // This class shares its simple name with the library interface, so the interface has to be
        // written with its full package name here.
        com.flask.colorpicker.builder.ColorPickerClickListener colorSelectListener = new ColorFillSelectListener(borderFragment);
        currentBuilder.setPositiveButton("OK", colorSelectListener);
        DialogInterface.OnClickListener negativeClickListener = DefaultDismissListener.instance;
        currentBuilder.setNegativeButton("Cancel", negativeClickListener);

        currentBuilder.build().show();
    }
}
