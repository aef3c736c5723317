/*
 * Reacts to a picked thumbnail: it moves the adapter's selection highlight, then loads the chosen
 * asset as the new source bitmap and fits it into the canvas area.
 */
package app.editor.overlay;

import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import app.adapter.ColorPickListener;
import app.image.util.AppUtils;
import app.model.SortableItem;

public class ImageSelectHandler implements ColorPickListener {
    public final EditorFragment fragment;

    @Override
    public void onPicked(SortableItem item, int position) {
        // Saving the old position first lets both rows be redrawn, which clears the old highlight
        // and draws the new one; -1 means no row, so that row is skipped.
        fragment.frameAdapter.previousPosition = fragment.frameAdapter.selectedPosition;
        fragment.frameAdapter.selectedPosition = position;
        if (fragment.frameAdapter.previousPosition >= 0) {
            fragment.frameAdapter.notifyItemChanged(fragment.frameAdapter.previousPosition);
        }
        if (fragment.frameAdapter.selectedPosition >= 0) {
            fragment.frameAdapter.notifyItemChanged(fragment.frameAdapter.selectedPosition);
        }
        // item.label is used as an asset path, and try-with-resources closes the stream.
        try (InputStream in = fragment.getActivity().getAssets().open(item.label)) {
            fragment.sourceBitmap = BitmapFactory.decodeStream(in);
            // The fit height leaves out 106dp; at a density of 2.0 that is 212px, so a screen
            // height of 1920px gives 1708px.
            fragment.canvasView.setSrcBitmap(fragment.sourceBitmap);
            // fit into the screen width and the screen height less 106dp
            fragment.canvasView.setCanvasMatrix(AppUtils.getFitMatrix(fragment.sourceBitmap, fragment.screenWidth,
                    (int) (fragment.screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0f, fragment.getResources().getDisplayMetrics()))));
        } catch (IOException e) {
            // If the open fails, the source bitmap and canvas keep their old image, though the
            // highlight has already moved.
            e.printStackTrace();
        }
    }

    public ImageSelectHandler(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
