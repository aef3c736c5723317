/*
 * Passes user drags of the size bar to the effect fragment's focal view. Progress is mapped onto 1
 * to 300 by the fragment's mapProgress, so the low end is 1, not 0.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ThrottledSeekBarListener;

public class SizeSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public SizeSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.focalView.setSizeFocal(fragment.mapProgress(progress, 1, 300f));
        }
    }
}
