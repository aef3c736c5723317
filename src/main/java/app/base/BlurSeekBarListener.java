/*
 * Seek bar listener that sets the blur of an effect screen. Progress is mapped into the 1 to 24
 * range by the fragment's mapProgress and applied to its focalView while the user drags, and again
 * when the drag ends. It casts itself to EffectTouchListener to reach that fragment, so every
 * instance must be one. A value label, when set, shows the raw progress.
 */
package app.base;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.effect.listener.EffectTouchListener;

import app.image.util.AppUtils;

public abstract class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public long lastUpdate = 0L;
    public TextView valueLabel;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        EffectFragment fragment = ((EffectTouchListener) this).fragment;
        fragment.focalView.setBlur(fragment.mapProgress(value, 1.0f, 24.0f));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only calls within the same millisecond as lastUpdate are skipped; a second change at
        // that millisecond is dropped.
        if (System.currentTimeMillis() - this.lastUpdate > 0) {
            this.lastUpdate = System.currentTimeMillis();
            if (fromUser) {
                EffectTouchListener listener = (EffectTouchListener) this;
                EffectFragment fragment = listener.fragment;
                fragment.focalView.setBlur(fragment.mapProgress(progress, 1.0f, 24.0f));
            }

        }
        if (fromUser && this.valueLabel != null) {
            AppUtils.setValueText(progress, "", this.valueLabel);
        }
    }
}
