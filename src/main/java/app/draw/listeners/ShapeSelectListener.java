/*
 * Handles a shape being picked in the asset adapter. It moves the adapter's selection and
 * refreshes the old and new rows. It then reloads the chosen shape in the shape color, filled or
 * stroked according to the radio button, previews it at the shape opacity and records the index on
 * the fragment.
 */
package app.draw.listeners;

import android.widget.ImageView;
import android.widget.RadioButton;

import app.adapter.AssetImageAdapter;
import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

import listeners.PositionChangeListener;

public final class ShapeSelectListener implements PositionChangeListener {
    public final DrawImageFragment fragment;
    public final AssetImageAdapter adapter;
    public final RadioButton radioButton;
    public final ImageView imageView;

    public ShapeSelectListener(DrawImageFragment fragment, AssetImageAdapter adapter,
                               RadioButton radioButton, ImageView imageView) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.radioButton = radioButton;
        this.imageView = imageView;
    }

    @Override
    public final void onPositionChanged(int index) {
        try {
            // The old selection is kept as previousIndex so both rows can be redrawn. Picking the
            // same index twice simply refreshes that one row twice.
            int previous = adapter.previousIndex = adapter.selectedIndex;
            adapter.selectedIndex = index;
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(adapter.selectedIndex);
            imageView.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap = fragment.loadShapeBitmap(
                    fragment.shapeAssetPaths.get(index), radioButton.isChecked(), fragment.drawView.getColorShape()),
                    fragment.drawView.getOpacityShape()));
            // shapeIndex is set only after the bitmap loads. If anything throws, the catch just
            // logs it, so the fragment keeps its old index while the adapter already shows the new
            // selection.
            fragment.shapeIndex = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
