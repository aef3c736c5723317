/*
 * Seek bar listener that forwards every progress change to onValueChanged with no throttling,
 * including changes made in code, and shows user-made values in an optional label. Start and stop
 * of tracking are ignored.
 */
package app.base;

import android.widget.SeekBar;
import android.widget.TextView;

import app.image.util.AppUtils;

public abstract class ValueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public TextView valueLabel;

    public abstract void onValueChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onValueChanged(seekBar, progress, fromUser);
        if (fromUser && this.valueLabel != null) {
            AppUtils.setValueText(progress, "", this.valueLabel);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
