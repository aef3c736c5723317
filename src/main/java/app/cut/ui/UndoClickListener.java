/*
 * Undo for the eraser view. It removes the last path from the visible list for the current mode
 * and leaves the full history list as it is, so redo can append that path again.
 */
package app.cut.ui;

import android.graphics.Path;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.EraserView;

import java.util.List;

public class UndoClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public UndoClickListener(CutActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        EraserView view = this.activity.eraserView;
        if (view == null) {
            return;
        }
        // An empty list is left alone, but the view is still redrawn below.
        if (view.maskMode) {
            if (view.maskPaths.size() > 0) {
                List<Path> list = view.maskPaths;
                list.remove(list.size() - 1);
            }
        } else if (view.eraserPaths.size() > 0) {
            List<Path> list2 = view.eraserPaths;
            list2.remove(list2.size() - 1);
        }
        view.invalidate();
    }
}
