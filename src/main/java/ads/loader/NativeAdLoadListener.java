/*
 * Hands each loaded unified native ad to the optional load callback through onLoaded, as the
 * success path beside the failure-only native listener.
 */
package ads.loader;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final LoadCallback callback;

    public NativeAdLoadListener(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (callback != null) {
            callback.onLoaded(unifiedNativeAd);
        }
    }
}
