/*
 * Raw comparator that orders bitmaps tallest first, so heights 300, 800, 500 sort to 800, 500,
 * 300. The fragment passed in is not kept.
 */
package app.ui.photo.details;

import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;

import java.util.Comparator;

public class BitmapHeightDescendingComparator implements Comparator {

    public BitmapHeightDescendingComparator(AddPhotoDetailsFragment addPhotoDetailsFragment) {
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        // Each element must be a Bitmap; anything else throws ClassCastException.
        final int leftHeight = ((Bitmap) lhs).getHeight();
        final int rightHeight = ((Bitmap) rhs).getHeight();
        // A taller lhs gives -1; a shorter lhs gives 1; equal gives 0.
        if (leftHeight > rightHeight)
            return -1;
        return leftHeight < rightHeight ? 1 : 0;
    }
}
