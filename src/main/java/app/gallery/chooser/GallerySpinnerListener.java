/*
 * On a spinner selection, points the grid adapter at the chosen album's items, refreshes the grid,
 * scrolls it to the top and records the choice in the fragment.
 */
package app.gallery.chooser;

import android.view.View;
import android.widget.AdapterView;

/**
 * Switches the photo grid to the album picked in the spinner.
 */
public class GallerySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final GalleryFragment fragment;

    public GallerySpinnerListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();
        GalleryFragment galleryFragment = this.fragment;
        galleryFragment.gridView.setNumColumns(3);
        // The position is used as an index into fragment.albums, so the spinner's entries are
        // expected in that list's order.
        galleryFragment.galleryAdapter.items = galleryFragment.albums.get(position).items;
        galleryFragment.galleryAdapter.notifyDataSetChanged();
        galleryFragment.gridView.smoothScrollToPosition(0);
        // Marks that the grid now shows one album's photos, whose index is stored next; unlike the
        // click path, the dropdown views are left as they are.
        galleryFragment.showingAlbums = false;
        galleryFragment.selectedAlbumIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
