/*
 * Runnable that refreshes the stretch activity's controls, reaching the activity through the
 * RedoLoopTask that posted it.
 */
package app.stretch.listeners;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class RedrawAfterRedoTask implements Runnable {
    public final RedoLoopTask redoTask;

    @Override
    public final void run() {
        StretchActivity.refreshControls(redoTask.activity);
    }

    public RedrawAfterRedoTask(RedoLoopTask redoTask) {
        this.redoTask = redoTask;
    }
}
