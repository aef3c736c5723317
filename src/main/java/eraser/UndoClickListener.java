package eraser;

/**
 * Steps a BlurEraserView back or forward through its history.
 */
public interface UndoClickListener {
    void undo();

    void redo();
}
