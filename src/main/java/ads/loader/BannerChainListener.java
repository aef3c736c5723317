/*
 * Carries a banner waterfall past the first alias of AdConfig.chainIds. When a loadBanner call
 * reports onProceed, it tries index 1, then 2, then 3, using the same container, activity and
 * size. Before each step it makes the container visible again, because a skipped alias may have
 * hidden it. A success at any step is passed to fallbackListener.onAdLoaded, and running out of
 * entries passes onProceed. Index 3 reports to fallbackListener directly, and entries beyond it
 * are never tried.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BannerChainListener implements AdLifecycleListener {
    public final int adSize;
    public final Activity activity;
    public final AdLifecycleListener fallbackListener;
    /**
     * Passed to loadBanner as its hideBanner argument, so true makes the next step hide the
     * container and report loaded instead of loading anything.
     */
    public final boolean homeScreen;
    public final ViewGroup container;

    @Override
    public void onProceed() {
        // chainIds is read from the singleton at each step rather than captured, and its size is
        // checked before each index is used.
        if (AdConfig.getInstance().chainIds.size() > 1) {
            this.container.setVisibility(View.VISIBLE);
            AdLoaderHelper.loadBanner(this.activity, this.container, this.adSize, this.homeScreen,
                    AdConfig.getInstance().chainIds.get(1), new AdLifecycleListener() {
                @Override
                public void onAdLoaded() {
                    if (BannerChainListener.this.fallbackListener != null) {
                        BannerChainListener.this.fallbackListener.onAdLoaded();
                    }
                }

                @Override
                public void onProceed() {
                    if (AdConfig.getInstance().chainIds.size() > 2) {
                        BannerChainListener.this.container.setVisibility(View.VISIBLE);
                        AdLoaderHelper.loadBanner(BannerChainListener.this.activity, BannerChainListener.this.container, BannerChainListener.this.adSize, BannerChainListener.this.homeScreen,
                                AdConfig.getInstance().chainIds.get(2), new AdLifecycleListener() {
                            @Override
                            public void onAdLoaded() {
                                if (BannerChainListener.this.fallbackListener != null) {
                                    BannerChainListener.this.fallbackListener.onAdLoaded();
                                }
                            }

                            @Override
                            public void onProceed() {
                                if (AdConfig.getInstance().chainIds.size() > 3) {
                                    BannerChainListener.this.container.setVisibility(View.VISIBLE);
                                    // The last step reports straight to fallbackListener, so its
                                    // outcome reaches the outer listener unchanged.
                                    AdLoaderHelper.loadBanner(BannerChainListener.this.activity, BannerChainListener.this.container, BannerChainListener.this.adSize, BannerChainListener.this.homeScreen,
                                            AdConfig.getInstance().chainIds.get(3), BannerChainListener.this.fallbackListener);
                                } else if (BannerChainListener.this.fallbackListener != null) {
                                    BannerChainListener.this.fallbackListener.onProceed();
                                }
                            }
                        });
                    } else if (BannerChainListener.this.fallbackListener != null) {
                        BannerChainListener.this.fallbackListener.onProceed();
                    }
                }
            });
        } else if (this.fallbackListener != null) {
            this.fallbackListener.onProceed();
        }
    }

    /**
     * adListener may be null; every forward to it checks for null first.
     */
    public BannerChainListener(AdLifecycleListener adListener, ViewGroup container, Activity activity, int bannerSize, boolean isHome) {
        this.fallbackListener = adListener;
        this.container = container;
        this.activity = activity;
        this.adSize = bannerSize;
        this.homeScreen = isHome;
    }

    @Override
    public void onAdLoaded() {
        if (this.fallbackListener != null) {
            this.fallbackListener.onAdLoaded();
        }
    }
}
