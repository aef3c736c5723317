/*
 * Selects the zoom tool: clears the tool selection, marks the zoom button, icon and text, then
 * leaves draw mode.
 */
package app.cut.ui;

import android.view.View;

public final class ZoomButtonListener implements View.OnClickListener {
    public final EraserFragment fragment;

    public ZoomButtonListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EraserFragment f = this.fragment;
        f.resetToolSelection();
        f.zoomButton.setSelected(true);
        f.zoomIcon.setSelected(true);
        f.zoomText.setSelected(true);
        // This comes after resetToolSelection has entered draw mode, so this last call decides the
        // final mode.
        f.listener.setDrawMode(false);
    }
}
