/*
 * Passes user drags of the hardness bar to the effect fragment's focal view. Progress is mapped
 * onto 0 to 100 by the fragment's mapProgress, and changes not made by the user are ignored.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ThrottledSeekBarListener;

public class HardnessSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public HardnessSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.focalView.setHardness(fragment.mapProgress(progress, 0, 100));
        }
    }
}
