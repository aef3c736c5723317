/*
 * Toggles the background panel, and always closes the adjust panel and clears its menu first, so
 * this listener leaves at most the background panel open. The background menu's selected state is
 * then set from the panel's visibility after the toggle.
 */
package app.editor.overlay;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.viewCustom.MenuConstrainLayout;

public final class ToggleMenuListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean z = false;
        MenuConstrainLayout menuConstrainLayout;
        this.fragment.adjustMenu.setSelected(false);
        this.fragment.adjustLayout.setVisibility(View.INVISIBLE);
        // A visible panel means a second tap: the panel is hidden, and the check below clears the
        // menu highlight.
        if (this.fragment.extendsBackgroundLayout.getVisibility() == View.VISIBLE) {
            this.fragment.extendsBackgroundLayout.setVisibility(View.INVISIBLE);
            menuConstrainLayout = this.fragment.backgroundMenu;
            if (this.fragment.extendsBackgroundLayout.getVisibility() == View.VISIBLE) {
                z = true;
            }
            menuConstrainLayout.setSelected(z);
            return;
        }
        // The panel has just been shown, so the check below marks the menu as selected.
        this.fragment.extendsBackgroundLayout.setVisibility(View.VISIBLE);
        menuConstrainLayout = this.fragment.backgroundMenu;
        if (this.fragment.extendsBackgroundLayout.getVisibility() == View.VISIBLE) {
            z = true;
        }
        menuConstrainLayout.setSelected(z);
    }

    public ToggleMenuListener(EditorFragment overlayFragment) {
        fragment= overlayFragment;
    }
}
