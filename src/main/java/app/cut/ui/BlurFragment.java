/*
 * Fragment holding the blur slider. It shows the slider value in a label and passes every progress
 * change to the assigned listener.
 */
package app.cut.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public class BlurFragment extends Fragment {
    /**
     * Must be set before the slider moves, because progress changes call it directly.
     */
    public BlurListener listener;
    public View rootView;
    public SeekBar seekBar;
    public TextView countText;

    public interface BlurListener {
        void onBlurChanged(int radius);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        this.rootView = inflater.inflate(R.layout.cut_blur_fragment, container, false);
        this.seekBar = this.rootView.findViewById(R.id.seekbar_blur_cut);
        this.countText = this.rootView.findViewById(R.id.tvBlurCount);
        // Label and bar both start at 10, and the change listener is attached only after
        // setProgress, so this starting value does not reach the listener.
        this.countText.setText(String.valueOf(10));
        this.seekBar.setProgress(10);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for programmatic changes as well as user drags, so the label always matches
                // the bar.
                BlurFragment.this.countText.setText(String.valueOf(progress));
                // The bar's progress equals the progress argument here, so the listener gets the
                // same value that the label shows.
                BlurFragment.this.listener.onBlurChanged(bar.getProgress());
            }
        });
        return this.rootView;
    }
}
