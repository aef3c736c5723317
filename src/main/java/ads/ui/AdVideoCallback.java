/*
 * Video lifecycle callback that keeps no state and does nothing when a video ends.
 */
package ads.ui;

import com.google.android.gms.ads.VideoController;

public class AdVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public AdVideoCallback(AdFragment fragment) {
    }

    @Override
    public void onVideoEnd() {
    }
}
