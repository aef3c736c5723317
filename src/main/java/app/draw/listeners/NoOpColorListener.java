/*
 * A single shared listener that ignores every live color selection in the picker, so only a
 * confirming button handler acts on the chosen color.
 */
package app.draw.listeners;

import com.flask.colorpicker.OnColorSelectedListener;
import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class NoOpColorListener implements OnColorSelectedListener {
    public static final NoOpColorListener INSTANCE = new NoOpColorListener();
    @Override
    public final void onColorSelected(int newColor) {
        int i = DrawImageFragment.DEFAULT_VALUE;
    }
}
