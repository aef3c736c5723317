/*
 * Runnable that raises the stretch activity's overlay view above its siblings, reaching the
 * activity through the layout callback's outer listener.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class BringViewToFrontTask implements Runnable {
    public final StretchActivity.LayoutListener.LayoutCallback owner;

    @Override
    public final void run() {
        owner.outer.activity.overlayView.bringToFront();
    }

    public BringViewToFrontTask(StretchActivity.LayoutListener.LayoutCallback owner) {
        this.owner = owner;
    }
}
