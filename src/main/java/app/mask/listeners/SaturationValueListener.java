/*
 * Stores the selected position as parameter.overlayIndex without running a task; the range click
 * listeners later overwrite it from overlayAdapter.selectedPosition.
 */
package app.mask.listeners;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class SaturationValueListener implements FilterAdapter.FilterSelectListener {

    public final MaskFragment fragment;

    public SaturationValueListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.parameter.overlayIndex = position;
    }
}
