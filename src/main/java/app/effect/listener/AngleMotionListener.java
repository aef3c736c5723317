/*
 * Turns user drags on a seek bar into the focal view's motion angle. The progress is scaled
 * against half of the view's current motion distance.
 */
package app.effect.listener;

import android.widget.SeekBar;

import app.background.canvas.FocalEffectView;
import app.base.ThrottledSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class AngleMotionListener extends ThrottledSeekBarListener {

    public final EffectFragment fragment;

    public AngleMotionListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        FocalEffectView view = fragment.focalView;
        // The top of the range follows the current distance, so a distance of 200 gives a top of
        // 100.
        float max = view.getDistanceMotion() / 2f;
        float value = fragment.mapProgress(progress, 0f, max);
        view.setAngleMotion(value);
    }
}
