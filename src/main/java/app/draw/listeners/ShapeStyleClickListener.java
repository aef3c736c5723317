/*
 * Switches the shape tool to outline style. It checks the stroke radio and unchecks fill, reloads
 * the current shape asset as a stroke bitmap in the shape color, and shows it in the preview with
 * shape opacity applied. It then tells DrawView to draw shapes as strokes.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ShapeStyleClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton strokeRadio;
    public final RadioButton fillRadio;
    public final ImageView previewView;

    public ShapeStyleClickListener(DrawImageFragment fragment, RadioButton radioButton, RadioButton radioButton2, ImageView imageView) {
        this.fragment = fragment;
        this.strokeRadio = radioButton;
        this.fillRadio = radioButton2;
        this.previewView = imageView;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;
        RadioButton strokeRadio = this.strokeRadio;
        RadioButton fillRadio = this.fillRadio;
        ImageView previewView = this.previewView;
        strokeRadio.setChecked(true);
        fillRadio.setChecked(false);
        // isChecked() always reads true here because of the setChecked call above. shapeIndex must
        // be a valid index into shapeAssetPaths.
        fragment.shapeBitmap = fragment.loadShapeBitmap(fragment.shapeAssetPaths.get(fragment.shapeIndex), strokeRadio.isChecked(), fragment.drawView.getColorShape());
        previewView.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, fragment.drawView.getOpacityShape()));
        // DrawView's stroke mode is set last, after the stored bitmap and the preview already
        // reflect the stroke style.
        fragment.drawView.setIsStrokeShape(strokeRadio.isChecked());
    }
}
