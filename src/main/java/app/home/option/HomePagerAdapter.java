/*
 * Serves pager pages from a list assigned after construction. getCount reports zero while the list
 * is null, and getItem returns the list entry at the given position.
 */
package app.home.option;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }
}
