/*
 * Records the selected position in fragment.selectedIndex, which OpacitySeekListener reads; index
 * 0 resets the mask instead of applying alpha.
 */
package app.mask.listeners;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class ModeSelectListener implements FilterAdapter.FilterSelectListener {

    public final MaskFragment fragment;

    public ModeSelectListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.selectedIndex = position;
    }
}
