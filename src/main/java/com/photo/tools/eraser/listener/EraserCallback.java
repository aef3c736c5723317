package com.photo.tools.eraser.listener;

/**
 * Told by an eraser view whether its undo and redo have anything left to do.
 */
public interface EraserCallback {
    void onUndoStateChanged(boolean canUndo);

    void onRedoStateChanged(boolean canRedo);
}
