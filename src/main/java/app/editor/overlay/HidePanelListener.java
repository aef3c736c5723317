/*
 * Hides the eraser panel with INVISIBLE; the eraser view stays attached, so EnableEditListener can
 * bring the panel back without making a new eraser.
 */
package app.editor.overlay;

import android.view.View;

public final class HidePanelListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.stickerEditLayout.setVisibility(View.INVISIBLE);
    }

    public HidePanelListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
