package app.draw.listeners;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

/**
 * Shared stateless listener that changes nothing on any color callback.
 */
public final class NoOpColorListener implements e.f.a.e_2 {
    public static final NoOpColorListener INSTANCE = new NoOpColorListener();
    @Override
    public final void a(int newColor) {
        int i = DrawImageFragment.DEFAULT_VALUE;
    }
}
