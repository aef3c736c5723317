/*
 * Shared stateless wheel listener. onColorSelected only reads BorderBitmapFragment.DEFAULT_FLAG
 * into a local, so moving the wheel changes nothing until OK is pressed.
 */
package app.ui.borderobject.listeners;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import com.flask.colorpicker.OnColorSelectedListener;

public final class NoOpColorListener implements OnColorSelectedListener {
    public static final NoOpColorListener instance = new NoOpColorListener();

    @Override
    public final void onColorSelected(int newColor) {
        int defaultValue = BorderBitmapFragment.DEFAULT_FLAG;
    }
}
