/*
 * Hides the mesh and clears meshShown, then restores the deform filter and requests a redraw; all
 * of it is skipped when deformFilter is null. ModeChangeListener queues this task for its reset
 * item.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class ResetMeshTask implements Runnable {
    public final StretchActivity activity;

    @Override
    public void run() {
        StretchActivity activity = this.activity;
        CGEDeformFilterWrapper filter = activity.deformFilter;
        if (filter != null) {
            activity.meshShown = false;
            filter.showMesh(false);
            this.activity.deformFilter.restore();
            this.activity.glSurfaceView.requestRender();
        }
    }

    public ResetMeshTask(StretchActivity activity) {
        this.activity = activity;
    }
}
