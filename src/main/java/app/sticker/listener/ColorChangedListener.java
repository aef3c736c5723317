package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

/**
 * Stateless callback, shared through the single static instance.
 */
public final class ColorChangedListener implements e.f.a.e_2 {

    public static final ColorChangedListener instance = new ColorChangedListener();

    @Override
    public final void a(int color) {
        int defaultColor = StickerFragment.defaultColor;
    }
}
