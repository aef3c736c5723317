/*
 * On touch-up of a decorate view, stores the sticker fragment's current transform matrix in the
 * touched item's data, reaching the fragment through the owning hierarchy listener.
 */
package app.sticker.listener;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;

public final class StickerTextDataListener implements DecorateView.OnDecorateTouchUpListener {
    public final StickerChildViewListener owner;

    public StickerTextDataListener(StickerChildViewListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchUp(BaseData baseData) {
        baseData.setMatrix(owner.fragment.getTransformMatrix());
    }
}
