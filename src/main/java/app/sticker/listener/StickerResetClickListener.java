/*
 * Click handler that asks the presenter of this listener's own fragment to finish the eraser
 * sticker step.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerResetClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerResetClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.presenter.finishEraserSticker();
    }
}
