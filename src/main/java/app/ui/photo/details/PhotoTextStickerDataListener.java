/*
 * On touch-up of a decorate view, writes the photo details fragment's built transform matrix into
 * the touched item's data, reaching the fragment through the owning hierarchy listener.
 */
package app.ui.photo.details;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;

public final class PhotoTextStickerDataListener implements DecorateView.OnDecorateTouchUpListener {
    public final PhotoViewHierarchyListener owner;

    public PhotoTextStickerDataListener(PhotoViewHierarchyListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchUp(BaseData baseData) {
        baseData.setMatrix(this.owner.fragment.buildTransformMatrix());
    }
}
