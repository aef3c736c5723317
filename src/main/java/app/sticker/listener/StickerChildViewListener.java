/*
 * Watches a container's children. As each child is added, it registers a touch-up listener that
 * stamps the fragment's transform matrix onto that child's data. Removed children are ignored.
 */
package app.sticker.listener;

import android.view.View;
import android.view.ViewGroup;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import photo.frame.decorate.DecorateView;

public class StickerChildViewListener implements ViewGroup.OnHierarchyChangeListener {
    public final StickerFragment fragment;

    public StickerChildViewListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        var dataListener = new StickerTextDataListener(this);
        // The cast assumes every added child is a DecorateView; any other view would throw
        // ClassCastException.
        var decorateView = (DecorateView) child;
        decorateView.setOnDecorateViewTouchUp(dataListener);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
