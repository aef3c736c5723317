/*
 * Click listener that closes the album screen it was built with by calling finish on that
 * activity, whichever view was clicked.
 */
package app.background;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.AlbumActivity;

public final class AlbumCloseListener implements View.OnClickListener {
    public final AlbumActivity activity;

    public AlbumCloseListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
