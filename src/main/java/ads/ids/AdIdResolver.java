package ads.ids;

import android.content.Context;

import ads.loader.AdUnitIds;

/**
 * Gives the ad unit id to hand to a network: a configured value, or the current id of a unit type.
 */
public class AdIdResolver {
    public static AdIdResolver instance;

    public static AdIdResolver getInstance() {
        if (instance == null)
            instance = new AdIdResolver();
        return instance;
    }

    /**
     * Configured ids are plain unit ids, so the value is the id. The flag is passed through by the
     * callers (always false) and changes nothing here.
     */
    public String resolve(Context context, String value, boolean flag) {
        return value;
    }

    /**
     * The current id of a unit type (an AdUnitIds key), or "" for an unknown key.
     */
    public String getDefault(Context context, String key) {
        switch (key) {
            case AdUnitIds.BANNER: return AdUnitIds.amBannerId;
            case AdUnitIds.INTERSTITIAL: return AdUnitIds.amInterstitialId;
            case AdUnitIds.NATIVE: return AdUnitIds.amHomeInterstitialId;
            case AdUnitIds.REWARDED: return AdUnitIds.amVideoId;
            case AdUnitIds.VIDEO: return AdUnitIds.fbInterstitialId;
            case AdUnitIds.SPLASH: return AdUnitIds.fbHomeInterstitialId;
            case AdUnitIds.CANCEL: return AdUnitIds.mpInterstitialId;
            case AdUnitIds.POPUP: return AdUnitIds.alRewardId;
            default: return "";
        }
    }
}
