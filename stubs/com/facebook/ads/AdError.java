// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the load-config calls the code makes):
// it answers as a network with no ad to give, so every load ends in onError and nothing is shown.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
