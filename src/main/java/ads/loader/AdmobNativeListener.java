/*
 * Logs the error code when an AdMob native ad fails to load and reports onFailed to the optional
 * callback; successful loads are not relayed here.
 */
package ads.loader;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class AdmobNativeListener extends AdListener {

    public final LoadCallback callback;

    public AdmobNativeListener(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log.v("Unity", "Admob Native View failed: " + error);
        if (callback != null) {
            callback.onFailed();
        }
    }
}
