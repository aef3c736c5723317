// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): it answers as a
// network with no ad to give, so every load ends in the failure callback and nothing is shown.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
