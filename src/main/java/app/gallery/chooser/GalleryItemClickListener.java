/*
 * Switches the fragment from the album list to the clicked album's photos by swapping the grid
 * adapter's item list and collapsing the dropdown.
 */
package app.gallery.chooser;

import android.view.View;

// Opens the clicked album in the photo grid
public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public GalleryItemClickListener(GalleryAdapter adapter1, int n) {
        this.adapter = adapter1;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        // The cast needs the adapter's callback to be a GalleryCallback, which gives access to the
        // fragment whose views change.
        GalleryCallback cb = (GalleryCallback)this.adapter.callback;
        GalleryFragment galleryFragment = cb.fragment;
        galleryFragment.gridView.setNumColumns(3);
        // The position indexes the fragment's albums list; replacing the adapter's list and then
        // notifying it makes the grid rebind with the album's items.
        galleryFragment.galleryAdapter.items = galleryFragment.albums.get(this.position).items;
        galleryFragment.galleryAdapter.notifyDataSetChanged();
        galleryFragment.gridView.smoothScrollToPosition(0);
        galleryFragment.showingAlbums = false;
        galleryFragment.selectedAlbumIndex = this.position;
        galleryFragment.albumRecycler.setVisibility(View.GONE);
        galleryFragment.spinnerLabel.setText(galleryFragment.albums.get(this.position).bucketName);
        // -90 is the collapsed icon angle, the same one GalleryToggleListener sets when it hides
        // the list.
        galleryFragment.spinnerIcon.setRotation(-90.0f);
        galleryFragment.gridView.setVisibility(View.VISIBLE);
    }
}
