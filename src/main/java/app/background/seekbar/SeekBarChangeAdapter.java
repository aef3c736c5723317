package app.background.seekbar;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.adjust.AdjustFragment;

/**
 * Seek bar of the Adjust screen: stores the value of the selected adjustment and, when the finger
 * lifts, shows the preview with it.
 */
public class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
    public final AdjustFragment fragment;

    public SeekBarChangeAdapter(AdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // After reset selectedIndex is -100 and there is no value to store.
        if (fragment.selectedIndex >= 0) {
            fragment.adjustValues[fragment.selectedIndex] = progress;
            fragment.tvCount.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.preview.setImageBitmap(fragment.buildFilteredBitmap());
    }
}
