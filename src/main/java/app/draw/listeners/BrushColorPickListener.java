/*
 * Handles a colour chosen for the brush. The swatch button, the preview's colour and the preview's
 * brush bitmaps all take the new colour, while the main draw view stays unchanged.
 */
package app.draw.listeners;

import android.widget.ImageButton;

import app.background.canvas.DrawView;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class BrushColorPickListener implements DrawImageFragment.ColorPickCallback {
   public final DrawImageFragment fragment;
   public final ImageButton colorButton;
   @Override
   public final void onColorPicked(int color) {
     DrawImageFragment fragment = this.fragment;
     ImageButton colorButton = this.colorButton;
     colorButton.setBackgroundColor(color);
     fragment.previewView.setColorBrush(color);
     fragment.previewView.clearCanvas();
     fragment.previewView.setColorBrush(color);
     DrawView preview = fragment.previewView;
     // Bitmaps are rebuilt at the preview's existing size with the picked colour, and invalidate
     // redraws the preview with them.
     preview.setListBrush(fragment.createShapeBitmaps(preview.getSizeBrush(), color));
     fragment.previewView.invalidate();
  }

   public BrushColorPickListener(DrawImageFragment fragment, ImageButton colorButton) {
      this.fragment = fragment;
      this.colorButton = colorButton;
   }
}
