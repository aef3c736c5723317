package app.editor.overlay;

import eraser.EraserView;

/**
 * EnableEditListener registers one instance for each new EraserView.
 */
public class UndoStageListener implements EraserView.UndoRedoListener {
    public final OverlayFragment fragment;

    public UndoStageListener(OverlayFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
