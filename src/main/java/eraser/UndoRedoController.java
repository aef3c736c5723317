/*
 * Restores earlier or later drawing states of a BlurEraserView by moving an index through one of
 * two saved-bitmap lists and rebuilding a bitmap from the entry it lands on. The view's
 * alternateMode flag picks the list, index and bitmap pair that are used. The view's mode picks
 * which bitmap of that pair is replaced. Undo and redo share this state with the view, so each
 * call changes the canvas directly, clears its caches and asks it to redraw.
 */
package eraser;

import android.graphics.Bitmap;

public class UndoRedoController implements UndoClickListener {

    public final BlurEraserView canvas;

    public UndoRedoController(BlurEraserView canvas) {
        this.canvas = canvas;
    }

    @Override
    public void undo() {
        // Normal and alternate modes keep separate histories and indexes, so undo in one mode
        // leaves the other mode's position untouched.
        if (!canvas.alternateMode) {
            if (canvas.history.size() <= 0)
                return;
            // The index is clamped at 0, so undo at the oldest entry rebuilds that same entry
            // instead of failing. For example, index 0 becomes -1 and is then reset to 0.
            canvas.historyIndex--;
            if (canvas.historyIndex < 0)
                canvas.historyIndex = 0;
            // Mode 1 restores the secondary bitmap; any other mode value restores the primary one.
            if (canvas.mode == 1) {
                canvas.secondaryBitmap = Bitmap.createBitmap(canvas.history.get(canvas.historyIndex));
            } else {
                canvas.primaryBitmap = Bitmap.createBitmap(canvas.history.get(canvas.historyIndex));
            }
        } else {
            if (canvas.alternateHistory.size() <= 0)
                return;
            canvas.alternateHistoryIndex--;
            if (canvas.alternateHistoryIndex < 0)
                canvas.alternateHistoryIndex = 0;
            if (canvas.mode == 1) {
                canvas.alternateSecondaryBitmap = Bitmap.createBitmap(canvas.alternateHistory.get(canvas.alternateHistoryIndex));
            } else {
                canvas.alternatePrimaryBitmap = Bitmap.createBitmap(canvas.alternateHistory.get(canvas.alternateHistoryIndex));
            }
        }

        // Both caches are nulled so images built from the replaced bitmap are not drawn again;
        // invalidate() then asks for a redraw.
        canvas.drawCache = null;
        canvas.previewCache = null;
        canvas.invalidate();
    }

    @Override
    public void redo() {
        if (!canvas.alternateMode) {
            if (canvas.history.size() <= 0)
                return;

            canvas.historyIndex++;

            // The index is capped at the last entry. For example, with 3 entries, index 2 becomes
            // 3, equals the size, and is set back to 2.
            if (canvas.historyIndex == canvas.history.size()) {
                canvas.historyIndex = canvas.history.size() - 1;
            }
            if (canvas.mode == 1) {
                canvas.secondaryBitmap = Bitmap.createBitmap(canvas.history.get(canvas.historyIndex));
            } else {
                canvas.primaryBitmap = Bitmap.createBitmap(canvas.history.get(canvas.historyIndex));
            }
        } else {
            if (canvas.alternateHistory.size() <= 0)
                return;
            canvas.alternateHistoryIndex++;
            if (canvas.alternateHistoryIndex == canvas.alternateHistory.size()) {
                canvas.alternateHistoryIndex = canvas.alternateHistory.size() - 1;
            }
            if (canvas.mode == 1) {
                canvas.alternateSecondaryBitmap = Bitmap.createBitmap(canvas.alternateHistory.get(canvas.alternateHistoryIndex));
            } else {
                canvas.alternatePrimaryBitmap = Bitmap.createBitmap(canvas.alternateHistory.get(canvas.alternateHistoryIndex));
            }
        }
        canvas.drawCache = null;
        canvas.previewCache = null;
        canvas.invalidate();
    }
}
