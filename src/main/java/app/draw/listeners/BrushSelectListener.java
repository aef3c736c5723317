/*
 * Reacts to a brush being chosen from the asset list. The adapter's selection moves, the fragment
 * records the index and loads that brush, and the preview's brush bitmaps are rebuilt at its
 * current size and colour.
 */
package app.draw.listeners;

import app.adapter.AssetImageAdapter;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

import listeners.PositionChangeListener;
import app.background.canvas.DrawView;

public final class BrushSelectListener implements PositionChangeListener {
   public final DrawImageFragment fragment;
   public final AssetImageAdapter brushList;
   @Override
   public final void onPositionChanged(int position) {
     DrawImageFragment fragment = this.fragment;
     AssetImageAdapter adapter = this.brushList;
     int previous = adapter.selectedIndex;
     adapter.previousIndex = previous;
     adapter.selectedIndex = position;
     // Both the old and the new row are refreshed so the highlight leaves one and appears on the
     // other. Picking the row that is already selected just refreshes it twice.
     adapter.notifyItemChanged(previous);
     adapter.notifyItemChanged(adapter.selectedIndex);
     fragment.selectedIndex = position;
     fragment.loadBrushBitmaps(position);
     fragment.previewView.clearCanvas();
     DrawView preview = fragment.previewView;
     preview.setListBrush(fragment.createShapeBitmaps(preview.getSizeBrush(), fragment.previewView.getColorBrush()));
     fragment.previewView.invalidate();
  }

   public BrushSelectListener(DrawImageFragment fragment, AssetImageAdapter brushList) {
      this.fragment = fragment;
      this.brushList = brushList;
   }
}
