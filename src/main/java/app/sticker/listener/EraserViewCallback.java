package app.sticker.listener;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import eraser.EraserView;

/**
 * Enables the sticker screen's undo and redo buttons as the eraser's history allows.
 */
public class EraserViewCallback implements EraserView.UndoRedoListener {
    public final StickerFragment fragment;

    public EraserViewCallback(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUndoStateChanged(boolean enabled) {
        fragment.buttonUndo.setEnabled(enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled) {
        fragment.buttonRedo.setEnabled(enabled);
    }
}
