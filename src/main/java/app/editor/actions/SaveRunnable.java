/*
 * When run, starts the editor's save task with true; it can be posted or scheduled like any
 * Runnable.
 */
package app.editor.actions;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class SaveRunnable implements Runnable {
    public final EditActivity activity;

    public SaveRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.new SaveImageTask(true).execute();
    }
}
