/*
 * Feeds the size jitter slider into the preview view and labels the raw percentage rather than the
 * stored value.
 */
package app.draw.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class SizeJitterChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppUtils.setValueText(progress, " %", label);
        fragment.previewView.clearCanvas();
        // The bounds are passed high first, 1 then 0.3, and the result stays a float because the
        // jitter range is fractional.
        float val = fragment.percentToValue(progress, 1f, 0.3f);
        fragment.previewView.setRangeSizeJitter(val);
    }

    public SizeJitterChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }
}
