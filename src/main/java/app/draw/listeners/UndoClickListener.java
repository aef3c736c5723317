/*
 * Undoes the last stored entry in the main draw view's path list, then rebuilds its derived state
 * and redraws.
 */
package app.draw.listeners;

import android.view.View;

import app.background.canvas.DrawView;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class UndoClickListener implements View.OnClickListener {
   public final DrawImageFragment fragment;
   @Override
   public final void onClick(View v) {
     DrawView drawView = this.fragment.drawView;
     int last = drawView.paths.size() - 1;
     // the first entry is never removed
     if(last != 0) {
        drawView.paths.remove(last);
        // The current path is cleared only in erase or text mode, and is left as it was otherwise.
        if(drawView.isErasering || drawView.isTexting) {
           drawView.path.reset();
        }

        drawView.rebuildPaths();
        drawView.rebuildBitmap();
        drawView.rebuildPreview();
        drawView.rebuildCache();
        drawView.invalidate();
     }

  }

   public UndoClickListener(DrawImageFragment fragment) {
      this.fragment = fragment;
   }
}
