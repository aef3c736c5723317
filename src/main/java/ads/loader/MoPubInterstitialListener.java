/*
 * Adapts MoPub interstitial events to a ShowCallback. Load, click and show events are ignored, and
 * a failure is only logged. Dismissal calls onFailed on the callback and then reloads the shared
 * AdManager interstitial.
 */
package ads.loader;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.ads.AdManager;

public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    public final ShowCallback listener;

    public MoPubInterstitialListener(ShowCallback listener) {
        this.listener = listener;
    }

    @Override public void onInterstitialLoaded(MoPubInterstitial interstitial) {}
    @Override public void onInterstitialClicked(MoPubInterstitial interstitial) {}
    @Override public void onInterstitialShown(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.v("Unity", "Mopub interstitial failed: "+errorCode.toString());
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (listener != null)
            listener.onFailed();
        // This reload runs even when listener is null. It readies the shared interstitial for its
        // next show.
        AdManager.mopubInterstitial.load();
    }
}
