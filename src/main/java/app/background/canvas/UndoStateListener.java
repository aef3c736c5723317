package app.background.canvas;

/**
 * Told by the BlurEraserView whether a step back or forward is possible; enables the buttons.
 */
public class UndoStateListener {
    public final BlurEraserFragment fragment;

    public UndoStateListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    public void onStateChanged(boolean canUndo, boolean canRedo) {
        fragment.undoButton.setEnabled(canUndo);
        fragment.redoButton.setEnabled(canRedo);
        fragment.undoButton.setAlpha(canUndo ? 1f : 0.4f);
        fragment.redoButton.setAlpha(canRedo ? 1f : 0.4f);
    }
}
