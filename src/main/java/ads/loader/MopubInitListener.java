/*
 * Runs when MoPub SDK initialization finishes. It starts loading the interstitial for the stored
 * ad unit into AdManager's shared field. Then, if a holder was given and its flag is set, it tells
 * the home activity's delegate that the premium check failed, the same step initMopub takes when
 * it skips initialization.
 */
package ads.loader;

import android.app.Activity;
import android.util.Log;

import com.mopub.common.SdkInitializationListener;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

import app.ads.AdManager;
import app.home.option.ActivityFlagHolder;

public final class MopubInitListener implements SdkInitializationListener {
	public final Activity activity;
	public final String adUnitId;
	public final ActivityFlagHolder homeCallback;

	public MopubInitListener(Activity activity, String adUnitId, ActivityFlagHolder homeCallback) {
		this.activity = activity;
		this.adUnitId = adUnitId;
		this.homeCallback = homeCallback;
	}

	@Override
	public final void onInitializationFinished() {
		Log.v("Unity", "Init Mopub successful");
		AdManager.loadMopubInterstitial(activity, adUnitId, null);
		if (homeCallback != null) {
			StartHomeActivity holder = homeCallback.activity;
			boolean flag = homeCallback.flag;
			if (flag) {
				holder.delegate.onPremiumCheckFailed();
			}
		}
	}
}
