// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): it answers as a
// network with no ad to give, so every load ends in the failure callback and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
        };
    }
}
