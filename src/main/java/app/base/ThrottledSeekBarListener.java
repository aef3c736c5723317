/*
 * Seek bar listener that passes progress to onValueChanged at most once per 250 ms during a drag,
 * and once more when the drag ends, so the final value is always delivered. The optional value
 * label updates on every user change, throttled or not.
 */
package app.base;

import android.widget.SeekBar;
import android.widget.TextView;

import app.image.util.AppUtils;

public abstract class ThrottledSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public long lastUpdate = 0;
    public TextView valueLabel;

    public abstract void onValueChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onValueChanged(seekBar, seekBar.getProgress(), true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forward changes at most every 250 ms while dragging
        if (System.currentTimeMillis() - this.lastUpdate > 250) {
            // Example: drag starts at 0 ms, changes at 100 and 260 ms; only 260 passes, and the
            // next must come after 510.
            this.lastUpdate = System.currentTimeMillis();
            onValueChanged(seekBar, progress, fromUser);
        }
        if (fromUser && this.valueLabel != null) {
            AppUtils.setValueText(progress, "", this.valueLabel);
        }
    }
}
