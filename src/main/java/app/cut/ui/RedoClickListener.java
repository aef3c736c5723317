/*
 * Redo for the eraser view. Each mode's visible path list is treated as a prefix of its full
 * history list, and redo appends the next history entry to the list for the current mode, mask or
 * eraser.
 */
package app.cut.ui;

import android.graphics.Path;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.EraserView;

import java.util.List;

public class RedoClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public RedoClickListener(CutActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        EraserView view = this.activity.eraserView;
        if (view == null) {
            return;
        }
        List<Path> drawDataArray;
        // Restores the next path from the full history, if one was undone.
        if (view.maskMode) {
            drawDataArray = view.maskPaths;
            // With 2 of 3 history paths shown, the entry at index 2 is appended; when the sizes
            // match, nothing is added.
            if (drawDataArray.size() < view.maskAllPaths.size()) {
                drawDataArray.add(view.maskAllPaths.get(drawDataArray.size()));
            }
        } else {
            drawDataArray = view.eraserPaths;
            if (drawDataArray.size() < view.eraserAllPaths.size()) {
                drawDataArray.add(view.eraserAllPaths.get(drawDataArray.size()));
            }
        }
        // Redraws even when nothing was restored.
        view.invalidate();
    }
}
