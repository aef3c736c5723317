package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideRcvMenuAction implements Runnable {
    @Override
    public final void run() {
        // 8 is View.GONE, so the menu is hidden without keeping its space.
        fragment.rcvMenu.setVisibility(8);
    }

    public final EffectFragment fragment;
    public HideRcvMenuAction(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
