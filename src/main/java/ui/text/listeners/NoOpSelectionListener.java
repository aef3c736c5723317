/*
 * Stateless colour picker listener that ignores every selected colour; the one static instance is
 * meant to be shared.
 */
package ui.text.listeners;

import com.flask.colorpicker.OnColorSelectedListener;

public final class NoOpSelectionListener implements OnColorSelectedListener {
    public static final NoOpSelectionListener instance = new NoOpSelectionListener();

    @Override
    public final void onColorSelected(int i) {
    }
}
