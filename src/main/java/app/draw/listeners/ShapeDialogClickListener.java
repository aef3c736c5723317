/*
 * Opens the shape settings dialog and switches drawing into shape mode. The dialog starts from the
 * main draw view's shape state: stroke or fill radio, colour, selected shape and opacity, with a
 * preview built from the fragment's shapeBitmap. Several child listeners write straight to the
 * draw view as the user works, such as opacity, colour and the stroke flag. CANCEL only dismisses,
 * and SET goes through ApplyShapeDialogListener. The mode flags and the toolbar highlight change
 * right after the dialog is shown, so they hold whether the user sets or cancels.
 */
package app.draw.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AssetImageAdapter;
import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

import java.util.ArrayList;

public final class ShapeDialogClickListener implements View.OnClickListener {
   public final DrawImageFragment fragment;
   @Override
   public final void onClick(View v) {
     DrawImageFragment fragment = this.fragment;
     fragment.brushSize = 442;
     // Tool icons are reset first, and the shape icon and label are marked selected at the end.
     fragment.resetToolIcons();
     AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
     LayoutInflater inflater = fragment.getLayoutInflater();

     View dialogView = inflater.inflate(R.layout.dialog_shape, null);
     builder.setView(dialogView);
     // Because the dialog is not cancelable, back and outside taps do not close it, and the two
     // buttons are the way out.
     builder.setCancelable(false);
    // radioButton is the fill choice and radioButton1 the stroke choice. The pair is set from the
    // draw view's stroke flag so exactly one starts checked.
    RadioButton radioButton = dialogView.findViewById(R.id.radioFill);
    RadioButton radioButton1 = dialogView.findViewById(R.id.radioStroke);
    if (fragment.drawView.getIsStroke()) {
        radioButton1.setChecked(true);
        radioButton.setChecked(false);
    } else {
        radioButton1.setChecked(false);
        radioButton.setChecked(true);
    }
    TextView tvFill = dialogView.findViewById(R.id.tvFill);
    TextView tvStroke = dialogView.findViewById(R.id.tvStroke);
    TextView tvSet = dialogView.findViewById(R.id.tvSet);
    TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
    ImageView imvPreview = dialogView.findViewById(R.id.imvPreview);
    SeekBar sbOpacity = dialogView.findViewById(R.id.sbOpacity);
    TextView tvDetailsOpacity = dialogView.findViewById(R.id.tvDetailsOpacity);
     ImageButton decreaseButton = dialogView.findViewById(R.id.decreaseOpacity);
     ImageButton increaseButton = dialogView.findViewById(R.id.increaseOpacity);
     ImageButton colorButton = dialogView.findViewById(R.id.btnColor);
     colorButton.setBackgroundColor(fragment.drawView.getColorShape());
     RecyclerView shapeList = dialogView.findViewById(R.id.rePaint);
     ArrayList shapePaths = new ArrayList();
      // Each shape name is prefixed with "shape/stroke/", so the grid always shows stroke
      // thumbnails whatever style is selected.
      for(String name : fragment.shapeAssetPaths) {
         shapePaths.add("shape/stroke/" + name);
      }

      AssetImageAdapter adapter = new AssetImageAdapter(shapePaths);
      adapter.listener = new ShapeSelectListener(fragment, adapter, radioButton1, imvPreview);
      // The index comes from the draw view, so it must stay within shapeAssetPaths. The style
      // listeners load by shapeIndex, which a pick in a cancelled dialog may have left elsewhere.
      fragment.shapeIndex = fragment.drawView.getIndexShape();
      // The first bitmap follows the stroke radio just set above and uses the draw view's colour.
      // The preview then applies the draw view's shape opacity to it.
      fragment.shapeBitmap = fragment.loadShapeBitmap((String) fragment.shapeAssetPaths.get(fragment.drawView.getIndexShape()), radioButton1.isChecked(), fragment.drawView.getColorShape());
      imvPreview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, fragment.drawView.getOpacityShape()));
      adapter.setSelectedIndex(fragment.drawView.getIndexShape());
      // Three spans with orientation 0, which is RecyclerView's horizontal, lay the thumbnails out
      // in three rows that scroll sideways.
      shapeList.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3, 0, false));
      shapeList.setAdapter(adapter);
      // The opacity label converts the stored 0 to 255 alpha back to a percentage, truncated to an
      // int, and appends it to the text that startValueText builds from the slider.
      tvDetailsOpacity.setText(AppUtils.startValueText(sbOpacity, (int)fragment.toPercent(fragment.drawView.getOpacityShape(), 0.0F, 255.0F)).append((int)fragment.toPercent(fragment.drawView.getOpacityShape(), 0.0F, 255.0F)).append(" %").toString());
      sbOpacity.setOnSeekBarChangeListener(new ShapeOpacityChangeListener(fragment, tvDetailsOpacity, imvPreview));
      colorButton.setOnClickListener(new ShapeButtonClickListener(fragment, colorButton, radioButton1, imvPreview));
      increaseButton.setOnClickListener(new SeekBarUpOneListener(sbOpacity));
      decreaseButton.setOnClickListener(new SeekBarDecrementListener(sbOpacity));
      // Each text label and each radio gets its own listener, and every one of them receives the
      // preview view.
      tvFill.setOnClickListener(new FillShapeClickListener(fragment, radioButton, radioButton1, imvPreview));
      tvStroke.setOnClickListener(new ShapeStyleClickListener(fragment, radioButton1, radioButton, imvPreview));
      radioButton.setOnClickListener(new StrokeShapeClickListener(fragment, radioButton1, imvPreview));
      radioButton1.setOnClickListener(new ShapeStrokeRadioListener(fragment, radioButton, radioButton1, imvPreview));
      AlertDialog.Builder withCancel = builder.setNegativeButton("CANCEL", CancelDialogListener.INSTANCE);
     AlertDialog.Builder withSet = withCancel.setPositiveButton("SET", new ApplyShapeDialogListener(fragment));
     withSet.create().show();
     // Erasing and text mode are switched off before shape mode is switched on, leaving shape as
     // the active tool.
     fragment.drawView.setErasering(Boolean.valueOf(false));
     fragment.drawView.setTexting(Boolean.valueOf(false));
     fragment.drawView.setIsShape(Boolean.valueOf(true));
     DrawImageFragment owner = fragment;
     owner.imvShape.setImageResource(R.drawable.ic_shape_selected);
     owner.tvShape.setTextColor(owner.getResources().getColor(R.color.editor_selected_item));
  }

   public ShapeDialogClickListener(DrawImageFragment fragment) {
      this.fragment = fragment;
   }
}
