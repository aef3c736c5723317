/*
 * Unchecks the given radio button, then reloads the bitmap for the current shape index. The
 * button's now-unchecked state serves as both the loader's stroke flag and the drawing view's
 * stroke setting.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class StrokeShapeClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton radioButton;
    public final ImageView imageView;

    public StrokeShapeClickListener(DrawImageFragment fragment, RadioButton radioButton, ImageView imageView) {
        this.fragment = fragment;
        this.radioButton = radioButton;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        radioButton.setChecked(false);
        // The reloaded bitmap is also kept in fragment.shapeBitmap for ApplyShapeDialogListener to
        // apply.
        imageView.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap = fragment.loadShapeBitmap(
                fragment.shapeAssetPaths.get(fragment.shapeIndex), radioButton.isChecked(), fragment.drawView.getColorShape()),
                fragment.drawView.getOpacityShape()));
        fragment.drawView.setIsStrokeShape(radioButton.isChecked());
    }
}
