package app.background.text;

import android.view.ViewGroup;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;
import photo.frame.sticker.image.ImageStickerView;
import photo.frame.sticker.image.StickerViewListener;

/**
 * Only focus does anything.
 */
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
        // Raises the view above its siblings so it draws on top.
        view.bringToFront();

    }

    @Override
    public void onStickerTouchDown(DecorateView view) {
        // The touch callbacks cast to ImageStickerView, so any other DecorateView passed here
        // throws.
        ImageStickerView imageView = (ImageStickerView) view;

    }

    @Override
    public void onStickerTouchMove(DecorateView view) {
        ImageStickerView imageView = (ImageStickerView) view;

    }

    @Override
    public void onStickerTouchUp(DecorateView view) {
        ImageStickerView imageView = (ImageStickerView) view;
    }

}
