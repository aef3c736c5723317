/*
 * Moves the deform filter one redo step forward and renders only when redo reports a change. It
 * then posts a control refresh 200 ms later, whether or not anything changed. Nothing happens
 * without a filter.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class RedoLoopTask implements Runnable {
    public final StretchActivity activity;

    @Override
    public void run() {
        CGEDeformFilterWrapper filter = activity.deformFilter;
        if (filter != null) {
            if (filter.redo()) {
                this.activity.glSurfaceView.requestRender();
            }
            // Refresh the controls shortly after the history step.
            this.activity.glSurfaceView.postDelayed(new RedrawAfterRedoTask(this), 200L);
        }
    }

    public RedoLoopTask(StretchActivity activity) {
        this.activity = activity;
    }
}
