/*
 * Handles a button that either commits the eraser edit or, when no eraser panel is open, tells the
 * adjust panel that loading has ended.
 */
package app.editor.overlay;

import android.view.View;

public final class ApplyOrCloseListener implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        // A visible eraser panel is taken as the sign that an edit is in progress.
        if (this.fragment.stickerEditLayout.getVisibility() == View.VISIBLE) {
            this.fragment.commitSticker();
            return;
        }
        this.fragment.adjustPanel.onLoadingChanged(false);
    }

    public ApplyOrCloseListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
