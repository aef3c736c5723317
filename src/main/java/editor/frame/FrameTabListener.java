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
        // Moves the pager to the tapped tab and marks the same position in the frame adapter.
        this.fragment.mViewPager.setCurrentItem(n);
        this.fragment.mViewPager.addOnPageChangeListener(new FramePageListener(this.fragment));
        this.fragment.frameAdapter.setSelectedPosition(n);
    }
}
