/*
 * Keeps the frame adapter's selected position in step with the pager page; scroll events are
 * ignored.
 */
package editor.frame;

import androidx.viewpager.widget.ViewPager;

import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

public class FramePageListener implements ViewPager.OnPageChangeListener {
    public final FrameFragment fragment;

    public FramePageListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public void onPageScrollStateChanged(int n) {
    }

    @Override
    public void onPageSelected(int n) {
        // Runs for swipes and for setCurrentItem calls that change the page.
        this.fragment.frameAdapter.setSelectedPosition(n);
    }
}
