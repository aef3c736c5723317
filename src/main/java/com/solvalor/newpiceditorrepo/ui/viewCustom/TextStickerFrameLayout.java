package com.solvalor.newpiceditorrepo.ui.viewCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that holds the sticker and text views (each fills it and draws itself by its matrix).
 */
public class TextStickerFrameLayout extends FrameLayout {

    public TextStickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
