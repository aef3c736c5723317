/*
 * Adapts the color picker's OK-button callback to ColorPickCallback. It forwards only the selected
 * color int and ignores the dialog and the array of colors.
 */
package app.draw.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class DialogIndexListener implements ColorPickerClickListener {
    public final DrawImageFragment.ColorPickCallback listener;

    public DialogIndexListener(DrawImageFragment.ColorPickCallback colorPickCallback) {
        this.listener = colorPickCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position, Integer[] values) {
        this.listener.onColorPicked(position);
    }
}
