/*
 * Sets the focal view's motion blur strength from user drags on a seek bar. It writes the
 * motionBlur field directly and then calls updateMotion on the same view.
 */
package app.effect.listener;

import android.widget.SeekBar;

import app.background.canvas.FocalEffectView;
import app.base.ThrottledSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class EffectStrengthListener extends ThrottledSeekBarListener {

    public final EffectFragment fragment;

    public EffectStrengthListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set in code returns early, so neither the field nor the view changes.
        if (!fromUser) return;

        FocalEffectView focalView = fragment.focalView;
        // Strength is mapped into 0 to 1 and shows only after updateMotion().
        focalView.motionBlur = fragment.mapProgress(progress, 0f, 1f);
        focalView.updateMotion();
    }
}
