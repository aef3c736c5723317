/*
 * When a decorate view is released, stores the fragment's current combined matrix into that view's
 * data.
 */
package editor.frame;

import com.photo.frame.collageFunction.textsticker.BaseData;

import photo.frame.decorate.DecorateView;

public final class DecorateTouchUpListener implements DecorateView.OnDecorateTouchUpListener {
    /**
     * The hierarchy listener gives access to the fragment.
     */
    public final FrameHierarchyListener host;

    public DecorateTouchUpListener(FrameHierarchyListener host) {
        this.host = host;
    }

    @Override
    public final void onTouchUp(BaseData baseData) {
        baseData.setMatrix(host.fragment.getCombinedMatrix());
    }
}
