/*
 * Runnable that hides the text menu, support container and header support bar, then raises the
 * preview fragment container above its siblings. This is the same hiding
 * ShowTextPanelClickListener does, but without attaching the helper or hiding the mask.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class HidePanelsRunnable implements Runnable {
    public final TextFragment fragment;

    @Override
    public final void run() {
        this.fragment.textMenu.setVisibility(View.INVISIBLE);
        this.fragment.textSupportContainer.setVisibility(View.INVISIBLE);
        this.fragment.layoutHeaderSupport.setVisibility(View.INVISIBLE);
        this.fragment.pipFragmentContainer.bringToFront();
    }

    public HidePanelsRunnable(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
