/*
 * Confirm handler for the eraser: through the presenter's view it removes the eraser view, passing
 * true, and then shows the option menu again.
 */
package app.sticker.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerConfirmClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerConfirmClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerEditPresenter presenter = this.fragment.presenter;
        ((StickerFragment) presenter.view).removeEraserView(true);
        ((StickerFragment) presenter.view).showOptionMenu();
    }
}
