package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideRcvMenuRunnable implements Runnable {
    @Override
    public final void run() {
        // 8 is View.GONE, so the menu is hidden and frees its layout space.
        fragment.rcvMenu.setVisibility(8);
    }

    public final EffectFragment fragment;
    public HideRcvMenuRunnable(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
