/*
 * Mirrors the eraser's undo and redo availability onto the fragment's two buttons;
 * EnableEditListener attaches it to each new eraser.
 */
package app.editor.overlay;

import eraser.EraserView;

public class UndoStageListener implements EraserView.UndoRedoListener {
    public final EditorFragment fragment;

    public UndoStageListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }

    @Override
    public void onUndoStateChanged(boolean enabled) {
        fragment.eraserUndoButton.setEnabled(enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled) {
        fragment.eraserRedoButton.setEnabled(enabled);
    }
}
