package app.background.canvas;

import android.view.View;

/**
 * Toggle button: switches between the normal state (effect everywhere, to be erased) and the
 * alternate one (effect nowhere, to be painted in with redraw), each with its own steps.
 */
public class ToggleClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public ToggleClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.blurView.alternateMode = !fragment.blurView.alternateMode;
        fragment.blurView.drawCache = null;
        fragment.blurView.previewCache = null;
        fragment.blurView.invalidate();
        fragment.blurView.notifyUndoState();
        v.setSelected(fragment.blurView.alternateMode);
    }
}
