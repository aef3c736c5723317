/*
 * Click handler that passes every click straight to the sticker fragment's applySticker and
 * ignores the clicked view.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerApplyClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerApplyClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.applySticker();
    }
}
