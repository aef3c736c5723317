/*
 * Passes each seek value unchanged to the motion view as its translate value, on every change
 * including ones made in code, with no scaling.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ValueSeekBarListener;

public class TranslateSeekListener extends ValueSeekBarListener {
    public final EffectFragment fragment;

    public TranslateSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int value, boolean fromUser) {
        fragment.motionView.setTranslateValues(value);
    }
}
