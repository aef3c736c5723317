/*
 * Global layout callback that computes the image scale and offsets and applies them through
 * updateMatrix. It does this when a blur view exists and eraseMode is set.
 */
package app.cut.ui;

import android.view.ViewTreeObserver;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CutActivity activity;

    @Override
    public void onGlobalLayout() {
        // Fits the image once into the space above the tab layout.
        if (this.activity.blurView != null && this.activity.eraseMode) {
            CutActivity cutActivity = this.activity;

            // Scale fits the image height into the display minus the header: display 2000, header
            // 200 and image height 900 give 1800 / 900 = 2.0.
            cutActivity.scale = ((float) (cutActivity.displayHeight - cutActivity.applyHeader.getHeight())) / ((float) cutActivity.imageHeight);
            // Centers horizontally: display width 1080 and image width 400 at scale 2.0 give (1080
            // - 800) / 2 = 140.
            cutActivity.translateX = (((float) cutActivity.displayWidth) - (cutActivity.imageWidth * cutActivity.scale)) / 2.0f;
            // Uses the unscaled height: display 2000, header 200, tabs 300 and image 900 give
            // (1500 - 900) / 2 = 300.
            cutActivity.translateY = (((cutActivity.displayHeight - cutActivity.applyHeader.getHeight()) - cutActivity.tabLayout.getHeight()) - cutActivity.imageHeight) / 2.0f;
            cutActivity.updateMatrix();
            this.activity.eraseMode = false;
        }
    }

    public LayoutListener(CutActivity a) {
        this.activity = a;
    }
}
