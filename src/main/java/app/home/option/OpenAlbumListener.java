/*
 * Close listener that starts the album activity from the stored activity, with no extras; it
 * starts it again each time onClose is invoked.
 */
package app.home.option;

import android.app.Activity;
import android.content.Intent;

import com.solvalor.newpiceditorrepo.ui.AlbumActivity;

import ads.loader.CloseListener;

// Home option screen button action.
public final class OpenAlbumListener
        implements CloseListener {

    public final Activity activity;

    public OpenAlbumListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }
}
