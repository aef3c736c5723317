/*
 * A single shared instance that receives live colour changes from the picker dialog, before OK or
 * Cancel is pressed.
 */
package app.sticker.listener;

import com.flask.colorpicker.OnColorSelectedListener;
import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class ColorChangedListener implements OnColorSelectedListener {

    /**
     * One instance is reused by every picker dialog the colour-picker click listener builds.
     */
    public static final ColorChangedListener instance = new ColorChangedListener();

    @Override
    public final void onColorSelected(int color) {
        int defaultColor = StickerFragment.DEFAULT_VALUE;
    }
}
