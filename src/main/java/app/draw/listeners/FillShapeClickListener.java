/*
 * Switches the shape to solid fill by checking the solid option and unchecking the stroke option.
 * It then rebuilds the bitmap for the current shape index in the shape color, previews it at the
 * shape opacity and clears the drawing view's stroke flag.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class FillShapeClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton solidRadioButton;
    public final RadioButton strokeRadioButton;
    public final ImageView imageView;

    public FillShapeClickListener(DrawImageFragment fragment, RadioButton solidRadioButton,
                                  RadioButton strokeRadioButton, ImageView imageView) {
        this.fragment = fragment;
        this.solidRadioButton = solidRadioButton;
        this.strokeRadioButton = strokeRadioButton;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        solidRadioButton.setChecked(true);
        strokeRadioButton.setChecked(false);
        // strokeRadioButton was just unchecked, so the loader gets false. The result is also
        // stored in fragment.shapeBitmap, which ApplyShapeDialogListener later hands to the
        // drawing view.
        imageView.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap = fragment.loadShapeBitmap(
                fragment.shapeAssetPaths.get(fragment.shapeIndex), strokeRadioButton.isChecked(), fragment.drawView.getColorShape()),
                fragment.drawView.getOpacityShape()));
        fragment.drawView.setIsStrokeShape(strokeRadioButton.isChecked());
    }
}
