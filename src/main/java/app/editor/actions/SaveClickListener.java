/*
 * Starts the editor's save task on each click with false; SaveRunnable starts the same task with
 * true.
 */
package app.editor.actions;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public SaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.new SaveImageTask(false).execute();
    }
}
