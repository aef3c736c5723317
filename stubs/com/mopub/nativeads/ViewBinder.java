// Stand-in for the MoPub SDK (its mediation adapters are not served and it cannot run here): the SDK
// initialises, and it answers as a network with no ad to give, so every load ends in the failure callback.
package com.mopub.nativeads;

public class ViewBinder {
    ViewBinder() {
    }

    public static final class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
