/*
 * Static hub that creates, loads and shows AdMob, Facebook and MoPub interstitials and banners,
 * plus a sampled bitmap decoder. Ad objects live in static fields, so the interstitial an init or
 * load method creates is the one later handed to a show method, and after a close it is reloaded
 * in place. Show methods answer through ShowCallback: onContinue when no ad can be shown now, and
 * onFailed after a close or when showing is blocked. Load methods answer with onAdLoaded or
 * onProceed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

import app.home.option.ActivityFlagHolder;
import ads.loader.AdConfig;
import ads.loader.AdEventListener;
import ads.loader.AdLifecycleListener;
import ads.loader.MopubInitListener;
import ads.loader.ShowCallback;
import ads.util.AdUtils;
import app.image.util.AppUtils;

import java.util.HashMap;

public final class AdManager {

    /**
     * Minimum gap in milliseconds between AdMob interstitial showings, measured against
     * lastShownTime with System.currentTimeMillis.
     */
    public static long minShowInterval;

    /**
     * Starts at 0, so before any show the elapsed time is the whole clock value and the interval
     * check passes.
     */
    public static long lastShownTime;

    /**
     * General AdMob interstitial, created once by initAdmobInterstitial and reused after that.
     */
    public static InterstitialAd admobInterstitial;

    public static InterstitialAd admobHomeInterstitial;

    /**
     * Facebook interstitials for general and home use, replaced when showFbInterstitial is given a
     * null ad.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial;

    public static com.facebook.ads.InterstitialAd fbHomeInterstitial;

    public static MoPubInterstitial mopubInterstitial;

    /**
     * Latest Facebook banner; each loadFbBanner call overwrites it.
     */
    public static AdView fbBannerView;

    public static long lastLoadTime;

    /**
     * Set as soon as MoPub initialization starts, not when it finishes, so initMopub starts it at
     * most once.
     */
    public static boolean sdkInitialized;

    /**
     * Shows a ready Facebook interstitial, or arranges a load and lets the caller go on at once. A
     * null ad loads a new one into the home or general field, using the splash or video id. An
     * invalidated ad, or one that is not loaded yet, gives onContinue; a loaded ad is shown.
     */
    public static void showFbInterstitial(final Context context, com.facebook.ads.InterstitialAd fbAd, boolean home, final ShowCallback callback) {
        if (fbAd != null) {
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // After the user closes the ad, the caller gets onFailed and the same object
                // starts loading again for the next time.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    fbAd.loadAd();
                }

                // A display error still lets the caller continue.
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.v("Unity", "FB Interstitial error: " + error.getErrorMessage());
                    if (callback != null) {
                        callback.onContinue();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbAd.buildLoadAdConfig().withAdListener(listener).build();

            // An invalidated ad cannot be shown; the caller continues and no reload starts here.
            if (fbAd.isAdInvalidated()) {
                Log.v("Unity", "FB Interstitial invalidated");
                fbAd.buildLoadAdConfig().withAdListener(null).build();
                if (callback != null) {
                    callback.onContinue();
                }
                return;
            }

            if (fbAd.isAdLoaded()) {
                fbAd.show();
            } else {
                // Not ready yet: start loading for a later call instead of holding up the caller.
                fbAd.buildLoadAdConfig().withAdListener(null).build();
                fbAd.loadAd();
                if (callback != null) {
                    callback.onContinue();
                }
            }
        } else {
            Log.v("Unity", "FB Interstitial mInterstitialFb = null");
            AdConfig config = AdConfig.getInstance();
            // The new ad goes into the static field, not into the fbAd argument.
            if (home) {
                fbHomeInterstitial = loadFbInterstitial(context, config.getSplashId(context), null);
            } else {
                fbInterstitial = loadFbInterstitial(context, config.getVideoId(context), null);
            }
            if (callback != null) {
                callback.onContinue();
            }
        }
    }

    /**
     * Shows an AdMob interstitial, checking in this order. shouldReturn gives onFailed; no network
     * gives onContinue; a null ad creates the home or general ad and gives onContinue. A show
     * inside minShowInterval gives onFailed; a loaded ad is shown and lastShownTime is stamped;
     * otherwise the caller gets onContinue and a load starts.
     */
    public static void showAdmobInterstitial(final Context context, final ShowCallback callback, boolean shouldReturn,
                                             final InterstitialAd admobInterstitial, boolean isHome) {
        if (shouldReturn) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        boolean isConnected = AppUtils.isNetworkConnectedOrConnecting(context);
        if (isConnected) {
            if (admobInterstitial != null) {
                // Replaced on every call, so only the latest callback hears the close; closing
                // reports onFailed and reloads the same ad.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        admobInterstitial.loadAd(new AdRequest.Builder().build());
                    }
                });

                // Example: with minShowInterval 30000 and the last show 10000 ms ago, 10000 >
                // 30000 is false, so the caller gets onFailed and the ad is left alone; at 31000
                // ms the show goes ahead.
                if (System.currentTimeMillis() - lastShownTime > minShowInterval) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        // Stamped only on a real show, so skipped attempts do not restart the
                        // cooldown.
                        lastShownTime = System.currentTimeMillis();
                        return;
                    } else {
                        if (callback != null) {
                            callback.onContinue();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }
                // Reached only when the ad was not loaded; starts a fresh load for a later call.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            } else {
                AdConfig config = AdConfig.getInstance();
                if (isHome) {
                    // The home ad uses the id from getNativeId and the general ad uses
                    // getInterstitialId; either way the static field receives it, not the
                    // parameter.
                    initAdmobHomeInterstitial(context, config.getNativeId(context), null);
                } else {
                    initAdmobInterstitial(context, config.getInterstitialId(context), null);
                }
                if (callback != null) {
                    callback.onContinue();
                }
            }
        } else {
            if (callback != null) {
                callback.onContinue();
            }
        }
    }

    /**
     * Starts MoPub SDK initialization once. If the id is empty or initialization has already
     * started, it at once tells the home delegate that the premium check failed, provided the
     * holder's flag is set. Otherwise MopubInitListener takes that step after init and also loads
     * the interstitial.
     */
    public static void initMopub(Activity activity, String adUnitId, ActivityFlagHolder homeCallback) {
        if (AdUtils.isEmpty(adUnitId) || sdkInitialized) {
            if (homeCallback != null) {
                StartHomeActivity holder = homeCallback.activity;
                boolean flag = homeCallback.flag;
                if (flag) {
                    holder.delegate.onPremiumCheckFailed();
                }
            }
            return;
        }
        // Set before the asynchronous init, so a second call made while it runs takes the
        // early-return path.
        sdkInitialized = true;
        HashMap<String, String> mediatedNetworksConfig = new HashMap<>();
        mediatedNetworksConfig.put("native_banner", "true");
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId)
                .withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), mediatedNetworksConfig)
                .build();

        sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
        MoPub.initializeSdk(activity, sdkConfiguration,
                new MopubInitListener(activity, adUnitId, homeCallback));
    }

    /**
     * Creates and loads the general AdMob interstitial once. An empty id gives onProceed. An
     * existing ad or a null context gives onAdLoaded at once, even if that ad is still loading. A
     * new ad gives onAdLoaded only when its first load succeeds.
     */
    public static void initAdmobInterstitial(Context context, String adUnitId, AdEventListener listener) {
        if (!AdUtils.isEmpty(adUnitId)) {
            if (context != null && admobInterstitial == null) {
                admobInterstitial = new InterstitialAd(context);
                admobInterstitial.setAdUnitId(adUnitId);
                if (listener != null) {
                    // showAdmobInterstitial later replaces this listener with its own close
                    // handler.
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.v("Unity", "Admob init success");
                            if (listener != null) listener.onAdLoaded();
                        }
                    });
                }
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                Log.v("Unity", "init intersitial admob");
            } else {
                if (listener != null) listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onProceed();
            }
        }
    }

    /**
     * Creates and starts loading the home AdMob interstitial once; it does nothing for an empty
     * id, a null context or an existing ad.
     */
    public static void initAdmobHomeInterstitial(Context context, String adUnitId, AdEventListener listener) {
        if (!AdUtils.isEmpty(adUnitId)) {
            if (context != null && admobHomeInterstitial == null) {
                admobHomeInterstitial = new InterstitialAd(context);
                admobHomeInterstitial.setAdUnitId(adUnitId);
                admobHomeInterstitial.loadAd(new AdRequest.Builder().build());
                Log.v("Unity", "init intersitial admob home");
            }
        }
    }

    /**
     * Creates a Facebook interstitial and starts loading it, returning the object for the caller
     * to store. A null or empty id reports onProceed and returns null. A load error maps to
     * onProceed and success maps to onAdLoaded.
     */
    public static com.facebook.ads.InterstitialAd loadFbInterstitial(Context context, final String adUnitId, final AdEventListener listener) {
        com.facebook.ads.InterstitialAd fbAd = null;
        if (adUnitId != null && !adUnitId.equals("")) {

            InterstitialAdListener fbListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.v("Unity", "FB Interstitial Init error: " + error.getErrorMessage());
                    if (listener != null) listener.onProceed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.v("Unity", "FB Interstitial init success");
                    if (listener != null) listener.onAdLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            fbAd = new com.facebook.ads.InterstitialAd(context, adUnitId);
            fbAd.loadAd(
                    fbAd.buildLoadAdConfig()
                            .withAdListener(fbListener)
                            .build());

        } else {
            if (listener != null) listener.onProceed();
        }
        return fbAd;
    }


    /**
     * Decodes an image shrunk by a power of two while half the longer side still exceeds reqSize,
     * after a first pass that reads only the dimensions. Example: 4000x3000 with reqSize 1000
     * halves once to 2000x1500 (sample 2); then 2000/2 = 1000 is not above 1000, so the image
     * decodes at half size.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        while (Math.max(width, height) / 2 > reqSize) {
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }

        // A fresh Options object has inJustDecodeBounds false, so this pass decodes real pixels.
        final BitmapFactory.Options result = new BitmapFactory.Options();
        result.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath, result);
    }

    /**
     * Creates a new MoPub interstitial for the activity and starts loading it, replacing any
     * earlier one; an empty id or null activity leaves things unchanged.
     */
    public static void loadMopubInterstitial(Activity activity, String adUnitId, AdEventListener listener) {
        if (!AdUtils.isEmpty(adUnitId) && activity != null) {
            mopubInterstitial = new MoPubInterstitial(activity, adUnitId);
            mopubInterstitial.load();
        }
    }

    /**
     * Adds a MoPub banner to the container and loads it. Styles 1, 2 and 3 pick heights 50, 250
     * and 90, and any other value keeps the view's default size. Success makes the container
     * visible and reports onAdLoaded; a failure or an empty id hides it and reports onProceed.
     */
    public static void loadMopubBanner(final Context context, final ViewGroup container, int bannarStyle, String adUnitId, final AdLifecycleListener callback) {
        if (AdUtils.isEmpty(adUnitId)) {
            container.setVisibility(View.GONE);
            if (callback != null) callback.onProceed();
            return;
        }

        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdUnitId(adUnitId);

        if (bannarStyle == 2) {
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        } else if (bannarStyle == 3) {
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
        } else if (bannarStyle == 1) {
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        }

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                container.setVisibility(View.VISIBLE);
                if (callback != null)
                    callback.onAdLoaded();
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.v("Unity", "Mopub banner failed: " + errorCode.toString());
                container.setVisibility(View.GONE);
                if (callback != null)
                    callback.onProceed();
            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });

        // The view is attached before loading, and the listener then decides whether the container
        // shows.
        container.addView(moPubView);
        moPubView.loadAd();
    }

    /**
     * Style 2 picks the 250-high rectangle and every other value the 50-high banner. Errors and an
     * empty id hide the container and report onProceed. Success only reports onAdLoaded and leaves
     * the container's visibility as it was.
     */
    public static void loadFbBanner(Context context, final ViewGroup container, int bannarStyle, String adUnitId, final AdLifecycleListener callback) {
        if (adUnitId == null || adUnitId.equals("")) {
            container.setVisibility(View.GONE);
            if (callback != null)
                callback.onProceed();
            return;
        }
        AdSize adSize;
        if (bannarStyle == 2) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        } else adSize = AdSize.BANNER_HEIGHT_50;

        fbBannerView = new AdView(context, adUnitId, adSize);
        if (container != null) {
            container.addView(fbBannerView);
        }
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.v("Unity", "FB banner error: " + adError.getErrorMessage());
                container.setVisibility(View.GONE);
                if (callback != null)
                    callback.onProceed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null)
                    callback.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbBannerView.loadAd(fbBannerView.buildLoadAdConfig().withAdListener(adListener).build());
    }


}
