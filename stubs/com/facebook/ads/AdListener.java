// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the load-config calls the code makes):
// it answers as a network with no ad to give, so every load ends in onError and nothing is shown.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
