/*
 * Commits the brush dialog by copying the brush settings held on the preview view onto the main
 * draw view, then dismisses the dialog. The preview acts as the scratch copy, so the main view's
 * brush changes only here.
 */
package app.draw.listeners;

import android.content.DialogInterface;

import app.background.canvas.DrawView;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ApplyBrushSettingsListener implements DialogInterface.OnClickListener {
   public final DrawImageFragment fragment;
   @Override
   public final void onClick(DialogInterface dialog, int id) {
     DrawImageFragment fragment = this.fragment;
     DrawView preview = fragment.previewView;
     // The main view's current path is reset before any setting changes. Its brush bitmaps are
     // rebuilt for the preview's size and colour rather than taken from the preview.
     fragment.drawView.path.reset();
     fragment.drawView.setListBrush(fragment.createShapeBitmaps(preview.getSizeBrush(), preview.getColorBrush()));
     fragment.drawView.setOpacityBrush(preview.getOpacityBrush());
     fragment.drawView.setPercentSpacing(preview.getPercentSpacing());
     fragment.drawView.setRangeSizeJitter(preview.getRangeSizeJitter());
     fragment.drawView.setAngle(preview.getAngle());
     fragment.drawView.setAngleJitter(preview.getAngleJitter());
     fragment.drawView.setColorBrush(preview.getColorBrush());
     DialogInterface current = dialog;
     current.dismiss();
  }

   public ApplyBrushSettingsListener(DrawImageFragment fragment) {
      this.fragment = fragment;
   }
}
