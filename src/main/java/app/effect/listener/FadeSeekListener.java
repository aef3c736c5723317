/*
 * Passes user drags of the fade bar to the effect fragment's focal view. Progress is mapped onto 0
 * to 255 by the fragment's mapProgress, and changes not made by the user are ignored.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ThrottledSeekBarListener;

public class FadeSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public FadeSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.focalView.setFadeFocal(fragment.mapProgress(progress, 0, 255));
        }
    }
}
