/*
 * Click handler that opens the colour options: it hides the sticker shop button and shows the
 * colour option layout, leaving the other panels as they are.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerColorClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerColorClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment fragment = this.fragment;
        fragment.btnShopSticker.setVisibility(View.INVISIBLE);
        fragment.llOptionColor.setVisibility(View.VISIBLE);
    }
}
