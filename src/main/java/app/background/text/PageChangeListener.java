package app.background.text;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.i_2 {

    public final StickerFragment2 fragment;

    public PageChangeListener(final StickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int pos) {

    }

    /**
     * Moves the strip highlight to the newly shown page index.
     */
    @Override
    public void c(int pos) {
        fragment.adapter.selectItem(pos);
    }

}
