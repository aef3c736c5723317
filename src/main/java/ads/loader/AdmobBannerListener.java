/*
 * Relays AdMob banner load events to an optional lifecycle listener. Success is passed on as
 * onAdLoaded. A failure logs the error code, hides the banner container and reports onProceed so
 * the caller can move on.
 */
package ads.loader;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public class AdmobBannerListener extends AdListener {
 public     final ViewGroup bannerContainer;
  public   final AdLifecycleListener bannerCallback;

    public AdmobBannerListener(ViewGroup bannerContainer, AdLifecycleListener bannerCallback) {
        this.bannerContainer = bannerContainer;
        this.bannerCallback = bannerCallback;
    }

    @Override
    public void onAdLoaded() {
        if (bannerCallback != null) {
            bannerCallback.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log.v("Unity", "Admob banner failed: " + error);
        bannerContainer.setVisibility(View.GONE);
        if (bannerCallback != null) {
            bannerCallback.onProceed();
        }
    }
}
