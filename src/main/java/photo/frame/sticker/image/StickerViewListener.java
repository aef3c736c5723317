/*
 * Callbacks the bitmap sticker sends while touched: focus on selection, down, each move, up, then
 * the changed data once a gesture ends.
 */
package photo.frame.sticker.image;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;

/**
 * Touch events of a bitmap sticker (photo.frame.decorate.StickerView).
 */
public interface StickerViewListener {
    void onStickerDataChanged(BaseData data);

    void onStickerFocused(DecorateView view);

    void onStickerTouchDown(DecorateView view);

    void onStickerTouchMove(DecorateView view);

    void onStickerTouchUp(DecorateView view);
}
