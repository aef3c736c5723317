/*
 * Holds the rewarded video ad object that MobileAds returns for a context; the static instance
 * field is a shared slot for one provider.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.MobileAds;

public class RewardedAdProvider {
    public static RewardedAdProvider instance;
    public RewardedVideoAd rewardedVideoAd;

    public RewardedAdProvider(Context context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    }
}
