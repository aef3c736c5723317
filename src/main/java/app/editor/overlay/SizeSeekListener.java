/*
 * Drives the eraser brush hardness from its seek bar and shows the circle preview while dragging.
 * The preview is seeded from the eraser's current size and hardness, and it is hidden on release.
 */
package app.editor.overlay;

import android.widget.SeekBar;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorFragment fragment;

    @Override
    public void onProgressChanged(SeekBar appCompatSeekBar, int i, boolean z) {
        // Progress sets both the preview and the eraser hardness, with no null check, so
        // currentSticker must exist before this bar moves.
        this.fragment.circleSizePaint.setHardness(i);
        this.fragment.currentSticker.setHardnessEraser(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar appCompatSeekBar) {
        this.fragment.circleSizePaint.setShow(true);
        this.fragment.circleSizePaint.setSize(this.fragment.currentSticker.getSizeEraser());
        this.fragment.circleSizePaint.setHardness(this.fragment.currentSticker.getHardness());
    }

    @Override
    public void onStopTrackingTouch(SeekBar appCompatSeekBar) {
        this.fragment.circleSizePaint.setShow(false);
    }

    public SizeSeekListener(EditorFragment overlayFragment) {
        this.fragment= overlayFragment;
    }
}
