/*
 * Switches the eraser to mode 4: it clears the mode buttons' selection, marks the zoom button, and
 * sets the mode only when hasStickerListener() allows it.
 */
package app.editor.overlay;

import android.view.View;

public final class SelectModeFourListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.clearEraserSelection();
        this.fragment.zoomCutButton.setSelected(true);
        // The button is highlighted even when no mode is set, because the check guards only the
        // setMode call.
        if (this.fragment.hasStickerListener()) {
            this.fragment.currentSticker.setMode(4);
        }
    }

    public SelectModeFourListener(EditorFragment overlayFragment) {
        super();
        fragment = overlayFragment;
    }
}
