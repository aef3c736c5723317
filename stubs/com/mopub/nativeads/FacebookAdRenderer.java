// Stand-in for the MoPub SDK (its mediation adapters are not served and it cannot run here): the SDK
// initialises, and it answers as a network with no ad to give, so every load ends in the failure callback.
package com.mopub.nativeads;

/** The renderer of the Facebook Audience Network mediation adapter. */
public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    }

    public static class FacebookViewBinder {
        FacebookViewBinder() {
        }

        public static class Builder {
            public Builder(int layoutId) {
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
