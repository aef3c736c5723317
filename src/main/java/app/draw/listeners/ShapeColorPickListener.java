/*
 * Applies a colour chosen in the shape dialog. The swatch button and the main draw view's shape
 * colour change at once, and the preview shows the current shape bitmap tinted to that colour at
 * the shape opacity.
 */
package app.draw.listeners;

import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ShapeColorPickListener implements DrawImageFragment.ColorPickCallback {
   public final DrawImageFragment fragment;
   public final ImageButton colorButton;
   public final RadioButton fillRadio;
   public final ImageView preview;
   @Override
   public final void onColorPicked(int color) {
     DrawImageFragment fragment = this.fragment;
     ImageButton colorButton = this.colorButton;
     RadioButton fillRadio = this.fillRadio;
     ImageView preview = this.preview;
     colorButton.setBackgroundColor(color);
     fragment.drawView.setColorShape(color);
     Bitmap current = fragment.shapeBitmap;
     fillRadio.isChecked();
     // The current bitmap is tinted rather than reloaded from assets. The tinted result replaces
     // fragment.shapeBitmap, so later opacity changes in the dialog start from it.
     fragment.shapeBitmap = fragment.tintBitmap(current, color);
     preview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, fragment.drawView.getOpacityShape()));
  }

   public ShapeColorPickListener(DrawImageFragment fragment, ImageButton colorButton, RadioButton fillRadio, ImageView preview) {
      this.fragment = fragment;
      this.colorButton = colorButton;
      this.fillRadio = fillRadio;
      this.preview = preview;
   }
}
