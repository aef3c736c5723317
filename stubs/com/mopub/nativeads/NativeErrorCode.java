// Stand-in for the MoPub SDK (its mediation adapters are not served and it cannot run here): the SDK
// initialises, and it answers as a network with no ad to give, so every load ends in the failure callback.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
