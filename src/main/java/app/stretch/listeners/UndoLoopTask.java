/*
 * Moves the deform filter one undo step back and renders only when undo reports a change. It then
 * posts a control refresh 200 ms later, whether or not anything changed. Nothing happens without a
 * filter.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class UndoLoopTask implements Runnable {
    public final StretchActivity activity;

    @Override
    public void run() {
        CGEDeformFilterWrapper filter = activity.deformFilter;
        if (filter != null) {
            if (filter.undo()) {
                this.activity.glSurfaceView.requestRender();
            }
            // Refresh the controls shortly after the history step.
            this.activity.glSurfaceView.postDelayed(new RedrawAfterUndoTask(this), 200L);
        }
    }

    public UndoLoopTask(StretchActivity activity) {
        this.activity = activity;
    }
}
