/*
 * Toggles the bottom sticker layout with a 100 ms fade and swaps the sticker button's icon, using
 * showStickerGroup as the current state. When the group is showing, it fades to alpha 0 and the
 * hide listener then makes it invisible. Otherwise it fades to alpha 1 and the show listener makes
 * it visible and brings it forward.
 */
package app.sticker.listener;

import android.view.View;
import android.widget.ImageButton;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerBottomToggleClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerBottomToggleClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImageButton btnShopSticker;
        int iconRes;

        StickerFragment fragment = this.fragment;
        if (fragment.showStickerGroup) {
            fragment.layoutBottomSticker.animate().alpha(1.0F).start();
            fragment.layoutBottomSticker.animate().alpha(0.0F)
                    .setDuration(100L)
                    .setListener(new BottomStickerHideAnimator(fragment))
                    .start();
            btnShopSticker = fragment.btnShopSticker;
            iconRes = R.drawable.ic_main_sticker;
        } else {
            fragment.layoutBottomSticker.animate().alpha(0.0F).start();
            fragment.layoutBottomSticker.animate().alpha(1.0F)
                    .setDuration(100L)
                    .setListener(new BottomStickerShowAnimator(fragment))
                    .start();
            btnShopSticker = fragment.btnShopSticker;
            iconRes = R.drawable.ic_main_sticker_active;
        }
        // The icon becomes ic_main_sticker after hiding and ic_main_sticker_active after showing.
        btnShopSticker.setImageResource(iconRes);

        // The flag is flipped only after the branch above has read the old state and the fade has
        // started.
        fragment.showStickerGroup = !fragment.showStickerGroup;
    }
}
