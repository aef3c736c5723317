package ads.loader;

/**
 * Ad unit ids per network, and the keys of the unit types that AdConfig asks AdIdResolver for.
 * initAdConfig overrides each id with a non-empty config value. The defaults are the networks'
 * public test units; Facebook and the "al" network have none, so their slots stay empty.
 */
public class AdUnitIds {
    // Unit types, named by the config key whose id they stand for.
    public static final String BANNER = "am_ba";
    public static final String INTERSTITIAL = "am_in";
    public static final String NATIVE = "am_home_in";
    public static final String REWARDED = "am_vi";
    public static final String VIDEO = "fb_in";
    public static final String SPLASH = "fb_home_in";
    public static final String CANCEL = "mp_in";
    public static final String POPUP = "al_re";

    public static String amBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String amInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String amHomeInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String amNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String amVideoId = "ca-app-pub-3940256099942544/5224354917";

    public static String fbBannerId = "";
    public static String fbRewardId = "";
    public static String fbInterstitialId = "";
    public static String fbHomeInterstitialId = "";
    public static String fbNativeId = "";

    public static String alBannerId = "";
    public static String alRewardId = "";

    public static String mpBannerId = "b195f8dd8ded45fe847ad89ed1d016da";
    public static String mpRewardId = "920b6145fb1546cf8b5cf2ac34638bb7";
    public static String mpInterstitialId = "24534e1901884e398f1253216226017e";
    public static String mpNativeId = "11a17b188668469fb0412708c3d16813";
}
