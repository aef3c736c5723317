/*
 * Wheel listener that ignores every color. OuterColorClickListener registers it, so moving the
 * wheel changes nothing until OK is pressed.
 */
package app.ui.border.listeners;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import com.flask.colorpicker.OnColorSelectedListener;

public class NoOpOuterColorListener implements OnColorSelectedListener {
    public NoOpOuterColorListener(BorderFragment fragment) {
        // Empty implementation
    }

    @Override
    public void onColorSelected(int newColor) {
        // No action performed
    }
}
