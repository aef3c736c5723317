package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.sticker.EraserView;

/**
 * Keeps a fragment reference and declares no listener methods of its own.
 */
public class EraserViewCallback implements EraserView.EraserViewListener {
    public final StickerFragment fragment;

    public EraserViewCallback(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
