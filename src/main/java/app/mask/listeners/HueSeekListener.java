/*
 * Maps a seek bar to the hue of the fragment's blendHelper and reruns applyMask. The label shows
 * the raw progress on every change. The filter update is throttled to one per 350 ms through the
 * shared lastTimestamp. onStartTrackingTouch resets that clock, and onStopTrackingTouch applies
 * the last value without the throttle.
 */
package app.mask.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MaskFragment fragment;

    public HueSeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int progressValue = seekBar.getProgress();
        // The label updates outside the throttle, so the number stays current even when the filter
        // work is skipped.
        fragment.tvHueCount.setText(String.valueOf(progressValue));
        if (System.currentTimeMillis() - fragment.lastTimestamp > 350) {
            fragment.lastTimestamp = System.currentTimeMillis();
            // The progress goes through progressToValue with bounds 0 and 360. The helper is then
            // passed to hueFilter again so that applyMask uses the new hue.
            fragment.blendHelper.setHue(fragment.progressToValue(progressValue, 0f, 360f));
            fragment.hueFilter.setFilter(fragment.blendHelper);
            fragment.applyMask();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progressValue = seekBar.getProgress();
        fragment.tvHueCount.setText(String.valueOf(progressValue));
        fragment.blendHelper.setHue(fragment.progressToValue(progressValue, 0f, 360f));
        fragment.hueFilter.setFilter(fragment.blendHelper);
        fragment.applyMask();
    }
}
