// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): it answers as a
// network with no ad to give, so every load ends in the failure callback and nothing is shown.
package com.google.android.gms.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
