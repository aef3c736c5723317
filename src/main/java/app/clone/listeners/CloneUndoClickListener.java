package app.clone.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import app.background.canvas.EraserView;

import app.utils.AppUtils;

public final class CloneUndoClickListener implements View.OnClickListener {


    public final CloneImageActivity activity;

    public CloneUndoClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EraserView eraser = activity.eraserView;
        // The first history entry is never removed, so undo does nothing once one entry or none is
        // left.
        if (eraser.bitmapHistory.isEmpty() || eraser.bitmapHistory.size() == 1)
            return;

        eraser.bitmapHistory.remove(eraser.bitmapHistory.size() - 1);
        // Only in mode -3 is the canvas redrawn, from the history item AppUtils.getItem returns.
        if (eraser.mode == -3){

            eraser.beginRedraw();
            Bitmap baseBitmap = (Bitmap) AppUtils.getItem(eraser.bitmapHistory, 1);
            eraser.canvas.drawBitmap(baseBitmap, 0, 0, null);
            eraser.endRedraw();

        }
        eraser.invalidate();
        eraser.refreshState();
        // workingBitmap is rebuilt from baseBitmap after every undo, whatever the mode.
        eraser.workingBitmap = Bitmap.createBitmap(eraser.baseBitmap);
    }
}
