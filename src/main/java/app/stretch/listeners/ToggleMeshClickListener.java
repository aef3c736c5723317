/*
 * Click listener that queues a MeshToggleTask on the GL surface view, so the flag and the filter
 * change together when that task runs.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class ToggleMeshClickListener implements View.OnClickListener {
    public final StretchActivity activity;

    @Override
    public final void onClick(View view) {
        activity.glSurfaceView.queueTask(true, new MeshToggleTask(activity));
    }

    public ToggleMeshClickListener(StretchActivity activity) {
        this.activity = activity;
    }
}
