/*
 * Stores the selected position as parameter.textureIndex without running a task; the range click
 * listeners later overwrite it from textureAdapter.selectedPosition.
 */
package app.mask.listeners;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class HueValueListener implements FilterAdapter.FilterSelectListener {

    public final MaskFragment fragment;

    public HueValueListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.parameter.textureIndex = position;
    }
}
