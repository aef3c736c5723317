/*
 * Holds ad unit id strings in one shared instance that getInstance creates on first use. Each
 * getter returns the stored id run through AdIdResolver.resolve when it is non-empty, and
 * otherwise the resolver's default for that unit type. applyConfig stores every id it is given and
 * resolves a few at once for their effects: a MoPub init from the cancel id, the overlay id passed
 * to AdUtils, and a one-time RewardedAdProvider. It then preloads ads. The getters also work
 * before applyConfig runs, because null fields fall back to the defaults.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;

import app.ads.AdManager;
import ads.ids.AdIdResolver;
import ads.util.AdUtils;

import java.util.List;

public class AdConfig {
    /**
     * Created by the first getInstance call. Because the field is public, code can also assign it
     * directly.
     */
    public static AdConfig instance;

    public String appKey, videoId, splashId, rewardId, mediaId;
    public String bannerId, interstitialId, nativeId, rewardedId, appOpenId;
    public String titleId, subtitleId, cancelId, footerId;
    public String tagId;
    public String inlineId, proxyId, popupId, overlayId;

    public List<String> fallbackIds;
    public List<String> secondaryIds;
    /**
     * InterstitialChainStep and RewardChainStep read indexes 1 to 3 of this list and never index
     * 0. applyConfig does not fill it.
     */
    public List<String> chainIds;
    public List<String> extraIds;


    /**
     * The getters below all follow this pattern. A null or empty field uses the default for its
     * unit type, for example AdUnitIds.BANNER here. Otherwise the stored id goes through resolve
     * with false as the last argument.
     */
    public String getBannerId(Context context) {
        if (bannerId != null && !bannerId.equals(""))
            return AdIdResolver.getInstance().resolve(context, bannerId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.BANNER);
    }

    public String getNativeId(Context context) {
        if (nativeId != null && !nativeId.equals(""))
            return AdIdResolver.getInstance().resolve(context, nativeId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.NATIVE);
    }

    public String getInterstitialId(Context context) {
        if (interstitialId != null && !interstitialId.equals(""))
            return AdIdResolver.getInstance().resolve(context, interstitialId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.INTERSTITIAL);
    }

    public String getPopupId(Context context) {
        if (popupId != null && !popupId.equals(""))
            return AdIdResolver.getInstance().resolve(context, popupId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.POPUP);
    }

    public String getSplashId(Context context) {
        if (splashId != null && !splashId.equals(""))
            return AdIdResolver.getInstance().resolve(context, splashId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.SPLASH);
    }

    public String getVideoId(Context context) {
        if (videoId != null && !videoId.equals(""))
            return AdIdResolver.getInstance().resolve(context, videoId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.VIDEO);
    }

    public String getCancelId(Context context) {
        if (cancelId != null && !cancelId.equals(""))
            return AdIdResolver.getInstance().resolve(context, cancelId, false);

        return AdIdResolver.getInstance().getDefault(context, AdUnitIds.CANCEL);
    }


    public int applyConfig(
            Context context,
            String banner, String interstitial, String nativeAd, String rewarded, String appOpen,
            String appOpenTagId, String appKey, String rewardId, String videoId, String splashId, String defaultTagId, String mediaId,
            String overlayId, String proxyId, String popupId, String inlineId, String inlineTagId, String tagId,
            String titleId, String subtitleId, String cancelId, String cancelTagId, String footerId
    ) {

        this.titleId = titleId;
        this.subtitleId = subtitleId;

        // This is stored before resolving because the resolve call below reads this.cancelId, not
        // the parameter.
        this.cancelId = cancelId;
        this.footerId = footerId;

        // Starting empty makes the MoPub check below fail when no cancel id is given. A null or
        // empty result from resolve fails the check the same way.
        String cancelIdU = "";
        if (cancelId != null && !cancelId.equals(""))
            cancelIdU = AdIdResolver.getInstance().resolve(context, this.cancelId, false);

        // MoPub is initialised only when the resolved cancel id is non-empty and the context is an
        // Activity. sdkInitialized is cleared right before each such init.
        if (cancelIdU != null && !cancelIdU.equals("") && context instanceof Activity) {
            AdManager.sdkInitialized = false;
            AdManager.initMopub((Activity) context, cancelIdU, null);
        }

        this.tagId = tagId;
        String tagIdU = "";
        if (tagId != null && !tagId.equals(""))
            tagIdU = AdIdResolver.getInstance().resolve(context, this.tagId, false);

        if (tagIdU != null && !tagIdU.equals("") && context instanceof Activity) {
        }

        this.proxyId = proxyId;

        this.inlineId = inlineId;
        this.popupId = popupId;
        String inlineIdU = "";
        if (inlineId != null && !inlineId.equals(""))
            inlineIdU = AdIdResolver.getInstance().resolve(context, this.inlineId, false);

        if (inlineIdU != null && !inlineIdU.equals("") && context instanceof Activity) {
        }

        this.overlayId = overlayId;
        String overlayIdU = "";
        if (overlayId != null && !overlayId.equals(""))
            overlayIdU = AdIdResolver.getInstance().resolve(context, this.overlayId, false);
        // AdUtils gets a value on every call: the resolved overlay id, or an empty string when
        // none was given.
        AdUtils.setOverlayId(overlayIdU);

        this.appKey = appKey;
        this.videoId = videoId;
        this.splashId = splashId;
        this.rewardId = rewardId;
        this.mediaId = mediaId;

        this.bannerId = banner;
        this.interstitialId = interstitial;
        this.nativeId = nativeAd;
        this.rewardedId = rewarded;
        this.appOpenId = appOpen;
        // The other ids resolved in this method do not fall back, but the rewarded id does. It
        // uses the resolver's default, so a provider can be created even when rewarded is null or
        // empty.
        String rewardedIdU;
        if (rewarded != null && !rewarded.equals(""))
            rewardedIdU = AdIdResolver.getInstance().resolve(context, this.rewardedId, false);
        else
            rewardedIdU = AdIdResolver.getInstance().getDefault(context, AdUnitIds.REWARDED);

        if (rewardedIdU != null && !rewardedIdU.equals("")) {
            // The provider is built only once. Later calls keep the first instance and the context
            // it was built with.
            if (RewardedAdProvider.instance == null)
                RewardedAdProvider.instance = new RewardedAdProvider(context);
        }


        // This runs after every field is assigned, so this call's ids are in place before any
        // preload starts.
        AdLoaderHelper.preloadAllAds(context);

        // Returns 1 on every path, so the result never reports a failure.
        return 1;
    }

    public static AdConfig getInstance() {
        if (instance == null)
            instance = new AdConfig();
        return instance;
    }

    /**
     * A null list and an empty list both count as having no chain ids.
     */
    public boolean hasChainIds() {
        if (this.chainIds != null && this.chainIds.size() > 0)
           return true;
        return false;
    }
}
