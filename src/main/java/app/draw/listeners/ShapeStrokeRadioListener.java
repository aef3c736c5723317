/*
 * Handles a tap on the stroke radio. The fill radio is unchecked, the shape bitmap is reloaded for
 * the chosen style, the preview is refreshed at the current opacity, and the draw view's stroke
 * flag follows the radio.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ShapeStrokeRadioListener implements View.OnClickListener {
   public final DrawImageFragment fragment;
   public final RadioButton fillRadio;
   public final RadioButton strokeRadio;
   public final ImageView preview;
   @Override
   public final void onClick(View v) {
     DrawImageFragment fragment = this.fragment;
     RadioButton fillRadio = this.fillRadio;
     RadioButton strokeRadio = this.strokeRadio;
     ImageView preview = this.preview;
     fillRadio.setChecked(false);
     // The asset is picked by fragment.shapeIndex and the style by the stroke radio's checked
     // state, read after the tap has toggled it. The colour comes from the draw view, which the
     // colour picker also updates.
     fragment.shapeBitmap = fragment.loadShapeBitmap((String)fragment.shapeAssetPaths.get(fragment.shapeIndex), strokeRadio.isChecked(), fragment.drawView.getColorShape());
     preview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, fragment.drawView.getOpacityShape()));
     fragment.drawView.setIsStrokeShape(strokeRadio.isChecked());
  }

   public ShapeStrokeRadioListener(DrawImageFragment fragment, RadioButton fillRadio, RadioButton strokeRadio, ImageView preview) {
      this.fragment = fragment;
      this.fillRadio = fillRadio;
      this.strokeRadio = strokeRadio;
      this.preview = preview;
   }
}
