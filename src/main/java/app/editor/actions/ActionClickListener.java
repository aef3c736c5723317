/*
 * Click handler that sends every click to the editor's confirmDiscard, whichever view was clicked;
 * it keeps no state of its own.
 */
package app.editor.actions;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ActionClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDiscard();
    }
}
