// Stand-in for ColorPickerClickListener of QuadFlask's colorpicker (com.flask.colorpicker.builder), which is not
// served: the dialog's positive button hands it the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
