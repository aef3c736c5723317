/*
 * Opens the share screen for an item chosen in a picker. It passes the chosen string and a marker
 * telling that screen it was started from the album.
 */
package app.background;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvalor.newpiceditorrepo.ui.AlbumActivity;
import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

import app.adapter.PickerHost;

import java.util.Objects;

public final class AlbumShareListener implements PickerHost.ItemChosenListener {
    public final AlbumActivity activity;

    public AlbumShareListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // app.adapter.PickerHost.ItemChosenListener
    public final void onItemChosen(String str) {
        Activity albumActivity = this.activity;
        Objects.requireNonNull(albumActivity);
        Intent intent = new Intent(albumActivity, ShareActivity.class);
        Bundle bundle = new Bundle();
        // The chosen value goes under KEY_CHOOSE and the origin under fromAct; this listener
        // always sends 1 as the origin.
        bundle.putString("KEY_CHOOSE", str);
        bundle.putInt("fromAct", 1);
        intent.putExtras(bundle);
        albumActivity.startActivity(intent);
    }
}
