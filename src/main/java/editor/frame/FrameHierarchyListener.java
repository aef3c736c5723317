/*
 * Attaches a touch-up listener to each child added to the watched container, so released
 * decorations pick up the fragment's combined matrix.
 */
package editor.frame;

import android.view.View;
import android.view.ViewGroup;

import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

import photo.frame.decorate.DecorateView;

public class FrameHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FrameFragment fragment;

    public FrameHierarchyListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every added child must be a DecorateView, or the cast throws.
     */
    @Override
    public void onChildViewAdded(View view, View view2) {
        ((DecorateView)view2).setOnDecorateViewTouchUp(new DecorateTouchUpListener(this));
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {
    }
}
