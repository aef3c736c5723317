/*
 * A Runnable that calls selectMenuFilter(0) on the fragment given to its constructor each time it
 * runs.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class ResetEffectRunnable implements Runnable {
    @Override
    public final void run() {
        fragment.selectMenuFilter(0);
    }

    public final EffectFragment fragment;
    public ResetEffectRunnable(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
