package app.background.canvas;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of the eraser screen: the first shows the brush settings, the second the blur amount.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BlurEraserFragment fragment;

    public TabSelectedListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.replaceFragment(tab.getPosition() == 0 ? fragment.sizeFragment : fragment.opacityFragment);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
