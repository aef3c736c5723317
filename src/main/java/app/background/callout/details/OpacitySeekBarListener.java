/*
 * Ties the opacity slider to the selected callout: each change, from a drag or a setProgress call,
 * updates the count label and the callout's opacity.
 */
package app.background.callout.details;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * The opacity slider (0..100) sets the selected callout's opacity and the count label.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CalloutDetailsFragment fragment;

    public OpacitySeekBarListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.tvOpacityCount.setText(String.valueOf(progress));
        // CalloutView.setOpacity turns this percent into 0..255 alpha, e.g. 50 becomes 128; the
        // label keeps the slider's raw value.
        if (fragment.selectedCallout != null) fragment.selectedCallout.setOpacity(progress);
    }

    /**
     * Only the running value matters, so the start and end of a drag do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
