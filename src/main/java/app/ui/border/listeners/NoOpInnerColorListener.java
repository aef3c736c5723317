package app.ui.border.listeners;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import e.f.a.e_2;

/**
 * Ignores every value and keeps no reference to the fragment.
 */
public class NoOpInnerColorListener implements e_2 {
    public NoOpInnerColorListener(BorderFragment fragment) {
        // No action performed
    }

    @Override
    public void a(int newColor) {
        // No action taken
    }
}
