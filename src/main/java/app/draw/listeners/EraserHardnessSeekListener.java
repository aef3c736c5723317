/*
 * Drives the eraser hardness slider. Each progress value goes to the drawing view as hardness, to
 * the percent label and to the circleSizePaint preview. The preview is visible only between touch
 * start and touch stop.
 */
package app.draw.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

import app.image.util.AppUtils;

public class EraserHardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public EraserHardnessSeekListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.drawView.setHardnessEraser(progress);
        AppUtils.setValueText(progress, " %", fragment.tvAmountHardness);
        fragment.circleSizePaint.setHardness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // On touch start the preview is seeded with the current hardness and size, so it is
        // already correct before the first progress change arrives.
        fragment.circleSizePaint.setShow(true);
        fragment.circleSizePaint.setHardness(fragment.drawView.getHardnessEraser());
        fragment.circleSizePaint.setSize((int) fragment.drawView.getSizeEraser());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
    }
}
