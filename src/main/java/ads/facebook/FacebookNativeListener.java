/*
 * Listens to Facebook native ad events for one NativeAd and turns the load outcome into one
 * LoadCallback call. A loaded event succeeds only when it is for the same NativeAd instance held
 * here and that ad reports itself loaded and not invalidated; the ad is then passed to onLoaded.
 * Every other load path, and onError, logs a message and calls onFailed. Impression, media and
 * click events are ignored.
 */
package ads.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads.loader.LoadCallback;

public class FacebookNativeListener implements NativeAdListener {
    public final com.facebook.ads.NativeAd nativeAd;
    public final LoadCallback loadListener;

    public FacebookNativeListener(LoadCallback loadListener, NativeAd nativeAd) {
        this.loadListener = loadListener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {}
    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {}
    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // This compares object identity, so an event for any other Ad object, or a null nativeAd,
        // takes the failure branch below.
        if (nativeAd != null && nativeAd == ad) {
            if (!nativeAd.isAdLoaded()) {
                Log.v("Unity", "FB NativeAds failed: not loaded");
                if (loadListener != null)
                    loadListener.onFailed();
                return;
            }

            if (nativeAd.isAdInvalidated()) {
                Log.v("Unity", "FB NativeAds failed: isAdInvalidated");
                if (loadListener != null)
                    loadListener.onFailed();
                return;
            }

            // Detaches the ad from any view registered earlier before it is handed to the
            // callback.
            nativeAd.unregisterView();
            
        } else {
            Log.v("Unity", "FB NativeAds failed: null");
            if (loadListener != null)
                loadListener.onFailed();
            return;
        }

        if (loadListener != null)
            loadListener.onLoaded(nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No null check is made on adError before its message is read.
        Log.v("Unity", "FB NativeAds failed: "+adError.getErrorMessage());
        if (loadListener != null)
            loadListener.onFailed();
    }
}
