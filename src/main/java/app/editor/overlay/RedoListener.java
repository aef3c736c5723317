/*
 * Redoes an eraser step: it takes the redo entry at the index equal to the undo stack's size and
 * pushes it onto the undo stack, then refreshes both buttons and redraws.
 */
package app.editor.overlay;

import android.view.View;

import eraser.EraserView;

public final class RedoListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        EraserView eraserView = fragment.currentSticker;

        int stage = eraserView.undoStack.size();
        eraserView.undoStack.add(eraserView.redoStack.get(stage));
        eraserView.updateUndoButton();
        eraserView.updateRedoButton();
        eraserView.invalidate();
    }

    public RedoListener(EditorFragment editor) {
        fragment = editor;
    }
}
