/*
 * Handles a tap on a color swatch in the callout list: the hex string becomes the ShadowView fill
 * color, and the adapter's selection moves to the tapped row. If the fragment has no borderDrawer,
 * neither the color nor the selection changes.
 */
package app.ui.borderobject.listeners;

import android.graphics.Color;

import app.adapter.ColorCalloutAdapter;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

public final class SwatchColorListener implements ColorCalloutAdapter.OnColorSelectedListener {
    public final BorderBitmapFragment fragment;
    public final ColorCalloutAdapter adapter;

    public SwatchColorListener(BorderBitmapFragment fragment, ColorCalloutAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onColorSelected(int position, String colorHex) {
        BorderBitmapFragment currentFragment = fragment;
        ColorCalloutAdapter currentAdapter = adapter;
        ShadowView borderDrawer = currentFragment.borderDrawer;
        if (borderDrawer != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // happens before the selection indices are touched.
            borderDrawer.setColorFill(Color.parseColor(colorHex));
            // The old index is saved before selectedIndex is overwritten so that both rows redraw:
            // picking 3 after 1 notifies rows 3 and 1, and re-picking the same row notifies it
            // twice.
            currentAdapter.previousIndex = currentAdapter.selectedIndex;
            currentAdapter.selectedIndex = position;
            currentAdapter.notifyItemChanged(position);
            currentAdapter.notifyItemChanged(currentAdapter.previousIndex);
        }
    }
}
