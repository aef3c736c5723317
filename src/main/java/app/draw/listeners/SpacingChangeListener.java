/*
 * Maps the spacing slider onto a percentage between 10 and 200 for the preview brush and labels
 * that mapped value.
 */
package app.draw.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class SpacingChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int percent = (int) fragment.percentToValue(progress, 10f, 200f);
        fragment.previewView.clearCanvas();
        fragment.previewView.setPercentSpacing(percent);
        // Unlike the opacity and size jitter labels, this one shows the mapped percent, not the
        // slider progress.
        AppUtils.setValueText(percent, " %", label);
    }

    public SpacingChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }
}
