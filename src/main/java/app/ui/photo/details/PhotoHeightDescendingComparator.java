/*
 * Raw comparator that orders grid items by their bitmap height, tallest first, so heights 200,
 * 900, 450 sort to 900, 450, 200. The fragment passed in is not kept.
 */
package app.ui.photo.details;

import com.solvalor.newpiceditorrepo.ui.galerychoser.GridViewItem;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;

import java.util.Comparator;

public class PhotoHeightDescendingComparator implements Comparator {
    public PhotoHeightDescendingComparator(AddPhotoDetailsFragment addPhotoDetailsFragment) {
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        // Each item must be a GridViewItem with a non-null bitmap, or the cast or getHeight()
        // throws.
        final int leftHeight = ((GridViewItem) lhs).getBitmap().getHeight();
        final int rightHeight = ((GridViewItem) rhs).getBitmap().getHeight();
        // A taller lhs gives -1, a shorter lhs gives 1, equal heights give 0.
        if (leftHeight > rightHeight)
            return -1;
        if (leftHeight < rightHeight)
            return 1;
        return 0;
    }
}
