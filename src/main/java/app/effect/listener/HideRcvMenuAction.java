/*
 * A Runnable that sets the rcvMenu of the fragment given to its constructor to GONE each time it
 * runs.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideRcvMenuAction implements Runnable {
    @Override
    public final void run() {
        // The menu is hidden without keeping its space.
        fragment.rcvMenu.setVisibility(View.GONE);
    }

    /**
     * The fragment's rcvMenu is read at run time, so it must be set by then.
     */
    public final EffectFragment fragment;
    public HideRcvMenuAction(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
