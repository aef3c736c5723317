/*
 * Turns the eraser panel's events into actions on the cut activity. Erase and redraw switch the
 * eraser view's restore mode. Size and hardness changes update the brush and call
 * applyBrushStroke, and releasing either slider removes imageView from the container. setDrawMode
 * swaps the view shown in the container between the eraser view and a new blur view.
 */
package app.cut.ui;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.CutImageView;

public class CutToolCallbacks implements EraserFragment.EraserListener {

    public final CutActivity activity;

    public CutToolCallbacks(CutActivity a) {
        this.activity = a;
    }

    public void onEraseSelected() {
        this.activity.eraserView.setRestore(false);
    }

    public void onRedrawSelected() {
        this.activity.eraserView.setRestore(true);
    }

    public void onSizeChanged(int size) {
        // While blurModeActive is set, one size change is skipped and the flag is cleared instead
        // of resizing the brush.
        if (!this.activity.blurModeActive) {
            this.activity.eraserView.setStrokeWidth(size);
            // The size path passes 0 with the size, while the hardness path passes 1 with the
            // hardness value.
            CutActivity.applyBrushStroke(this.activity, 0, size);
            return;
        }
        this.activity.blurModeActive = false;
    }

    public void onSizeStopped() {
        CutActivity cutActivity = this.activity;
        cutActivity.container.removeView(cutActivity.imageView);
    }

    public void onHardnessChanged(int progress) {
        CutActivity cutActivity = this.activity;
        // blurReady and blurPending each make one hardness change get skipped and are then
        // cleared, checked in that order; the blur radius changes only when both are false.
        if (!cutActivity.blurReady) {
            if (!cutActivity.blurPending) {
                this.activity.eraserView.setBlurRadius(progress);
                CutActivity.applyBrushStroke(this.activity, 1, progress);
            } else {
                cutActivity.blurPending = false;
            }
        } else {
            cutActivity.blurReady = false;
        }
    }

    public void onHardnessStopped() {
        CutActivity cutActivity = this.activity;
        cutActivity.container.removeView(cutActivity.imageView);
    }

    public void setDrawMode(boolean enabled) {
        CutActivity cutActivity;
        if (enabled) {
            // Draw mode puts the existing eraser view back into the emptied container.
            this.activity.container.removeAllViews();
            cutActivity = this.activity;
            cutActivity.setCanvasView(cutActivity.eraserView);
            return;
        }
        this.activity.container.removeAllViews();
        cutActivity = this.activity;
        // Leaving draw mode takes the eraser's crop as the current bitmap and builds a new blur
        // view on it with the cutout path, replacing any earlier blur view.
        cutActivity.currentBitmap = cutActivity.eraserView.getCropBitmap();
        cutActivity.blurView = new CutImageView(cutActivity, cutActivity.currentBitmap, cutActivity);
        cutActivity.blurView.setPath(cutActivity.pathCutout);
        cutActivity.blurView.setTranslate(true);
        cutActivity.setCanvasView(cutActivity.blurView);
    }
}
