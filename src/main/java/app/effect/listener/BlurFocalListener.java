/*
 * Sets the focal view's blur from user drags on a seek bar, passing 0 and 0.002 to the fragment's
 * mapProgress as the range.
 */
package app.effect.listener;

import android.widget.SeekBar;

import app.background.canvas.FocalEffectView;
import app.base.ThrottledSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class BlurFocalListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public BlurFocalListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set in code returns here, so the blur is left untouched.
        if (!fromUser) return;
        FocalEffectView view = fragment.focalView;
        float value = fragment.mapProgress(progress, 0f, 0.002f);
        view.setBlurFocal(value);
    }
}
