/*
 * Forwards MoPub native load results to a LoadCallback. A loaded NativeAd goes to onLoaded, and a
 * failure is logged with its error code and reported as onFailed. With a null callback, only the
 * log happens.
 */
package ads.loader;

import android.util.Log;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
    public final LoadCallback loadListener;

    public MoPubNativeListener(LoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        if (loadListener != null)
            loadListener.onLoaded(nativeAd);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Log.v("Unity", "Mopub native failed: "+errorCode.toString());
        if (loadListener != null)
            loadListener.onFailed();
    }
}
