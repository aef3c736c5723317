/*
 * Applies the seek value as the GL view's filter intensity on every change, including changes made
 * in code.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ValueSeekBarListener;

public class IntensitySeekListener extends ValueSeekBarListener {
    public final EffectFragment fragment;

    public IntensitySeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Dividing by 100f gives a fraction, so a progress of 25 gives an intensity of 0.25.
        fragment.mImageGLView.setFilterIntensity(value / 100f);
    }
}
