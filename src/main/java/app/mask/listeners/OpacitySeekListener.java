/*
 * Drives the overlay opacity from a seek bar and shows the raw progress in tvOpacityCount on every
 * change. When fragment.selectedIndex is nonzero, it sets the overlayPaint alpha and runs
 * applyMask. Index 0 instead replaces maskBitmap with a fresh copy of sourceBitmap and redraws
 * canvasView. Drag updates are throttled to one per 350 ms through the shared lastTimestamp, and
 * the stop handler applies the final value.
 */
package app.mask.listeners;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MaskFragment fragment;

    public OpacitySeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int progressValue = seekBar.getProgress();
        fragment.tvOpacityCount.setText(String.valueOf(progressValue));
        if (System.currentTimeMillis() - fragment.lastTimestamp > 350) {
            fragment.lastTimestamp = System.currentTimeMillis();
            // selectedIndex is set by ModeSelectListener.
            if (fragment.selectedIndex != 0) {
                // The result of progressToValue with bounds 0 and 255 is truncated by the cast, so
                // 127.9 becomes alpha 127.
                fragment.overlayPaint.setAlpha((int) fragment.progressToValue(progressValue, 0f, 255f));
                fragment.applyMask();
            } else {
                // In mode 0 the slider value is ignored. The mask becomes an unaltered ARGB_8888
                // copy, which is mutable because of the true flag.
                fragment.maskBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                fragment.canvasView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progressValue = seekBar.getProgress();
        fragment.tvOpacityCount.setText(String.valueOf(progressValue));
        if (fragment.selectedIndex != 0) {
            fragment.overlayPaint.setAlpha((int) fragment.progressToValue(progressValue, 0f, 255f));
            fragment.applyMask();
        } else {
            fragment.maskBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            fragment.canvasView.invalidate();
        }
    }
}
