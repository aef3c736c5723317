package com.photo.editor.sticker;

import com.photo.frame.collageFunction.textsticker.BaseData;

/**
 * Placement of a bitmap sticker: the bitmap is drawn at (left, top) through matrix.
 */
public class StickerData extends BaseData {
    public float left;
    public float top;
}
