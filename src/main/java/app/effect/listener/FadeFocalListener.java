/*
 * Sets the focal view's fade from a seek bar, passing 0 and 255 to mapProgress as the range.
 */
package app.effect.listener;

import android.widget.SeekBar;

import app.base.ThrottledSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class FadeFocalListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public FadeFocalListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, unlike in FadeFocalUserListener, so progress set in code
        // also changes the fade.
        float value = fragment.mapProgress(progress, 0f, 255f);
        fragment.focalView.setFadeFocal(value);
    }
}
