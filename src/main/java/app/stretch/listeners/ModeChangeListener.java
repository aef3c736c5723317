/*
 * Maps the item picked in the tool list to the stretch activity's touch mode, deform mode and
 * visible panel. Items 0 to 2 share touchMode 4 with the deform panel and differ only in
 * deformMode (2, 3 and 4). Item 3 switches to touchMode 1 with the restore panel. Item 4 resets
 * the mesh, and any other index changes nothing.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import app.adapter.EditToolAdapter;

public class ModeChangeListener implements EditToolAdapter.ItemSelectionListener {
    public final StretchActivity activity;

    @Override
    public void onItemSelected(int i) {
        if (i == 0) {
            this.activity.touchMode = 4;
            this.activity.restoreLayout.setVisibility(View.INVISIBLE);
            this.activity.deformLayout.setVisibility(View.VISIBLE);
            this.activity.deformMode = 2;
        } else if (i == 1) {
            this.activity.touchMode = 4;
            this.activity.restoreLayout.setVisibility(View.INVISIBLE);
            this.activity.deformLayout.setVisibility(View.VISIBLE);
            this.activity.deformMode = 3;
        } else if (i == 2) {
            this.activity.touchMode = 4;
            this.activity.restoreLayout.setVisibility(View.INVISIBLE);
            this.activity.deformLayout.setVisibility(View.VISIBLE);
            this.activity.deformMode = 4;
        } else if (i == 3) {
            // deformMode is left at its last value here, so only the items before this one set it.
            this.activity.touchMode = 1;
            this.activity.deformLayout.setVisibility(View.INVISIBLE);
            this.activity.restoreLayout.setVisibility(View.VISIBLE);
        } else if (i == 4) {
            this.activity.touchMode = 3;
            // Clearing canRestore stops the intensity seek bar from queueing restores. The reset
            // itself runs later, from the surface view's queue, through ResetMeshTask.
            this.activity.canRestore = false;
            this.activity.glSurfaceView.queueTask(true, new ResetMeshTask(activity));
            this.activity.restoreLayout.setVisibility(View.INVISIBLE);
            this.activity.deformLayout.setVisibility(View.INVISIBLE);
        }
    }

    public ModeChangeListener(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }
}
