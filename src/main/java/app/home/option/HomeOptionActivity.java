/*
 * Builds the option home screen on a wrapped home activity. setupViews inflates the layout onto
 * home, wires each button to a listener that calls back through this object's home field, and
 * fills a ViewPager with three image pages and a dot indicator. Views, fragments and ads all go
 * through home, so an instance must be made with the home-taking constructor before setupViews
 * runs.
 */
package app.home.option;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeOptionActivity extends StartHomeActivity implements PagerPageFragment.PagerListener{

    public ViewPager viewPager;
    public WormDotsIndicator dotsIndicator;

    public StartHomeActivity home;

    public HomeOptionActivity() {
    }

    public HomeOptionActivity(StartHomeActivity home) {
        this.home = home;
    }

    public void setupViews(Bundle savedInstanceState) {
        home.setContentView(R.layout.activity_home_option6);

        // Each listener keeps this object and reads its home field when clicked, not when it is
        // created.
        View.OnClickListener onClickListener = new CameraClickListener(this);
        home.findViewById(R.id.btnCamera).setOnClickListener(onClickListener);
        View.OnClickListener onClickListener2 = new AlbumClickListener(this);
        home.findViewById(R.id.btnAlbum).setOnClickListener(onClickListener2);
        View.OnClickListener onClickListener3 = new RateAppClickListener(this);
        home.findViewById(R.id.btnApp).setOnClickListener(onClickListener3);
        View.OnClickListener onClickListener4 = new PolicyClickListener(this);
        home.findViewById(R.id.btnPolicy).setOnClickListener(onClickListener4);
        ImageButton btnSticker = home.findViewById(R.id.btnSticker);
        btnSticker.setImageResource(R.drawable.bg_btn_sticker_home6);
        btnSticker.setOnClickListener(new StickerClickListener(this));
        TextView textTitle = home.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.title);
        textTitle.setText("Hair color changer");
        viewPager = home.findViewById(R.id.viewPager);
        dotsIndicator = home.findViewById(R.id.dotsIndicator);
        List<Fragment> fragments = new ArrayList<>();
        // Every page is created with the corner flag on, and gets this object as listener so its
        // image responds to taps.
        PagerPageFragment fragment1 = PagerPageFragment.newInstance(true);
        fragment1.listener = this;
        fragment1.imageRes = R.drawable.pager_01;
        fragments.add(fragment1);
        PagerPageFragment fragment2 = PagerPageFragment.newInstance(true);
        fragment2.listener = this;
        fragment2.imageRes = R.drawable.pager_02;
        fragments.add(fragment2);
        PagerPageFragment fragment3 = PagerPageFragment.newInstance(true);
        fragment3.listener = this;
        fragment3.imageRes = R.drawable.pager_03;
        fragments.add(fragment3);

        if (savedInstanceState != null) {
            // Pages that the fragment manager restored have no image or listener, and the adapter
            // would take them over, so they are dropped and built again from the list above.
            FragmentTransaction restored = home.getSupportFragmentManager().beginTransaction();
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page instanceof PagerPageFragment) {
                    restored.remove(page);
                }
            }
            // commitNow applies the removal synchronously, so the old pages are gone before the
            // new adapter is attached below.
            restored.commitNow();
        }
        // The list is assigned after construction; until then getCount reports zero pages.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(home.getSupportFragmentManager());
        pagerAdapter.fragments = fragments;
        viewPager.setAdapter(pagerAdapter);
        // Bound after the adapter is set, so the indicator sees all three pages.
        dotsIndicator.setViewPager(viewPager);
        home.findViewById(R.id.banner1).setOnClickListener(new Banner1ClickListener(this));
        home.findViewById(R.id.banner2).setOnClickListener(new Banner2ClickListener(this));
    }

    /**
     * Fills both ad containers on the home layout: the standard variant goes into
     * containerMyAdsApp and the owner variant into containerAdsOwner.
     */
    @Override
    public void onPremiumCheckFailed() {
        loadAdFragment(home, R.id.containerMyAdsApp, false);
        loadAdFragment(home, R.id.containerAdsOwner, true);
    }
}
