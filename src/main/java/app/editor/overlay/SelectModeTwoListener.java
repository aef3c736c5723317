/*
 * Switches the eraser to mode 2: it clears the mode buttons' selection, marks the eraser button,
 * and sets the mode only when hasStickerListener() allows it.
 */
package app.editor.overlay;

import android.view.View;

public final class SelectModeTwoListener implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.clearEraserSelection();
        this.fragment.eraserCutButton.setSelected(true);
        // The highlight above is applied even when this check skips setMode.
        if (this.fragment.hasStickerListener()) {
            this.fragment.currentSticker.setMode(2);
        }
    }

    public SelectModeTwoListener(EditorFragment overlayFragment) {
        super();
        fragment = overlayFragment;
    }
}
