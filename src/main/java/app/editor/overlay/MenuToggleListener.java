/*
 * Toggles the adjust panel for the selected sticker and closes the background panel first, so this
 * listener never leaves both open. Without a selected sticker it only shows a toast.
 */
package app.editor.overlay;

import android.view.View;
import android.widget.Toast;

import com.solvalor.newpiceditorrepo.ui.viewCustom.MenuConstrainLayout;

public final class MenuToggleListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean z = true;
        if (fragment.stickerView == null) {
            Toast.makeText(fragment.context, "Select photo", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        fragment.backgroundMenu.setSelected(false);
        fragment.extendsBackgroundLayout.setVisibility(View.INVISIBLE);
        // A second tap on an open adjust panel closes it and clears its menu highlight.
        if (fragment.adjustLayout.getVisibility() == View.VISIBLE) {
            fragment.adjustLayout.setVisibility(View.INVISIBLE);
            fragment.adjustMenu.setSelected(false);
            return;
        }
        // The panel has just been made visible, so the check below marks the menu as selected.
        fragment.adjustLayout.setVisibility(View.VISIBLE);
        MenuConstrainLayout relativeLayout = fragment.adjustMenu;
        if (fragment
                .adjustLayout.getVisibility() != View.VISIBLE) {
            z = false;
        }
        relativeLayout.setSelected(z);
    }

    public MenuToggleListener(EditorFragment editor) {
        fragment = editor;
    }
}
