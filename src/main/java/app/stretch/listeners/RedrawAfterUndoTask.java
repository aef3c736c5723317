/*
 * Runnable that refreshes the stretch activity's controls, reaching the activity through the
 * UndoLoopTask that posted it.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class RedrawAfterUndoTask implements Runnable {
    public final UndoLoopTask undoTask;

    @Override
    public final void run() {
        StretchActivity.refreshControls(undoTask.activity);
    }

    public RedrawAfterUndoTask(UndoLoopTask undoTask) {
        this.undoTask = undoTask;
    }
}
