/*
 * Undoes one eraser step by dropping the top of the undo stack, then refreshes the undo and redo
 * buttons and redraws.
 */
package app.editor.overlay;

import android.view.View;

import eraser.EraserView;

public final class UndoListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        EraserView eraserView = fragment.currentSticker;
        // An empty stack makes remove(-1) throw, so this must run only while there is something to
        // undo.
        eraserView.undoStack.remove(eraserView.undoStack.size() - 1);
        eraserView.updateUndoButton();
        eraserView.updateRedoButton();
        eraserView.invalidate();
    }

    public UndoListener(EditorFragment editor) {
        fragment = editor;
    }
}
