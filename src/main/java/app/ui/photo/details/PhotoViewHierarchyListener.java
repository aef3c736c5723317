/*
 * As children are added to a container, this gives each one a touch-up listener that copies the
 * fragment's transform matrix into its data; removals are ignored.
 */
package app.ui.photo.details;

import android.view.View;
import android.view.ViewGroup;

import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;

import photo.frame.decorate.DecorateView;

public class PhotoViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final AddPhotoDetailsFragment fragment;

    public PhotoViewHierarchyListener(AddPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        ((DecorateView) child).setOnDecorateViewTouchUp(new PhotoTextStickerDataListener(this));
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
