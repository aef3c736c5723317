package com.photo.frame.sticker.text;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;

/**
 * Events of a text sticker (ImageStickerView).
 */
public interface StickerViewListener {
    /** A touch that ended without moving the sticker. */
    void onStickerTapped(DecorateView view);

    void onStickerSelected(DecorateView view);

    /** The edit (keyboard) icon was touched. */
    void onStickerEdit(DecorateView view);

    void onDataLoaded(BaseData data);

    /** The sticker lost the selection. */
    void onStickerChanged(DecorateView view);
}
