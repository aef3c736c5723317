/*
 * A Runnable that sets the rcvMenu of the fragment given to its constructor to GONE whenever it
 * runs.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideRcvMenuTask implements Runnable {
    @Override
    public final void run() {
        // The menu is hidden without keeping its space.
        fragment.rcvMenu.setVisibility(View.GONE);
    }

    /**
     * The rcvMenu is read only when run, not at construction.
     */
    public final EffectFragment fragment;
    public HideRcvMenuTask(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
