/*
 * Routes banner, interstitial, native and preload requests to an ad network chosen by a short
 * alias string, and loads the stored ad configuration at startup. initAdConfig copies each
 * non-empty stored ID into the static AdUnitIds fields and fills the lists on the AdConfig
 * singleton. It then initializes the Google Mobile Ads and Audience Network SDKs and starts
 * preloadAllAds. Each entry point compares the alias with the constants below and answers through
 * a listener: a success callback ends a chain, while onProceed or onFailed leaves the caller free
 * to try the next alias in AdConfig.chainIds. The fb interstitials that preloadAd stores in
 * AdManager statics are the ones showInterstitial later reads.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads.AdManager;
import ads.ids.AdIdResolver;
import ads.facebook.FacebookNativeListener;
import ads.util.AdUtils;
import app.image.util.AppUtils;

public class AdLoaderHelper {
    /**
     * Aliases are matched with String.equals, so matching is exact and case-sensitive; a value
     * that matches no constant reaches the final default callback of the method.
     */
    private static final String ALIAS_AM = "am";      // AdMob
    private static final String ALIAS_FB = "fb";      // Facebook
    private static final String ALIAS_AL = "al";
    private static final String ALIAS_MP = "mp";      // MoPub
    private static final String ALIAS_IS = "is";
    private static final String ALIAS_SA = "sa";

    /**
     * Turns JSON array text into a list of strings in array order. optString converts non-string
     * elements to text, so ["am", 2] yields ["am", "2"] and "[]" yields an empty list. Text that
     * is not a JSON array throws JSONException, which initAdConfig catches and logs, keeping the
     * previous list.
     */
    public static List<String> parseJsonList(String jsonString) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonString);

        List<String> resultList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            String item = jsonArray.optString(i);
            resultList.add(item);
        }

        return resultList;
    }

    // ===== PUBLIC API METHODS =====
    public static void loadBanner(Activity activity, final ViewGroup container, final int adSize,
                           boolean hideBanner, String alias, final AdLifecycleListener lifecycleListener) {
        // hideBanner wins over every alias: the container is hidden and onAdLoaded, not onProceed,
        // is reported, so a chain listener treats the slot as done instead of trying the next
        // alias. In BannerChainListener this argument carries its homeScreen field.
        if (hideBanner) {
            container.setVisibility(View.GONE);
            if (lifecycleListener != null) {
                lifecycleListener.onAdLoaded();
            }
            return;
        }

        // With no alias nothing is loaded and onProceed lets the caller move on; the container
        // keeps its current visibility.
        if (alias == null) {
            if (lifecycleListener != null) {
                lifecycleListener.onProceed();
            }
            return;
        }

        // AdMob path: the unit ID comes from AdConfig.getBannerId, and an empty ID hides the
        // container and reports onProceed so that the next alias can be tried.
        if (alias.equals(ALIAS_AM)) {
            AdConfig adConfig = AdConfig.getInstance();
            String id = adConfig.getBannerId(activity);
            if (hideBanner) {
                container.setVisibility(View.GONE);
                if (lifecycleListener != null) {
                    lifecycleListener.onAdLoaded();
                }
                return;
            }

            if (AdUtils.isEmpty(id)) {
                container.setVisibility(View.GONE);
                if (lifecycleListener != null) {
                    lifecycleListener.onProceed();
                }
                return;
            }

            AdView adView = new AdView(activity);
            adView.setAdUnitId(id);
            // adSize codes are 1 for BANNER, 2 for MEDIUM_RECTANGLE and 3 for SMART_BANNER, and
            // any other value sets no size here. The same code 2 also selects reward IDs in the fb
            // and mp branches and the popup lookup in the al branch.
            if (adSize == 2) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else if (adSize == 3) {
                adView.setAdSize(AdSize.SMART_BANNER);
            } else if (adSize == 1) {
                adView.setAdSize(AdSize.BANNER);
            }
            // The listener is attached before loadAd, so every event of this request reaches
            // AdmobBannerListener, which holds the container and the caller's lifecycle listener
            // for reporting back.
            adView.setAdListener(new AdmobBannerListener(container, lifecycleListener));
            // The view is added to the container before loading starts, and this method keeps no
            // reference to it afterwards.
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }

        if (alias.equals(ALIAS_SA)) {
            if (lifecycleListener != null) {
                lifecycleListener.onProceed();
            }
            return;
        }

        // Facebook path: a non-empty AdConfig value takes precedence over the AdUnitIds default,
        // and the chosen value goes through AdIdResolver with false. For adSize 2 the pair is
        // rewardId then fbRewardId, otherwise appKey then fbBannerId; for example, adSize 1 with
        // appKey "" resolves fbBannerId. Loading and all listener calls are left to
        // AdManager.loadFbBanner.
        if (alias.equals(ALIAS_FB)) {
            AdConfig adConfig = AdConfig.getInstance();
            String id;
            if (adSize == 2) {
                if (adConfig.rewardId != null && !adConfig.rewardId.equals("")) {
                    id = AdIdResolver.getInstance().resolve(activity, adConfig.rewardId, false);
                } else {
                    id = AdIdResolver.getInstance().resolve(activity, AdUnitIds.fbRewardId, false);
                }
            } else {
                if (adConfig.appKey != null && !adConfig.appKey.equals("")) {
                    id = AdIdResolver.getInstance().resolve(activity, adConfig.appKey, false);
                } else {
                    id = AdIdResolver.getInstance().resolve(activity, AdUnitIds.fbBannerId, false);
                }
            }
            AdManager.loadFbBanner(activity, container, adSize, id, lifecycleListener);
            return;
        }

        // This path loads no view. For adSize 2 it only queries getPopupId, otherwise it resolves
        // proxyId or alBannerId; in both cases it hides the container and reports onProceed, so a
        // chain moves to its next alias.
        if (alias.equals(ALIAS_AL)) {
            if (adSize == 2) {
                AdConfig.getInstance().getPopupId(activity);
                container.setVisibility(View.GONE);
                if (lifecycleListener != null) {
                    lifecycleListener.onProceed();
                }
                return;
            }

            AdConfig adConfig = AdConfig.getInstance();
            if (adConfig.proxyId != null && !adConfig.proxyId.equals("")) {
                AdIdResolver.getInstance().resolve(activity, adConfig.proxyId, false);
            } else {
                AdIdResolver.getInstance().resolve(activity, AdUnitIds.alBannerId, false);
            }

            container.setVisibility(View.GONE);
            if (lifecycleListener != null) {
                lifecycleListener.onProceed();
            }
            return;
        }

        if (alias.equals(ALIAS_IS)) {
            return;
        }

        // The MoPub path mirrors the fb one, with subtitleId then mpRewardId for adSize 2 and
        // titleId then mpBannerId otherwise; AdManager.loadMopubBanner does the loading and the
        // reporting.
        if (alias.equals(ALIAS_MP)) {
            AdConfig adConfig = AdConfig.getInstance();
            String id;
            if (adSize == 2) {
                if (adConfig.subtitleId != null && !adConfig.subtitleId.equals("")) {
                    id = AdIdResolver.getInstance().resolve(activity, adConfig.subtitleId, false);
                } else {
                    id = AdIdResolver.getInstance().resolve(activity, AdUnitIds.mpRewardId, false);
                }
            } else {
                if (adConfig.titleId != null && !adConfig.titleId.equals("")) {
                    id = AdIdResolver.getInstance().resolve(activity, adConfig.titleId, false);
                } else {
                    id = AdIdResolver.getInstance().resolve(activity, AdUnitIds.mpBannerId, false);
                }
            }
            AdManager.loadMopubBanner(activity, container, adSize, id, lifecycleListener);
            return;
        }

        // An alias that matched nothing is treated like a skipped network: onProceed is reported
        // and the container is left as it was.
        if (lifecycleListener != null) {
            lifecycleListener.onProceed();
        }
    }

    /**
     * Shows an interstitial for one alias and reports through ShowCallback. hasReward true, a null
     * alias and the sa and al aliases all fail at once via onFailed. For am and fb, isHome picks
     * the home instance held in AdManager over the regular one, and the flag is also passed on as
     * a boolean.
     */
    public static void showInterstitial(Activity activity, boolean hasReward, String alias, boolean isHome, ShowCallback showCallback) {
        if (hasReward) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }
        if (alias == null) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        // hasReward is always false at this point because true returned above, so false is the
        // value that reaches AdManager.
        if (alias.equals(ALIAS_AM)) {
            if (isHome) {
                AdManager.showAdmobInterstitial(activity, showCallback, hasReward, AdManager.admobHomeInterstitial, true);
            } else {
                AdManager.showAdmobInterstitial(activity, showCallback, hasReward, AdManager.admobInterstitial, false);
            }
            return;
        }

        if (alias.equals(ALIAS_SA)) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        // Uses the objects that preloadAd stored in AdManager.fbInterstitial and
        // fbHomeInterstitial, so these come from the most recent fb preload.
        if (alias.equals(ALIAS_FB)) {
            if (isHome) {
                AdManager.showFbInterstitial(activity, AdManager.fbHomeInterstitial, true, showCallback);
            } else {
                AdManager.showFbInterstitial(activity, AdManager.fbInterstitial, false, showCallback);
            }
            return;
        }

        if (alias.equals(ALIAS_AL)) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        if (alias.equals(ALIAS_IS)) {
            return;
        }

        // The MoPub path reports onContinue rather than onFailed when the device is offline or no
        // ad is ready yet. The caller then proceeds without an ad while a load is started for a
        // later call.
        if (alias.equals(ALIAS_MP)) {
            if (AppUtils.isNetworkConnectedOrConnecting(activity)) {
                if (AdManager.mopubInterstitial != null) {
                    // A fresh listener wrapping this call's callback replaces the previous one on
                    // every call, so events of the shared interstitial reach only the latest
                    // caller.
                    AdManager.mopubInterstitial.setInterstitialAdListener(new MoPubInterstitialListener(showCallback));
                    if (System.currentTimeMillis() - AdManager.lastLoadTime > 0) {
                        if (AdManager.mopubInterstitial.isReady()) {
                            AdManager.mopubInterstitial.show();
                            AdManager.lastLoadTime = System.currentTimeMillis();
                        } else {
                            AdManager.mopubInterstitial.load();
                            if (showCallback != null) {
                                showCallback.onContinue();
                            }
                        }
                    } else {
                        if (showCallback != null) {
                            showCallback.onFailed();
                        }
                    }
                } else {
                    // When no MoPub interstitial exists yet, a load is started with the unit from
                    // getCancelId and no listener, and the caller continues immediately.
                    String id = AdConfig.getInstance().getCancelId(activity);
                    AdManager.loadMopubInterstitial(activity, id, null);
                    if (showCallback != null) {
                        showCallback.onContinue();
                    }
                }
            } else if (showCallback != null) {
                showCallback.onContinue();
            }
            return;
        }

        // Unknown alias
        if (showCallback != null) {
            showCallback.onFailed();
        }
    }

    /**
     * Loads a native ad for one alias and either hands the result to LoadCallback.onLoaded or
     * reports onFailed. Only am, fb and mp can succeed; sa, al, is, null and unknown aliases fail
     * at once. style is used only in the mp branch, as the layout for both view binders, and
     * showChoice decides whether the call-to-action view is bound.
     */
    public static void loadNativeAd(final Context context, String alias, int style, boolean showChoice, final LoadCallback loadCallback) {
        if (alias == null) {
            if (loadCallback != null) {
                loadCallback.onFailed();
            }
            return;
        }

        if (alias.equals(ALIAS_AM)) {
            AdConfig adConfig = AdConfig.getInstance();
            String nativeId;
            // AdMob native unit: a non-empty appOpenId takes precedence over amNativeId, and the
            // chosen value goes through AdIdResolver.
            if (adConfig.appOpenId != null && !adConfig.appOpenId.equals("")) {
                nativeId = AdIdResolver.getInstance().resolve(context, adConfig.appOpenId, false);
            } else {
                nativeId = AdIdResolver.getInstance().resolve(context, AdUnitIds.amNativeId, false);
            }

            // Without a native unit, the banner ID is used instead. A MEDIUM_RECTANGLE AdView goes
            // to onLoaded straight away, with no loadAd call in this method. If there is no banner
            // ID either, the load fails.
            if (AdUtils.isEmpty(nativeId)) {
                String bannerId = AdConfig.getInstance().getBannerId(context);
                if (AdUtils.isEmpty(bannerId)) {
                    if (loadCallback != null) {
                        loadCallback.onFailed();
                    }
                    return;
                }

                AdView admobAd = new AdView(context);
                admobAd.setAdUnitId(bannerId);
                admobAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
                if (loadCallback != null) {
                    loadCallback.onLoaded(admobAd);
                }
                return;
            }

            // NativeAdLoadListener receives the unified native ad and AdmobNativeListener receives
            // the ad events; both wrap the same LoadCallback.
            AdLoader.Builder builder = new AdLoader.Builder(context, nativeId);

            NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(loadCallback);
            builder.forUnifiedNativeAd(nativeAdListener);
            builder.build();

            AdmobNativeListener adListener = new AdmobNativeListener(loadCallback);
            builder.withAdListener(adListener);

            // The loader is built again after withAdListener, so the loader that runs carries both
            // listeners.
            builder.build().loadAd(new AdRequest.Builder().build());
            return;
        }

        if (alias.equals(ALIAS_SA)) {
            if (loadCallback != null) {
                loadCallback.onFailed();
            }
            return;
        }

        if (alias.equals(ALIAS_FB)) {
            String id;
            AdConfig adConfig = AdConfig.getInstance();
            // Audience Network unit: mediaId if set, else fbNativeId. An empty result fails before
            // any NativeAd is created.
            if (adConfig.mediaId != null && !adConfig.mediaId.equals("")) {
                id = AdIdResolver.getInstance().resolve(context, adConfig.mediaId, false);
            } else {
                id = AdIdResolver.getInstance().resolve(context, AdUnitIds.fbNativeId, false);
            }

            if (id == null || id.equals("")) {
                Log.v("Unity", "FB NativeAds failed adsId = null");
                if (loadCallback != null) {
                    loadCallback.onFailed();
                }
                return;
            }

            NativeAd fbAd = new NativeAd(context, id);
            // The listener is given the NativeAd as well as the callback, and it is attached
            // through the load config that loadAd receives.
            FacebookNativeListener fbListener = new FacebookNativeListener(loadCallback, fbAd);
            NativeAdBase.NativeLoadAdConfig adConfig2 = fbAd.buildLoadAdConfig().withAdListener(fbListener).build();
            fbAd.loadAd(adConfig2);
            return;
        }

        if (alias.equals(ALIAS_AL)) {
            AdConfig.getInstance().getPopupId(context);
            if (loadCallback != null) {
                loadCallback.onFailed();
            }
            return;
        }

        if (alias.equals(ALIAS_IS)) {
            if (loadCallback != null) {
                loadCallback.onFailed();
            }
            return;
        }

        if (alias.equals(ALIAS_MP)) {
            AdConfig adConfig = AdConfig.getInstance();
            String nativeId;
            // MoPub native unit: footerId if set, else mpNativeId; an empty result fails.
            if (adConfig.footerId != null && !adConfig.footerId.equals("")) {
                nativeId = AdIdResolver.getInstance().resolve(context, adConfig.footerId, false);
            } else {
                nativeId = AdIdResolver.getInstance().resolve(context, AdUnitIds.mpNativeId, false);
            }

            if (AdUtils.isEmpty(nativeId)) {
                if (loadCallback != null) {
                    loadCallback.onFailed();
                }
                return;
            }

            MoPubNativeListener nativeListener = new MoPubNativeListener(loadCallback);
            MoPubNative moPubNative = new MoPubNative(context, nativeId, nativeListener);

            // Both binders map the same view IDs within the style layout, so whichever renderer
            // draws the ad fills the same slots. The call-to-action view is bound only when
            // showChoice is true.
            ViewBinder.Builder builder = new ViewBinder.Builder(style);
            builder.titleId(R.id.ad_headline)
                    .textId(R.id.ad_body)
                    .mainImageId(R.id.imvCover)
                    .iconImageId(R.id.ad_app_icon)
                    .privacyInformationIconImageId(R.id.imv_ad_label);
            if (showChoice) {
                builder.callToActionId(R.id.ad_call_to_action);
            }
            ViewBinder viewBinder = builder.build();

            MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

            FacebookAdRenderer.FacebookViewBinder.Builder builder2 = new FacebookAdRenderer.FacebookViewBinder.Builder(style);
            builder2.titleId(R.id.ad_headline)
                    .textId(R.id.ad_body)
                    .mediaViewId(R.id.native_ad_media)
                    .adIconViewId(R.id.ad_app_icon)
                    .adChoicesRelativeLayoutId(R.id.ad_choices_container);
            if (showChoice) {
                builder2.callToActionId(R.id.ad_call_to_action);
            }
            FacebookAdRenderer.FacebookViewBinder facebookViewBinder = builder2.build();
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

            // native_banner=true is handed to the network adapters through local extras.
            HashMap localExtras = new HashMap();
            localExtras.put("native_banner", true);
            moPubNative.setLocalExtras(localExtras);

            // Two renderers are registered, the Facebook one first, so the response can be drawn
            // whether it is a Facebook ad or a static MoPub one.
            moPubNative.registerAdRenderer(facebookAdRenderer);
            moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);

            // Requests the title, text, call-to-action text, main image and icon, the assets that
            // the binders above place into views.
            EnumSet<RequestParameters.NativeAdAsset> assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .desiredAssets(assets)
                    .build();

            moPubNative.makeRequest(requestParameters);
            return;
        }

        if (loadCallback != null) {
            loadCallback.onFailed();
        }
    }

    /**
     * Preloads interstitials so that later showInterstitial calls have an ad ready, and reports to
     * AdEventListener. am and fb each start two loads, a regular one and a home one, and only the
     * regular load gets the listener. sa, al, null and unknown aliases report onProceed, while is
     * and mp report onAdLoaded without loading anything here.
     */
    public static void preloadAd(Context context, String alias, AdEventListener adEventListener) {
        if (alias == null) {
            if (adEventListener != null) {
                adEventListener.onProceed();
            }
            return;
        }

        if (alias.equals(ALIAS_AM)) {
            AdConfig adConfig = AdConfig.getInstance();
            AdManager.initAdmobInterstitial(context, adConfig.getInterstitialId(context), adEventListener);
            // The home interstitial uses the unit from getNativeId and no listener, so its outcome
            // never affects a preload chain.
            AdManager.initAdmobHomeInterstitial(context, adConfig.getNativeId(context), null);
            return;
        }

        if (alias.equals(ALIAS_SA)) {
            if (adEventListener != null) {
                adEventListener.onProceed();
            }
            return;
        }

        if (alias.equals(ALIAS_FB)) {
            AdConfig adConfig = AdConfig.getInstance();
            String interstitialId = adConfig.getVideoId(context);
            // The results are stored in the AdManager fields that showInterstitial reads,
            // replacing any earlier instances.
            AdManager.fbInterstitial = AdManager.loadFbInterstitial(context, interstitialId, adEventListener);
            String homeInterstitialId = adConfig.getSplashId(context);
            AdManager.fbHomeInterstitial = AdManager.loadFbInterstitial(context, homeInterstitialId, null);
            return;
        }

        if (alias.equals(ALIAS_AL)) {
            if (adEventListener != null) {
                adEventListener.onProceed();
            }
            return;
        }

        if (alias.equals(ALIAS_IS)) {
            if (adEventListener != null) {
                adEventListener.onAdLoaded();
            }
            return;
        }

        if (alias.equals(ALIAS_MP)) {
            if (adEventListener != null) {
                adEventListener.onAdLoaded();
            }
            return;
        }

        // Unknown alias
        if (adEventListener != null) {
            adEventListener.onProceed();
        }
    }

    /**
     * Walks at most the first four entries of chainIds. Index 0 is preloaded, and only an
     * onProceed from that preload triggers index 1, and so on; onAdLoaded ends the walk. For
     * example, with the chain ["sa","fb","am"], sa proceeds at once, fb is preloaded, and am is
     * tried only if the fb preload reports onProceed. Without a chain, am is preloaded with no
     * listener.
     */
    public static void preloadAllAds(final Context context) {
        if (AdConfig.getInstance().hasChainIds()) {
            preloadAd(context, AdConfig.getInstance().chainIds.get(0), new AdEventListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onProceed() {
                    // The size is checked again before each index because the chain may hold fewer
                    // than four entries.
                    if (AdConfig.getInstance().chainIds.size() > 1) {
                        AdLoaderHelper.preloadAd(context, AdConfig.getInstance().chainIds.get(1), new AdEventListener() {
                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onProceed() {
                                if (AdConfig.getInstance().chainIds.size() > 2) {
                                    AdLoaderHelper.preloadAd(context, AdConfig.getInstance().chainIds.get(2), new AdEventListener() {
                                        @Override
                                        public void onAdLoaded() {
                                        }

                                        @Override
                                        public void onProceed() {
                                            if (AdConfig.getInstance().chainIds.size() > 3) {
                                                // The fourth entry gets no listener, so the walk
                                                // stops there whatever happens.
                                                AdLoaderHelper.preloadAd(context, AdConfig.getInstance().chainIds.get(3), null);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
            return;
        }
        preloadAd(context, "am", null);
    }

    /**
     * Reads the stored ad settings into shared static state, then starts the SDKs and preloading.
     * It has to run before the other entry points for the stored IDs and chain to apply. prefsName
     * is set first because the SharedPreferences lookup below uses it.
     */
    public static void initAdConfig(Context context, String pref) {
        AdUtils.prefsName = pref;
        String amBannerId = AdUtils.readConfig(context, "am_ba"); // Banner
        // Each stored value replaces its AdUnitIds default only when it is non-empty, so a missing
        // key keeps the value already there.
        if (!AdUtils.isEmpty(amBannerId)) {
            AdUnitIds.amBannerId = amBannerId;
        }
        String amInterstitialId = AdUtils.readConfig(context, "am_in"); // Interstitial
        if (!AdUtils.isEmpty(amInterstitialId)) {
            AdUnitIds.amInterstitialId = amInterstitialId;
        }
        String amHomeInterstitialId = AdUtils.readConfig(context, "am_home_in"); // Home Interstitial
        if (!AdUtils.isEmpty(amHomeInterstitialId)) {
            AdUnitIds.amHomeInterstitialId = amHomeInterstitialId;
        }
        String amNativeId = AdUtils.readConfig(context, "am_na"); // Native
        if (!AdUtils.isEmpty(amNativeId)) {
            AdUnitIds.amNativeId = amNativeId;
        }
        String amRewardId = AdUtils.readConfig(context, "am_vi"); // Video
        if (!AdUtils.isEmpty(amRewardId)) {
            AdUnitIds.amVideoId = amRewardId;
        }
        String amOpenAdId = AdUtils.readConfig(context, "am_oa"); // App open
        if (!AdUtils.isEmpty(amOpenAdId)) {
        }


        // ===== Facebook =====
        String fbBannerId = AdUtils.readConfig(context, "fb_ba"); // Banner
        if (!AdUtils.isEmpty(fbBannerId)) {
            AdUnitIds.fbBannerId = fbBannerId;
        }
        String fbRewardId = AdUtils.readConfig(context, "fb_re"); // Reward
        if (!AdUtils.isEmpty(fbRewardId)) {
            AdUnitIds.fbRewardId = fbRewardId;
        }
        String fbInterstitialId = AdUtils.readConfig(context, "fb_in"); // Interstitial
        if (!AdUtils.isEmpty(fbInterstitialId)) {
            AdUnitIds.fbInterstitialId = fbInterstitialId;
        }
        String fbHomeInterstitialId = AdUtils.readConfig(context, "fb_home_in"); // Home Interstitial
        if (!AdUtils.isEmpty(fbHomeInterstitialId)) {
            AdUnitIds.fbHomeInterstitialId = fbHomeInterstitialId;
        }
        String fbNativeId = AdUtils.readConfig(context, "fb_na"); // Native
        if (!AdUtils.isEmpty(fbNativeId)) {
            AdUnitIds.fbNativeId = fbNativeId;
        }
        String fbVideoId = AdUtils.readConfig(context, "fb_vi"); // Video
        if (!AdUtils.isEmpty(fbVideoId)) {
        }

        String saAppId = AdUtils.readConfig(context, "sa_id"); // Id
        if (!AdUtils.isEmpty(saAppId)) {
        }

        // A stored positive interval overrides the default
        SharedPreferences prerences = context.getSharedPreferences(AdUtils.prefsName, Context.MODE_PRIVATE);
        // A missing key reads as 0 and keeps the current interval; for example, a stored 30000
        // sets AdManager.minShowInterval to 30000.
        long adsCacheTimeDb = prerences.getLong("per_inner", 0);
        if (adsCacheTimeDb > 0) {
            AdManager.minShowInterval = adsCacheTimeDb;
        }

        String alBannerId = AdUtils.readConfig(context, "al_ba"); // Banner
        if (!AdUtils.isEmpty(alBannerId)) {
            AdUnitIds.alBannerId = alBannerId;
        }
        String alRewardId = AdUtils.readConfig(context, "al_re"); // Reward
        if (!AdUtils.isEmpty(alRewardId)) {
            AdUnitIds.alRewardId = alRewardId;
        }
        String alInterstitialId = AdUtils.readConfig(context, "al_in"); // Interstitial
        if (!AdUtils.isEmpty(alInterstitialId)) {
        }
        String alVideoId = AdUtils.readConfig(context, "al_vi"); // Video
        if (!AdUtils.isEmpty(alVideoId)) {
        }

        String isId = AdUtils.readConfig(context, "is_id"); // Id
        if (!AdUtils.isEmpty(isId)) {
        }

        // MoPub
        String mp_BannerId = AdUtils.readConfig(context, "mp_ba"); // Banner
        if (!AdUtils.isEmpty(mp_BannerId)) {
            AdUnitIds.mpBannerId = mp_BannerId;
        }
        String mp_RewardId = AdUtils.readConfig(context, "mp_re"); // Reward
        if (!AdUtils.isEmpty(mp_RewardId)) {
            AdUnitIds.mpRewardId = mp_RewardId;
        }
        String mp_InterstitialId = AdUtils.readConfig(context, "mp_in"); // Interstitial
        if (!AdUtils.isEmpty(mp_InterstitialId)) {
            AdUnitIds.mpInterstitialId = mp_InterstitialId;
        }
        String mp_VideoId = AdUtils.readConfig(context, "mp_vi"); // Video
        if (!AdUtils.isEmpty(mp_VideoId)) {
        }
        String mp_NativeId = AdUtils.readConfig(context, "mp_na"); // Native
        if (!AdUtils.isEmpty(mp_NativeId)) {
            AdUnitIds.mpNativeId = mp_NativeId;
        }

        // Ad chain
        String adsTypeList = AdUtils.readConfig(context, "ad_type_list");
        // The order of this list is the order in which preloadAllAds, loadDefaultBanner and
        // showInterstitialAd try networks; for example, ["fb","am"] tries fb first. A malformed
        // value only logs the JSONException and keeps the previous chainIds.
        if (!AdUtils.isEmpty(adsTypeList)) {
            try {
                JSONArray jsonArray = new JSONArray(adsTypeList);
                List<String> adsTypes = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    adsTypes.add(jsonArray.optString(i));
                }
                AdConfig.getInstance().chainIds = adsTypes;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reward ad types
        String rewardList = AdUtils.readConfig(context, "ad_reward_type_list");
        if (!AdUtils.isEmpty(rewardList)) {
            try {
                // Parsed through parseJsonList; a parse failure leaves secondaryIds unchanged.
                List<String> reward2List = parseJsonList(rewardList);
                AdConfig.getInstance().secondaryIds = reward2List;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Region 1
        String ads_country1 = AdUtils.readConfig(context, "ad_country1");
        if (!AdUtils.isEmpty(ads_country1)) {
            try {
                // Same parsing; a failure leaves fallbackIds unchanged.
                List<String> country1List = parseJsonList(ads_country1);
                AdConfig.getInstance().fallbackIds = country1List;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Region 2
        String ads_country2 = AdUtils.readConfig(context, "ad_country2");
        if (!AdUtils.isEmpty(ads_country2)) {
            try {
                // Same parsing; a failure leaves extraIds unchanged.
                List<String> country2List = parseJsonList(ads_country2);
                AdConfig.getInstance().extraIds = country2List;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // ===== Config 1 =====
        String amBanner_1 = AdUtils.readConfig(context, "am1_ba"); // Banner
        if (!AdUtils.isEmpty(amBanner_1)) {
        }
        String amInterstitial_1 = AdUtils.readConfig(context, "am1_in"); // Interstitial
        if (!AdUtils.isEmpty(amInterstitial_1)) {
        }
        String amHomeInterstitial_1 = AdUtils.readConfig(context, "am1_home_in"); // Home Interstitial
        if (!AdUtils.isEmpty(amHomeInterstitial_1)) {
        }
        String amNative_1 = AdUtils.readConfig(context, "am1_na"); // Native
        if (!AdUtils.isEmpty(amNative_1)) {
        }
        String amReward_1 = AdUtils.readConfig(context, "am1_vi"); // Video
        if (!AdUtils.isEmpty(amReward_1)) {
        }
        String amOpenReward_1 = AdUtils.readConfig(context, "am1_oa"); // App open
        if (!AdUtils.isEmpty(amOpenReward_1)) {
        }

        // ===== Config 2 =====
        String amBanner_2 = AdUtils.readConfig(context, "am2_ba"); // Banner
        if (!AdUtils.isEmpty(amBanner_2)) {
        }
        String amInterstitial_2 = AdUtils.readConfig(context, "am2_in"); // Interstitial
        if (!AdUtils.isEmpty(amInterstitial_2)) {
        }
        String amHomeInterstitial_2 = AdUtils.readConfig(context, "am2_home_in");
        if (!AdUtils.isEmpty(amHomeInterstitial_2)) {
        }
        String amNative_2 = AdUtils.readConfig(context, "am2_na"); // Native
        if (!AdUtils.isEmpty(amNative_2)) {
        }
        String amReward_2 = AdUtils.readConfig(context, "am2_vi"); // Video
        if (!AdUtils.isEmpty(amReward_2)) {
        }
        String amOpenReward_2 = AdUtils.readConfig(context, "am2_oa"); // App open
        if (!AdUtils.isEmpty(amOpenReward_2)) {
        }

        // The SDKs are initialized after all IDs and lists are in place. preloadAllAds comes last
        // because it reads the chainIds set above.
        MobileAds.initialize(context);
        AudienceNetworkAds.initialize(context);
        preloadAllAds(context);
    }

    /**
     * Shows a banner starting from chainIds[0]. BannerChainListener, built with no outer listener
     * and homeScreen false, tries indexes 1 to 3 while earlier ones proceed. Without a chain, only
     * am is tried and nothing is reported back.
     */
    public static void loadDefaultBanner(Activity activity, ViewGroup container, int bannerSize) {
        if (AdConfig.getInstance().hasChainIds()) {
            loadBanner(activity, container, bannerSize, false,
                    AdConfig.getInstance().chainIds.get(0),
                    new BannerChainListener(null, container, activity, bannerSize, false));
        } else {
            loadBanner(activity, container, bannerSize, false, "am", null);
        }
    }

    /**
     * Wraps closeCallback so that either onContinue or onFailed becomes an onClose call. With a
     * chain, the first alias is tried and InterstitialChainStep receives both the raw
     * CloseListener and the adapter; otherwise am alone is tried.
     */
    public static void showInterstitialAd(Activity activity, CloseListener closeCallback) {
        ShowCallback interstitialCallback = new InterstitialCloseAdapter(closeCallback);
        if (AdConfig.getInstance().hasChainIds()) {
            showInterstitial(activity, false, AdConfig.getInstance().chainIds.get(0), false,
                    new InterstitialChainStep(closeCallback, activity, false, false, interstitialCallback));
        } else {
            showInterstitial(activity, false, "am", false, interstitialCallback);
        }
    }

}
