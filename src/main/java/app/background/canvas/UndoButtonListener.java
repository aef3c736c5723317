package app.background.canvas;

import android.view.View;

/**
 * Undo button of the blur/colour-splash eraser: one step back, then the buttons follow.
 */
public class UndoButtonListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public UndoButtonListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.undoStateListener.undo();
        fragment.blurView.notifyUndoState();
    }
}
