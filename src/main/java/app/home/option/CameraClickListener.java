/*
 * On click, shows an interstitial on the home activity with a CameraRationaleCloseListener, which
 * checks permissions and then launches the camera from that activity with request code 509.
 */
package app.home.option;

import android.view.View;

import ads.loader.AdLoaderHelper;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

// Home option screen button action.
public final class CameraClickListener
        implements View.OnClickListener {

    public final HomeOptionActivity optionActivity;

    public CameraClickListener(HomeOptionActivity optionActivity) {
        this.optionActivity = optionActivity;
    }

    @Override
    public final void onClick(View view) {
        StartHomeActivity home = optionActivity.home;
        AdLoaderHelper.showInterstitialAd(home, new CameraRationaleCloseListener(home, 509));
    }
}
