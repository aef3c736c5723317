/*
 * Maps the inner seek bar onto the border view's inner value and echoes the number in
 * tvInnerCount. Touch start and stop need no handling.
 */
package app.ui.border.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import app.image.util.AppUtils;

public class InnerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BorderFragment fragment;

    public InnerSeekBarListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are applied, so setting the progress from code does not feed back into
        // the border view or the label.
        if (fromUser) {
            fragment.borderView.setInner(progress);
            AppUtils.setValueText(progress, "", fragment.tvInnerCount);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action required
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No action required
    }
}
