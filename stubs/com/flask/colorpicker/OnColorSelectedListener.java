// Stand-in for OnColorSelectedListener of QuadFlask's colorpicker (com.flask.colorpicker), which is not served:
// told each colour the person touches in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
