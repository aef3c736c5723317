/*
 * Sticker view listener bound to a sticker fragment; it holds the fragment and declares no methods
 * of its own.
 */
package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.StickerView;

public final class StickerViewCallback implements StickerView.StickerViewListener {
    public final StickerFragment fragment;

    public StickerViewCallback(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
