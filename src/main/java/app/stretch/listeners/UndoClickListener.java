/*
 * Click listener that queues an UndoLoopTask on the GL surface view, so the undo step and its
 * follow-up refresh run from that queue.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final StretchActivity activity;

    @Override
    public final void onClick(View view) {
        activity.glSurfaceView.queueTask(true, new UndoLoopTask(activity));
    }

    public UndoClickListener(StretchActivity activity) {
        this.activity = activity;
    }
}
