/*
 * Sets the focal view's fade from user drags on a seek bar, passing 0 and 255 to mapProgress as
 * the range.
 */
package app.effect.listener;

import android.widget.SeekBar;

import app.base.ThrottledSeekBarListener;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class FadeFocalUserListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public FadeFocalUserListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code are skipped here, unlike in FadeFocalListener.
        if (!fromUser) return;
        float value = fragment.mapProgress(progress, 0f, 255f);
        fragment.focalView.setFadeFocal(value);
    }
}
