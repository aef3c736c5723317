/*
 * Maps the opacity slider onto an alpha for the preview brush and labels the raw slider
 * percentage.
 */
package app.draw.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class BrushOpacityChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value = (int) fragment.percentToValue(progress, 0f, 255f);
        fragment.previewView.clearCanvas();
        fragment.previewView.setOpacityBrush(value);
        // The label shows progress, not the mapped alpha, so a slider at 50 reads "50 %" even
        // though the preview receives a value in the 0 to 255 range.
        AppUtils.setValueText(progress, " %", label);
    }

    public BrushOpacityChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }
}
