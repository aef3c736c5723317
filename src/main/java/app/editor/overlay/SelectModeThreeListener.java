/*
 * Switches the eraser to mode 3: it clears the mode buttons' selection, marks the redraw button,
 * and sets the mode only when hasStickerListener() allows it.
 */
package app.editor.overlay;

import android.view.View;

public final class SelectModeThreeListener implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.clearEraserSelection();
        this.fragment.redrawCutButton.setSelected(true);
        // The highlight above is applied even when this check skips setMode.
        if (this.fragment.hasStickerListener()) {
            this.fragment.currentSticker.setMode(3);
        }
    }

    public SelectModeThreeListener(EditorFragment overlayFragment) {
        super();
        fragment = overlayFragment;
    }
}
