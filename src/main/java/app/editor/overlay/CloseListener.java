/*
 * Commits the current sticker edit on click, with no check of which panel is visible, unlike
 * ApplyOrCloseListener.
 */
package app.editor.overlay;

import android.view.View;

public final class CloseListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.commitSticker();
    }

    public CloseListener(EditorFragment overlayFragment) {
        this.fragment = overlayFragment;
    }
}
