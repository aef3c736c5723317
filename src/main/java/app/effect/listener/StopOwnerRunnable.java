/*
 * A Runnable that reads the fragment from the given FragmentHandler when run and calls
 * selectMenuFilter(0) on it. ResetOwnerRunnable calls selectFilterByIndex(0) instead.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class StopOwnerRunnable implements Runnable {
    @Override
    public final void run() {
        EffectFragment.FragmentHandler handler = this.owner;
        handler.fragment.selectMenuFilter(0);
    }

    public final EffectFragment.FragmentHandler owner;
    public StopOwnerRunnable(EffectFragment.FragmentHandler owner) {
        this.owner = owner;
    }
}
