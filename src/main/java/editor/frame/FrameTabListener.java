package editor.frame;

import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

import listeners.PositionListener;

public final class FrameTabListener implements PositionListener {
    public final FrameFragment fragment;

    public FrameTabListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionSelected(int n) {
        // Moves the pager to the tapped tab and marks the same position in the frame adapter. The
        // pager's page listener is the one that the fragment registered when it set the pager up.
        this.fragment.mViewPager.setCurrentItem(n);
        this.fragment.frameAdapter.setSelectedPosition(n);
    }
}
