/*
 * Click handler for a pager image. It casts the fragment's listener to HomeOptionActivity, reads
 * the pager's current page, and for pages 0 through 4 starts the gallery pick flow with request
 * code 232 on the home activity.
 */
package app.home.option;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

// Home option screen button action.
public final class PagerItemClickListener
        implements View.OnClickListener {

    public final PagerPageFragment pagerFragment;

    public PagerItemClickListener(PagerPageFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast needs the listener to be a HomeOptionActivity, which setupViews guarantees for
        // the pages it builds.
        HomeOptionActivity optionActivity = (HomeOptionActivity) pagerFragment.listener;
        StartHomeActivity home = optionActivity.home;
        int currentItem = optionActivity.viewPager.getCurrentItem();
        // The decision uses the pager's current page, not the tapped fragment; all three pages
        // built in setupViews fall within this range.
        if (currentItem == 0 || currentItem == 1
                || currentItem == 2 || currentItem == 3
                || currentItem == 4
        ) {
            optionActivity.pickImageWithPermission(232, home);
        }
    }
}
