/*
 * A Runnable that reads the fragment from the given FragmentHandler at run time and calls
 * selectFilterByIndex(0) on it.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class ResetOwnerRunnable implements Runnable {
    @Override
    public final void run() {
        EffectFragment.FragmentHandler handler = this.owner;
        handler.fragment.selectFilterByIndex(0);
    }

    public final EffectFragment.FragmentHandler owner;
    public ResetOwnerRunnable(EffectFragment.FragmentHandler owner) {
        this.owner = owner;
    }
}
