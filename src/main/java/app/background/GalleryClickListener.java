/*
 * Back/gallery button handler with two modes chosen by showingFolders. On the folder list it opens
 * the system image picker; inside a folder it returns to the folder list.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.BgItemAdapter;

import java.io.IOException;

public final class GalleryClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public GalleryClickListener(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BackgroundFragment backgroundFragment = this.fragment;
        // The selection is cleared first in both modes, since neither result keeps an image row
        // selected.
        backgroundFragment.thumbnailAdapter.setSelectedIndex(-1);
        if (backgroundFragment.showingFolders) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            // Started from the host activity with request code 835, so the result is delivered to
            // that activity.
            backgroundFragment.getActivity().startActivityForResult(intent, 835);
            return;
        }
        backgroundFragment.showingFolders = true;
        backgroundFragment.galleryButton.setImageResource(R.drawable.ic_gallery);
        backgroundFragment.thumbPaths.clear();
        // Rebuilds the folder thumbnails in place, one per folder from its first listed file, as
        // onCreateView does. Each folder must list at least one file for strArr[0].
        for (int i = 0; i < backgroundFragment.folderPaths.size(); i++) {
            String[] strArr = new String[0];
            try {
                strArr = backgroundFragment.requireContext().getAssets().list(backgroundFragment.folderPaths.get(i));
            } catch (IOException e) {
                e.printStackTrace();
            }
            backgroundFragment.thumbPaths.add(backgroundFragment.folderPaths.get(i) + "/" + strArr[0]);
        }
        BgItemAdapter bgItemAdapter = backgroundFragment.thumbnailAdapter;
        bgItemAdapter.items = backgroundFragment.thumbPaths;
        bgItemAdapter.notifyDataSetChanged();
    }
}
