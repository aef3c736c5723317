/*
 * Click handler that opens the adjust screen on the selected sticker's base bitmap. It reaches the
 * sticker fragment through the presenter's view. It does nothing when no sticker is selected, and
 * it shows the new fragment only when the host is the edit activity.
 */
package app.sticker.listener;

import android.view.View;

import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.adjust.AdjustFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerAdjustClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerAdjustClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes the presenter's view is a StickerFragment; any other view type would
        // throw.
        StickerFragment fragment = (StickerFragment) this.fragment.presenter.view;
        if (fragment.selectedSticker != null) {
            AdjustFragment adjustFragment = AdjustFragment.newInstance(null, null);
            adjustFragment.callerType = 25;
            adjustFragment.setSourceBitmap(fragment.selectedSticker.baseBitmap);

            // In any other host the adjust fragment is built but never shown.
            if (AppUtils.isEditActivity(fragment.activity)) {
                ((EditActivity) fragment.activity).showFragment(adjustFragment, "adjustFragment");
            }
        }
    }
}
