/*
 * Switches to the text tool. It marks the text icon and label as active, sets brushSize to 32, and
 * reuses the editor fragment tagged textDrawFragment or creates a new one. It shows the editor
 * through EditActivity and, 200 ms later, runs TextDrawUpdater to load the DrawView's text
 * settings into it.
 */
package app.draw.listeners;

import android.os.Handler;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class TextModeClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public TextModeClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;
        // 32 is not the 22 that makes BrushDialogClickListener open its dialog, so while it stays
        // 32 a brush tap goes straight to selectDrawTool.
        fragment.brushSize = 32;
        fragment.llSb.setVisibility(View.INVISIBLE);
        fragment.resetToolIcons();
        fragment.imvText.setImageResource(R.drawable.ic_text_active);
        fragment.tvText.setTextColor(fragment.getResources().getColor(R.color.editor_selected_item));
        EditActivity editActivity = (EditActivity) fragment.getActivity();
        editActivity.textEditorFragment = (TextEditorFragment) editActivity.getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        if (editActivity.textEditorFragment == null) {
            editActivity.textEditorFragment = new TextEditorFragment();
        }
        editActivity.showFragment(editActivity.textEditorFragment, "textDrawFragment");
        // The Handler is created on the click's thread, the main thread, so TextDrawUpdater runs
        // there. If the editor cannot yet be found by its tag at that point, TextDrawUpdater does
        // nothing.
        new Handler().postDelayed(new TextDrawUpdater(fragment), 200L);
    }
}
