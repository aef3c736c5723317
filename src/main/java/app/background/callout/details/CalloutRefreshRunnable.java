package app.background.callout.details;

import android.graphics.Matrix;

import app.background.canvas.CalloutView;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * Runs once the new callout's text view is laid out: places the callout in the middle of the
 * preview.
 */
public class CalloutRefreshRunnable implements Runnable {
    public final CalloutDetailsFragment fragment;
    public final CalloutView calloutView;

    public CalloutRefreshRunnable(CalloutDetailsFragment fragment, CalloutView calloutView) {
        this.fragment = fragment;
        this.calloutView = calloutView;
    }

    @Override
    public void run() {
        Matrix matrix = new Matrix();
        matrix.setTranslate((fragment.containerGrid.getWidth() - calloutView.getAutoResizeTextView().getWidth()) / 2f,
                (fragment.containerGrid.getHeight() - calloutView.getAutoResizeTextView().getHeight()) / 2f);
        calloutView.setCanvasMatrix(matrix);
    }
}
