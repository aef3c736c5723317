package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class HideReceiverMenuRunnable implements Runnable {
    @Override
    public final void run() {
        // The menu is hidden and takes no layout space.
        fragment.rcvMenu.setVisibility(View.GONE);
    }

    public final EffectFragment fragment;
    public HideReceiverMenuRunnable(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
