package app.ui.borderobject.listeners;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import e.f.a.e_2;

/**
 * Stateless, so one shared instance serves every dialog. The value read is discarded.
 */
public final class NoOpColorListener implements e_2 {
    public static final NoOpColorListener instance = new NoOpColorListener();

    @Override
    public final void a(int newColor) {
        int defaultValue = BorderBitmapFragment.DEFAULT_FLAG;
    }
}
