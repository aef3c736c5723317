/*
 * Serves fragments and page titles to a ViewPager from two parallel lists that callers fill
 * directly; the page count is the size of the fragment list.
 */
package app.background.text;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;

    public TitledPagerAdapter(final FragmentManager fm) {
        super(fm);
        this.titles = new ArrayList<String>();
        this.fragments = new ArrayList<Fragment>();
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // -2 is POSITION_NONE, so after notifyDataSetChanged the pager drops and rebuilds every
        // page instead of keeping existing fragments.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // An empty titles list yields blank titles; otherwise titles needs an entry for every
        // fragment position.
        if (this.titles.size() > 0) {
            return this.titles.get(position);
        }
        return "";
    }
}
