package com.editor.app.background.listener;

import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;

import app.adapter.BrushAdapter;
import listeners.PositionChangeListener;

/**
 * A tap on a custom brush: moves the highlight and hands that brush's images to the canvas.
 */
public class BrushSelectListener implements PositionChangeListener {
    public final BrushFragment fragment;

    public BrushSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int position) {
        BrushAdapter adapter = fragment.brushAdapter;
        adapter.previousIndex = adapter.selectedIndex;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(adapter.previousIndex);
        adapter.notifyItemChanged(position);
        fragment.loadBrushBitmaps(position);
        fragment.paintView.setBitmaps(fragment.brushBitmaps);
    }
}
