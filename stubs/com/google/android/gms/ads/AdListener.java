// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): it answers as a
// network with no ad to give, so every load ends in the failure callback and nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
