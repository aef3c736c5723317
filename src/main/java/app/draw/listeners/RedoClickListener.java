/*
 * Redo treats paths as a prefix of redoPaths and appends the redoPaths entry at index
 * paths.size(). For example, with 3 paths and 5 saved it restores entry 3, then rebuilds the
 * derived data and redraws; equal sizes mean there is nothing to redo.
 */
package app.draw.listeners;

import android.view.View;

import app.background.canvas.DrawView;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class RedoClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public RedoClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawView drawView = this.fragment.drawView;
        int size = drawView.paths.size();
        if (size != drawView.redoPaths.size()) {
            drawView.paths.add(drawView.redoPaths.get(size));
            drawView.rebuildPaths();
            drawView.rebuildBitmap();
            drawView.rebuildPreview();
            drawView.rebuildCache();
            drawView.invalidate();
        }
    }
}
