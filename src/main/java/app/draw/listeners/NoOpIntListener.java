package app.draw.listeners;

import colorpicker.OnColorChangedListener;

/**
 * Single shared color listener that ignores the color.
 */
public final class NoOpIntListener implements OnColorChangedListener {
    public static final NoOpIntListener INSTANCE = new NoOpIntListener();

    @Override
    public final void onColorChanged(int color) {
        // This read of initMarker is its only action.
        int marker = TextEditorFragment.initMarker;
    }
}
