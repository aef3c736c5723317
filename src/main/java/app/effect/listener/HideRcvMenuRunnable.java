package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideRcvMenuRunnable implements Runnable {
    @Override
    public final void run() {
        // The menu is hidden and frees its layout space.
        fragment.rcvMenu.setVisibility(View.GONE);
    }

    public final EffectFragment fragment;
    public HideRcvMenuRunnable(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
