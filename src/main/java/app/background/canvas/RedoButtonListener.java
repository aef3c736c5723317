package app.background.canvas;

import android.view.View;

/**
 * Redo button of the blur/colour-splash eraser: one step forward, then the buttons follow.
 */
public class RedoButtonListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public RedoButtonListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.undoStateListener.redo();
        fragment.blurView.notifyUndoState();
    }
}
