/*
 * Handles sticker view events in a container. A focused sticker is brought to the front of its
 * parent. Data changes and touches do nothing.
 */
package app.background.text;

import android.view.ViewGroup;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;
import photo.frame.decorate.StickerView;
import photo.frame.sticker.image.StickerViewListener;

public class StickerViewCallback implements StickerViewListener {

    public final ViewGroup container;

    public StickerViewCallback(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onStickerDataChanged(BaseData view) {
    }

    @Override
    public void onStickerFocused(DecorateView view) {
        // Moves the view to the end of its parent's child order, so it draws above its siblings
        // and gets touches first.
        view.bringToFront();

    }

    @Override
    public void onStickerTouchDown(DecorateView view) {
        // The touch callbacks cast to StickerView, so any other DecorateView passed here
        // throws.
        StickerView imageView = (StickerView) view;

    }

    @Override
    public void onStickerTouchMove(DecorateView view) {
        StickerView imageView = (StickerView) view;

    }

    @Override
    public void onStickerTouchUp(DecorateView view) {
        StickerView imageView = (StickerView) view;
    }

}
