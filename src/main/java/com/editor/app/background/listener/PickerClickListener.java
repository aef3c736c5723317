/*
 * Builds and shows a fresh picker dialog on every click, taking the fragment's context and the
 * paint view's current colour as its start. Both buttons and the builder read the fragment's
 * paintView and colorAdapter, so those must exist before the first click.
 */
package com.editor.app.background.listener;

import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;

/**
 * Opens the colour picker; OK sets the picked colour on the brush and clears the swatch highlight.
 */
public class PickerClickListener implements View.OnClickListener {
    public final BrushFragment fragment;

    public PickerClickListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder.with(fragment.getContext())
                .setTitle("Choose color")
                .initialColor(fragment.paintView.color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        fragment.paintView.setColor(selectedColor);
                        // Index -1 selects no swatch, because a colour taken from the wheel need
                        // not match any palette entry.
                        fragment.colorAdapter.setSelectedIndex(-1);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; the brush colour and the swatch highlight
                    // stay as they were.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }
}
