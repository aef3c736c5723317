/*
 * Turns the angle slider into a brush rotation on the preview view only. The main drawing view is
 * untouched until the brush settings are applied elsewhere.
 */
package app.draw.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class AngleChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The cast truncates the mapped value toward zero, and that same integer is both applied
        // and shown with a degree sign.
        int angle = (int) fragment.percentToValue(progress, 0f, 360f);
        fragment.previewView.clearCanvas();
        fragment.previewView.setAngle(angle);
        AppUtils.setValueText(angle, "\u00b0", label);
    }

    public AngleChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }
}
