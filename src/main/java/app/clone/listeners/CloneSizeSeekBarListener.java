/*
 * Sets the eraser stroke width from a seek bar in the same way the hardness listener works. The
 * size circle appears when a drag starts. Each user change updates the eraser, the px label and
 * the circle, and the circle hides on release.
 */
package app.clone.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import app.image.util.AppUtils;

public class CloneSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    public final CloneImageActivity activity;

    public CloneSizeSeekBarListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.circleSize.setShow(true);
        activity.circleSize.setSize((int) activity.mapProgress(activity.skbSize.getProgress(), 1, 128));
        activity.circleSize.setHardness(activity.skbHardness.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
        if (!isTouch)
            return;

        // The stroke width and the preview circle both use the progress mapped through mapProgress
        // with 1 and 128, while the label shows the raw progress.
        activity.eraserView.setStrokeWidth(activity.mapProgress(progress, 1, 128));
        AppUtils.setValueText(progress, " px", activity.tvSizeCount);
        activity.circleSize.setSize((int) activity.mapProgress(progress, 1, 128));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.circleSize.setShow(false);
    }
}
