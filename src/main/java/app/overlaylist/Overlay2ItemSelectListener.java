/*
 * Reacts to a pick in the overlay list. It moves the adapter's selection, loads the chosen asset
 * as the fragment's overlay bitmap, and builds a matrix that scales it to the base bitmap's size.
 * It then redraws the overlay view.
 */
package app.overlaylist;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.solvalor.newpiceditorrepo.ui.overlayList.Overlay2Fragment;

import app.adapter.ColorPickListener;
import app.model.SortableItem;
import app.editor.overlay.ItemAdapter;

import java.io.IOException;
import java.io.InputStream;

public class Overlay2ItemSelectListener implements ColorPickListener {

    public final Overlay2Fragment fragment;

    public Overlay2ItemSelectListener(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPicked(SortableItem item, int position) {
        ItemAdapter adapter = this.fragment.overlayAdapter;
        // The old position is saved before it is overwritten so that both the old and the new rows
        // are redrawn; a negative position is not refreshed.
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        if (adapter.previousPosition >= 0) {
            adapter.notifyItemChanged(adapter.previousPosition);
        }

        if (adapter.selectedPosition >= 0) {
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        try {
            Bitmap s;
            Overlay2Fragment overlayFragment = this.fragment;
            AssetManager assets = overlayFragment.getActivity().getAssets();
            String str = item.label;
            // try-with-resources closes the asset stream even if decoding throws.
            try (InputStream in = assets.open(str)) {
                overlayFragment.overlayBitmap = BitmapFactory.decodeStream(in);
            }
            s = this.fragment.overlayBitmap;
            Rect rect = new Rect(0, 0, this.fragment.baseBitmap.getWidth(), this.fragment.baseBitmap.getHeight());
            int sWidth = s.getWidth();
            int sHeight = s.getHeight();
            int canvasWidth = rect.right - rect.left;
            int canvasHeight = rect.bottom - rect.top;
            float bitmapRatio = (float) sWidth / sHeight;
            float canvasRatio = (float) canvasWidth / canvasHeight;
            Matrix matrix = new Matrix();
            // Scale the overlay to the target's height or width, depending on orientation and aspect ratios
            if ((canvasWidth < canvasHeight) ? (sWidth > sHeight || !(canvasRatio > bitmapRatio)) : (sWidth > sHeight && !(canvasRatio > bitmapRatio))) {
                float scale = (float) canvasHeight / sHeight;
                matrix.postScale(scale, scale);
            } else {
                float scale = (float) canvasWidth / sWidth;
                matrix.postScale(scale, scale);
            }
            // rect starts at 0,0, so this translation moves nothing.
            matrix.postTranslate(rect.left, rect.top);
            overlayFragment.overlayTransform = matrix;
            this.fragment.overlayView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
