/*
 * On an item click, copies the texture and overlay adapters' selected positions into
 * fragment.parameter and runs the mask task.
 */
package app.mask.listeners;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class HueRangeListener implements FilterAdapter.FilterClickListener {

    public final MaskFragment fragment;

    public HueRangeListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The bound is inclusive: with itemSize 5, positions 0 through 5 pass. The indexes come
        // from the adapters, not from position.
        if (position <= fragment.textureAdapter.itemSize) {
            fragment.parameter.textureIndex = fragment.textureAdapter.selectedPosition;
            fragment.parameter.overlayIndex = fragment.overlayAdapter.selectedPosition;
            fragment.runMaskTask();
        }
    }
}
