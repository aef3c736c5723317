package app.background.text;

import androidx.fragment.app.Fragment;

import c.o.a.h_2;
import c.o.a.o;

import java.util.ArrayList;

/**
 * Titles and fragments are parallel lists that callers fill. Each title index must match its
 * fragment.
 */
public class TitledPagerAdapter extends o {
    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;

    public TitledPagerAdapter(final h_2 fm) {
        super(fm);
        this.titles = new ArrayList<String>();
        this.fragments = new ArrayList<Fragment>();
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public int d(final Object object) {
        return -2;
    }

    @Override
    public CharSequence e(final int position) {
        // With no titles every page gets "". A title list shorter than the fragment list throws on
        // the missing positions.
        if (this.titles.size() > 0) {
            return this.titles.get(position);
        }
        return "";
    }
}
