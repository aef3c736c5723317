/*
 * Applies the color confirmed with the picker's OK button: the outer-pick button shows it as its
 * background, and the border view takes it through setColorOutter. The dialog and allColors
 * arguments are not read.
 */
package app.ui.border.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class OuterColorSelectListener implements ColorPickerClickListener {
    public final BorderFragment fragment;

    public OuterColorSelectListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        fragment.btnOuterPick.setBackgroundColor(selectedColor);
        fragment.borderView.setColorOutter(selectedColor);
    }
}
