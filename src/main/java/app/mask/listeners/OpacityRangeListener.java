/*
 * On an item click, copies both adapters' selected positions into fragment.parameter and runs the
 * mask task.
 */
package app.mask.listeners;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class OpacityRangeListener implements FilterAdapter.FilterClickListener {

    public final MaskFragment fragment;

    public OpacityRangeListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The bound is inclusive and checked against the overlay adapter. For example, with
        // itemSize 3, positions 0 through 3 pass.
        if (position <= fragment.overlayAdapter.itemSize) {
            fragment.parameter.textureIndex = fragment.textureAdapter.selectedPosition;
            fragment.parameter.overlayIndex = fragment.overlayAdapter.selectedPosition;
            fragment.runMaskTask();
        }
    }
}
