/*
 * Undoes the last eraser step by dropping the newest bitmap from the eraser's history. In mode -3
 * it redraws the canvas from a remaining history item. It then refreshes the view and rebuilds
 * currentBitmap from originalBitmap.
 */
package app.clone.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import app.editor.core.feature.eraser.EraserCanvas;

import app.image.util.AppUtils;

public final class CloneUndoClickListener implements View.OnClickListener {


    public final CloneImageActivity activity;

    public CloneUndoClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EraserCanvas eraser = activity.eraserView;
        // Undo needs at least two entries, because one is removed and another must remain to
        // redraw from; with zero or one entry the click changes nothing.
        if (eraser.bitmapHistory.isEmpty() || eraser.bitmapHistory.size() == 1)
            return;

        eraser.bitmapHistory.remove(eraser.bitmapHistory.size() - 1);
        // Only in mode -3 is the canvas redrawn, from the history item AppUtils.getFromEnd returns.
        if (eraser.mode == -3){

            eraser.beginRedraw();
            Bitmap baseBitmap = (Bitmap) AppUtils.getFromEnd(eraser.bitmapHistory, 1);
            eraser.canvas.drawBitmap(baseBitmap, 0, 0, null);
            eraser.endRedraw();

        }
        eraser.invalidate();
        eraser.refreshState();
        // currentBitmap is rebuilt from originalBitmap after every undo, whatever the mode.
        eraser.currentBitmap = Bitmap.createBitmap(eraser.originalBitmap);
    }
}
