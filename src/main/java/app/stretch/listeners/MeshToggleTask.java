/*
 * Flips the stretch activity's meshShown flag, passes the new state to the deform filter and
 * requests a redraw. Nothing changes while deformFilter is null, so the flag cannot drift from
 * what the filter shows.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class MeshToggleTask implements Runnable {
    public final StretchActivity activity;

    @Override
    public void run() {
        StretchActivity activity = this.activity;
        CGEDeformFilterWrapper filter = activity.deformFilter;
        if (filter != null) {
            activity.meshShown = !activity.meshShown;
            filter.showMesh(activity.meshShown);
            this.activity.glSurfaceView.requestRender();
        }
    }

    public MeshToggleTask(StretchActivity activity) {
        this.activity = activity;
    }
}
