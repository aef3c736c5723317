/*
 * Keeps the sticker fragment's header list in step with its pager: selecting a page highlights the
 * header item at the same position, and scroll callbacks do nothing.
 */
package app.background.text;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final StickerFragment2 fragment;

    public PageChangeListener(final StickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int pos) {

    }

    @Override
    public void onPageSelected(int pos) {
        fragment.adapter.selectItem(pos);
    }

}
