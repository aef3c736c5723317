/*
 * Turns seek bar moves made by the user into a blur radius on the focal view.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ThrottledSeekBarListener;

public class BlurRadiusSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public BlurRadiusSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (fromUser) {
            // Changes made in code are ignored; the progress goes through mapProgress with bounds
            // 0 and 0.1.
            fragment.focalView.setValueBlurRadius(fragment.mapProgress(value, 0.0f, 0.1f));
        }
    }
}
