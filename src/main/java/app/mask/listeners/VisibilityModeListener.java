/*
 * Switches between the plain image and the masked one on a mode click. Position 0 hides the
 * opacity, hue and footer controls and shows a fresh copy of sourceBitmap. Any other position
 * shows those controls and runs applyMask.
 */
package app.mask.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

import app.adapter.FilterAdapter;

public class VisibilityModeListener implements FilterAdapter.FilterClickListener {

    public final MaskFragment fragment;

    public VisibilityModeListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // GONE also removes these views from layout, not just from sight.
        fragment.opacityView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        fragment.hueView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        fragment.supportFooter.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            fragment.maskBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            fragment.canvasView.invalidate();
        } else {
            fragment.applyMask();
        }
    }
}
