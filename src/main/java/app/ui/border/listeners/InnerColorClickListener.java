/*
 * Opens a flower-wheel color picker when the inner-color control is clicked, and sends the chosen
 * color back into the border fragment. Moving the wheel reaches NoOpInnerColorListener and Cancel
 * reaches NoOpDialogListener, and both ignore the event. Only the OK button, through
 * InnerColorSelectListener, changes the inner-pick button and the border view.
 */
package app.ui.border.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class InnerColorClickListener implements View.OnClickListener {
    public final BorderFragment fragment;

    public InnerColorClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment borderFragment = fragment;
        // The dialog opens at this fixed color on every click, because nothing here reads the
        // current inner color back.
        int defaultColor = -1;
        int density = 12;
        // getActivity supplies the dialog context, so the fragment must be attached to an activity
        // when the click arrives.
        ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(borderFragment.getActivity());
        pickerBuilder.setTitle("Choose color");
        pickerBuilder.initialColor(defaultColor);
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        pickerBuilder.density(density);

        OnColorSelectedListener noOpListener = new NoOpInnerColorListener(borderFragment);
        pickerBuilder.setOnColorSelectedListener(noOpListener);

        com.flask.colorpicker.builder.ColorPickerClickListener colorSelectListener = new InnerColorSelectListener(borderFragment);
        pickerBuilder.setPositiveButton("ok", colorSelectListener);
        DialogInterface.OnClickListener cancelListener = new NoOpDialogListener(borderFragment);
        pickerBuilder.setNegativeButton("cancel", cancelListener);

        pickerBuilder.build().show();
    }
}
