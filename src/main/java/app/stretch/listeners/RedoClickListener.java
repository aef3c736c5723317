/*
 * Click listener that queues a RedoLoopTask on the GL surface view, so the redo step and its
 * follow-up refresh run from that queue.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final StretchActivity activity;

    @Override
    public final void onClick(View view) {
        activity.glSurfaceView.queueTask(true, new RedoLoopTask(activity));
    }

    public RedoClickListener(StretchActivity activity) {
        this.activity = activity;
    }
}
