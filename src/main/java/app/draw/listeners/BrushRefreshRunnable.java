/*
 * Resyncs the preview with the main draw view, the reverse of the apply step. The preview is
 * cleared, takes the main view's colour, and gets brush bitmaps built at the main view's size and
 * colour before it redraws.
 */
package app.draw.listeners;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class BrushRefreshRunnable implements Runnable {
   public final DrawImageFragment fragment;
   @Override
   public final void run() {
     DrawImageFragment fragment = this.fragment;
     fragment.previewView.clearCanvas();
     fragment.previewView.setColorBrush(fragment.drawView.getColorBrush());
     fragment.previewView.setListBrush(fragment.createShapeBitmaps(fragment.drawView.getSizeBrush(), fragment.drawView.getColorBrush()));
     fragment.previewView.invalidate();
  }

   public BrushRefreshRunnable(DrawImageFragment fragment) {
      this.fragment = fragment;
   }
}
