/*
 * Drives the eraser size slider by turning slider progress into a pixel size. That size goes to
 * the drawing view, the px label and the circleSizePaint preview, which shows only during a drag.
 */
package app.draw.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

import app.image.util.AppUtils;

public class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public EraserSizeSeekListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is mapped over a 1..128 px range, and the int cast drops any fraction, so every
        // consumer below gets the same whole-pixel value.
        int value = (int) fragment.percentToValue(progress, 1f, 128f);
        fragment.drawView.setSizeEraser(value);
        AppUtils.setValueText(value, " px", fragment.tvAmount);
        fragment.circleSizePaint.setSize(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The preview takes the current hardness and size here, so it is correct before any
        // progress change arrives.
        fragment.circleSizePaint.setShow(true);
        fragment.circleSizePaint.setHardness(fragment.drawView.getHardnessEraser());
        fragment.circleSizePaint.setSize((int) fragment.drawView.getSizeEraser());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
    }
}
