/*
 * Flips the album list between VISIBLE and GONE, turning the spinner icon to 0 degrees when open
 * and to -90 when closed.
 */
package app.gallery.chooser;

import android.view.View;

/**
 * Shows or hides the dropdown to choose the gallery album
 */
public class GalleryToggleListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public GalleryToggleListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as closed and opens the list.
        if (this.fragment.albumRecycler.getVisibility() == View.VISIBLE) {
            this.fragment.albumRecycler.setVisibility(View.GONE);
            this.fragment.spinnerIcon.setRotation(-90.0f);
        } else {
            this.fragment.albumRecycler.setVisibility(View.VISIBLE);
            this.fragment.spinnerIcon.setRotation(0.0f);
        }
    }
}
