/*
 * Redo for the editor's bitmap history: undoBitmaps' size marks the current step and redoBitmaps
 * holds the entries that can come back.
 */
package app.editor.actions;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public RedoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentIndex = activity.undoBitmaps.size();
        // Redo only acts while the undo list is shorter than the redo list. For example, with 3
        // undo and 5 redo entries, redo entry 3 is appended and the undo list grows to 4.
        if (currentIndex != activity.redoBitmaps.size()) {
            activity.undoBitmaps.add(activity.redoBitmaps.get(currentIndex));
            activity.updateUndoVisibility();
            activity.updateRedoVisibility();
            activity.refreshCurrentBitmap();
            activity.setupCropView();
            activity.saveTempImage();
        }
    }
}
