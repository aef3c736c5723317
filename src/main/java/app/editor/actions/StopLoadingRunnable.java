package app.editor.actions;

import com.airbnb.lottie.LottieAnimationView;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public final class StopLoadingRunnable implements Runnable {
    public final EditActivity activity;

    public StopLoadingRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cancels the dialog, then pauses the loading animation; it touches views, so it must run
        // on the UI thread.
        activity.loadingDialog.cancel();
        LottieAnimationView loadingView = activity.loadingView;
        loadingView.pauseAnimation();
    }
}
