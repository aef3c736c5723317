/*
 * Drives the eraser hardness from a seek bar. When a drag starts, the size circle appears with the
 * current size and hardness. Each change the user makes updates the eraser, the label and the
 * circle, and the circle hides on release.
 */
package app.clone.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import app.image.util.AppUtils;

public class CloneHardnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CloneImageActivity activity;

    public CloneHardnessSeekBarListener(CloneImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.circleSize.setShow(true);
        // The size comes from the size bar passed through mapProgress with 1 and 128, the same way
        // the size listener maps it, so the preview matches the brush.
        activity.circleSize.setSize((int) activity.mapProgress(activity.skbSize.getProgress(), 1, 128));
        activity.circleSize.setHardness(activity.skbHardness.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
        // Progress changes made by code are ignored; only touch drags change the eraser.
        if (!isTouch)
            return;

        activity.eraserView.setHardnessEraser(activity.mapProgress(progress, 0, 100));
        AppUtils.setValueText(progress, " %", activity.tvHardnessCount);
        activity.circleSize.setHardness(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.circleSize.setShow(false);
    }

}
