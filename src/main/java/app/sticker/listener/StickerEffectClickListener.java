/*
 * Click handler that opens the effect screen on the selected sticker's base bitmap. It does
 * nothing when no sticker is selected, and it shows the effect fragment only when the host is the
 * edit activity.
 */
package app.sticker.listener;

import android.view.View;

import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;
import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerEffectClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerEffectClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is reached through the presenter's view, and the cast throws if that view
        // is not a StickerFragment.
        StickerFragment fragment = (StickerFragment) this.fragment.presenter.view;
        if (fragment.selectedSticker != null) {
            EffectFragment effectFragment = EffectFragment.newInstance(null, null);
            effectFragment.saveMode = 32;
            effectFragment.setSourceBitmap(fragment.selectedSticker.baseBitmap);
            // Unlike the adjust listener, the host is read with getActivity() at each use.
            if (AppUtils.isEditActivity(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).showFragment(effectFragment, "effectFragment");
            }
        }
    }
}
