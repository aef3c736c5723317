/*
 * Seek bar listener for eraser size. Each progress change resizes the eraser view and the preview
 * circle, and is saved as "size" in the private "setting" preferences. Touch start shows the
 * circle at the eraser's current size, and touch stop hides it again.
 */
package app.sticker.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public EraserSizeSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // getActivity() must be non-null, so the bar may only move while the fragment is attached.
        SharedPreferences pre = fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.commit();

        fragment.eraserView.setSizeEraser(progress);
        fragment.circleSizePaint.setSize(progress);
        // The stored value is the raw progress, the same number given to the eraser and to the
        // preview.
        editor.putInt("size", progress);
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
        if(fragment.eraserView != null) {
            // Seeding from the eraser keeps the preview at the real size even when the user taps
            // without moving the bar.
            fragment.circleSizePaint.setSize(fragment.eraserView.getSizeEraser());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);

    }
}
