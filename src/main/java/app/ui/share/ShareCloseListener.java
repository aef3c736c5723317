/*
 * On close, finishes the share activity and starts the home activity with an extra intent flag.
 */
package app.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;
import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

import ads.loader.CloseListener;

public final class ShareCloseListener implements CloseListener {
    public final ShareActivity activity;

    public ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        var activity = this.activity;
        // finish() only schedules the close, so the intent below is still started from this
        // activity.
        activity.finish();
        var intent = new Intent(activity.getApplicationContext(), StartHomeActivity.class);
        intent.addFlags(67108864);
        activity.startActivity(intent);
    }
}
