package com.editor.app.background.listener;

import android.graphics.Color;

import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;

import app.adapter.ColorCalloutAdapter;

/**
 * A tap on a colour swatch: moves the highlight and sets the brush colour.
 */
public class ColorSelectListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final BrushFragment fragment;

    public ColorSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String colorCode) {
        fragment.colorAdapter.setSelectedIndex(position);
        fragment.paintView.setColor(Color.parseColor(colorCode));
    }
}
