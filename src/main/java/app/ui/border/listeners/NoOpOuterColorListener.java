package app.ui.border.listeners;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import e.f.a.e_2;

/**
 * Ignores every value and keeps no reference to the fragment.
 */
public class NoOpOuterColorListener implements e_2 {
    public NoOpOuterColorListener(BorderFragment fragment) {
        // Empty implementation
    }

    @Override
    public void a(int newColor) {
        // No action performed
    }
}
