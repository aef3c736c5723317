/*
 * Seek bar listener for eraser hardness. Each progress change goes to the eraser view and to the
 * on-screen brush preview, and is stored as "hardness" in the private "setting" preferences. While
 * the user drags, the preview circle is shown, seeded from the eraser's current hardness, and it
 * is hidden when the drag stops.
 */
package app.sticker.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public class EraserHardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public EraserHardnessSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // getActivity() must return the host here, so this runs only while the fragment is
        // attached.
        SharedPreferences pre = fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.commit();

        fragment.eraserView.setHardnessEraser(progress);
        fragment.circleSizePaint.setHardness(progress);

        editor.putInt("hardness", progress);
        // commit() writes to disk synchronously, once for each progress step.
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
        if (fragment.eraserView != null) {
            // The preview starts from the eraser's stored hardness, so it matches before the first
            // progress change arrives.
            fragment.circleSizePaint.setHardness(fragment.eraserView.getHardness());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
    }

}
