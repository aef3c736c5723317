/*
 * Runs on the handler's looper thread and starts a new thread for CloneSaveToFileRunnable, so the
 * PNG write does not block the thread that posted it.
 */
package app.clone.listeners;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

public final class CloneSaveRunnable implements Runnable {

    public final CloneImageActivity activity;

    public CloneSaveRunnable(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CloneImageActivity activity = this.activity;

            Thread saveResult = new Thread(new CloneSaveToFileRunnable(activity));
            saveResult.start();

    }
}
