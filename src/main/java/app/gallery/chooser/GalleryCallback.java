/*
 * Holds the GalleryFragment that GalleryItemClickListener updates when an album is clicked.
 */
package app.gallery.chooser;

public class GalleryCallback implements GalleryAdapter.SelectionCallback {
    public final GalleryFragment fragment;

    public GalleryCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
