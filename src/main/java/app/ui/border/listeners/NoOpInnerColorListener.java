/*
 * Wheel listener that ignores every color. InnerColorClickListener registers it, so moving the
 * wheel changes nothing until OK is pressed.
 */
package app.ui.border.listeners;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import com.flask.colorpicker.OnColorSelectedListener;

public class NoOpInnerColorListener implements OnColorSelectedListener {
    public NoOpInnerColorListener(BorderFragment fragment) {
        // No action performed
    }

    @Override
    public void onColorSelected(int newColor) {
        // No action taken
    }
}
