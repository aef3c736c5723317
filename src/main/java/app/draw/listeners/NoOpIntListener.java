/*
 * A single shared color-selection listener that takes no action on the chosen color.
 */
package app.draw.listeners;

import com.flask.colorpicker.OnColorSelectedListener;

public final class NoOpIntListener implements OnColorSelectedListener {
    public static final NoOpIntListener INSTANCE = new NoOpIntListener();

    @Override
    public final void onColorSelected(int color) {
        int marker = TextEditorFragment.DEFAULT_INDEX;
    }
}
