/*
 * Sets the GL view's filter intensity from the seek value on every change, whether made by the
 * user or not.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ValueSeekBarListener;

public class BlurSeekListener extends ValueSeekBarListener {
    public final EffectFragment fragment;

    public BlurSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Float division turns progress into a fraction, so 50 gives 0.5 and 100 gives 1.0.
        fragment.mImageGLView.setFilterIntensity(value / 100f);
    }
}
