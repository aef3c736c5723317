/*
 * On click, shows an interstitial ad on the wrapped home activity and hands it an
 * OpenAlbumListener, whose onClose starts the album screen from that same home activity.
 */
package app.home.option;

import android.view.View;

import ads.loader.AdLoaderHelper;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

// Home option screen button action.
public final class AlbumClickListener
        implements View.OnClickListener {

    public final HomeOptionActivity optionActivity;

    public AlbumClickListener(HomeOptionActivity optionActivity) {
        this.optionActivity = optionActivity;
    }

    @Override
    public final void onClick(View view) {
        StartHomeActivity home = optionActivity.home;
        AdLoaderHelper.showInterstitialAd(home, new OpenAlbumListener(home));
    }
}
