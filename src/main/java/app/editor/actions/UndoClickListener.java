/*
 * Undo for the editor's bitmap history: it drops the newest undo entry, then refreshes the
 * buttons, the displayed bitmap and the temp image.
 */
package app.editor.actions;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public UndoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentIndex = activity.undoBitmaps.size() - 1;
        if (currentIndex == 0) return; // the first bitmap is never removed

        // Only the undo list shrinks, and the redo list keeps the entry, so RedoClickListener can
        // restore it by index.
        activity.undoBitmaps.remove(currentIndex);
        activity.updateUndoVisibility();
        activity.updateRedoVisibility();
        activity.refreshCurrentBitmap();
        activity.saveTempImage();
    }
}
