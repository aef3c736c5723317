/*
 * Applies the color confirmed with the picker's OK button as the fill color of the fragment's
 * ShadowView. setColorFill invalidates that view, and the redraw renders it in the new color.
 */
package app.ui.borderobject.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public final class ColorFillSelectListener implements ColorPickerClickListener {
    public final BorderBitmapFragment fragment;

    public ColorFillSelectListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        ShadowView borderDrawer = fragment.borderDrawer;
        // When the fragment has no borderDrawer, the chosen color is dropped without an error.
        if (borderDrawer != null) {
            borderDrawer.setColorFill(selectedColor);
        }
    }
}
