// Stand-in for the MoPub SDK (its mediation adapters are not served and it cannot run here): the SDK
// initialises, and it answers as a network with no ad to give, so every load ends in the failure callback.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    RequestParameters() {
    }

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        CALL_TO_ACTION_TEXT,
        MAIN_IMAGE,
        ICON_IMAGE
    }

    public static final class Builder {
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
