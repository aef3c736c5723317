/*
 * Passes sticker events from an ImageStickerView back to the TextController that created it.
 * Selection and change go to the controller's selectionListener as select and deselect, and only
 * when one is set. The edit icon calls controller.edit. Taps and data loads are ignored.
 */
package app.editor.main.ui.photo.text;

import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.sticker.text.ImageStickerView;
import com.photo.frame.sticker.text.StickerViewListener;

import app.editor.text.TextController;
import photo.frame.decorate.DecorateView;

/**
 * Text-sticker events for stickers owned by a TextController: selection goes to the controller's
 * selection listener, the edit icon reopens the text editor.
 */
public class TextStickerSelectedListener implements StickerViewListener {
    public final TextController controller;

    public TextStickerSelectedListener(TextController controller) {
        this.controller = controller;
    }

    @Override
    public void onStickerTapped(DecorateView view) {
    }

    @Override
    public void onStickerSelected(DecorateView view) {
        if (controller.selectionListener != null) {
            // The cast holds because addText is where this listener is set, and it sets it only on
            // ImageStickerView instances.
            controller.selectionListener.onSelected((ImageStickerView) view);
        }
    }

    @Override
    public void onStickerEdit(DecorateView view) {
        controller.edit((ImageStickerView) view);
    }

    @Override
    public void onDataLoaded(BaseData data) {
    }

    @Override
    public void onStickerChanged(DecorateView view) {
        // A change to the sticker, not a tap elsewhere, is what reports it as deselected here.
        if (controller.selectionListener != null) {
            controller.selectionListener.onDeselected((ImageStickerView) view);
        }
    }
}
