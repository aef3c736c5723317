/*
 * Handles the brush tool button. When brushSize is 22 it builds a fresh, non-cancellable brush
 * settings dialog; otherwise it only selects the draw tool. The dialog has a preview DrawView that
 * takes the main DrawView's brush list, opacity, spacing, jitter and angles and draws a fixed
 * horizontal stroke. It also has a horizontal grid of brush assets and, for each setting, a seek
 * bar with minus and plus buttons. Each seek bar is first loaded from the main DrawView through
 * toPercent, then given a change listener that receives the fragment and that setting's label, and
 * SET goes to ApplyBrushSettingsListener.
 */
package app.draw.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AssetImageAdapter;
import app.background.canvas.DrawView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class BrushDialogClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public BrushDialogClickListener(DrawImageFragment drawImageFragment) {
        this.fragment = drawImageFragment;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment drawImageFragment = this.fragment;
        // The size bar keeps its layout space while hidden.
        drawImageFragment.llSb.setVisibility(View.INVISIBLE);
        // Only a brushSize of exactly 22 opens the dialog; any other value, including the 32 that
        // TextModeClickListener stores, skips straight to selectDrawTool at the end.
        if (drawImageFragment.brushSize == 22) {
            // The builder is kept on the fragment and replaced on every click, so each opening
            // inflates a new layout and new views instead of reusing an earlier dialog.
            drawImageFragment.dialogBuilder = new AlertDialog.Builder(drawImageFragment.getContext());
            View view = LayoutInflater.from(drawImageFragment.getContext()).inflate(R.layout.brush_dialog, null, false);
            drawImageFragment.dialogBuilder.setView(view);
            // Back presses and outside taps do not close the dialog, so only CANCEL or SET dismiss
            // it.
            drawImageFragment.dialogBuilder.setCancelable(false);
            drawImageFragment.dialogBuilder.setNegativeButton("CANCEL", CloseDialogListener.INSTANCE);
            drawImageFragment.dialogBuilder.setPositiveButton("SET", new ApplyBrushSettingsListener(drawImageFragment));
            // The dialog is created before its views are wired. This works because everything
            // below is set on the same inflated view, and nothing appears until dialog.show() at
            // the end.
            Dialog dialog = drawImageFragment.dialogBuilder.create();
            ImageButton settingBrushButton = view.findViewById(R.id.btnSettingBrush);
            RecyclerView paintRecyclerView = view.findViewById(R.id.rePaint);
            TextView detailsSizeTV = view.findViewById(R.id.tvDetailsSize);
            ImageButton decreaseSizeButton = view.findViewById(R.id.decreaseSize);
            ImageButton increaseSizeButton = view.findViewById(R.id.increaseSize);
            SeekBar sizeSeekBar = view.findViewById(R.id.sbSize);
            ImageButton decreaseOpacityButton = view.findViewById(R.id.decreaseOpacity);
            ImageButton increaseOpacityButton = view.findViewById(R.id.increaseOpacity);
            SeekBar opacitySeekBar = view.findViewById(R.id.sbOpacity);
            TextView detailsOpacityTV = view.findViewById(R.id.tvDetailsOpacity);
            RelativeLayout imvPreviewBrushLayout = view.findViewById(R.id.imvPreviewBrush);
            LinearLayout settingLayout = view.findViewById(R.id.llSetting);
            ImageButton decreaseSpacingButton = view.findViewById(R.id.decreaseSpacing);
            ImageButton increaseSpacingButton = view.findViewById(R.id.increaseSpacing);
            SeekBar spacingSeekBar = view.findViewById(R.id.sbSpacing);
            TextView detailsSpacingTV = view.findViewById(R.id.tvDetailsSpacing);
            ImageButton decreaseSizeJitterButton = view.findViewById(R.id.decreaseSizeJitter);
            ImageButton increaseSizeJitterButton = view.findViewById(R.id.increaseSizeJitter);
            SeekBar sizeJitterSeekBar = view.findViewById(R.id.sbSizeJitter);
            TextView detailsSizeJitterTV = view.findViewById(R.id.tvDetailsSizeJitter);
            ImageButton decreaseAngleButton = view.findViewById(R.id.decreaseAngle);
            ImageButton increaseAngleButton = view.findViewById(R.id.increaseAngle);
            SeekBar angleSeekBar = view.findViewById(R.id.sbAngle);
            TextView detailsAngleTV = view.findViewById(R.id.tvDetailsAngle);
            ImageButton decreaseAngleJitterButton = view.findViewById(R.id.decreaseAngleJitter);
            ImageButton increaseAngleJitterButton = view.findViewById(R.id.increaseAngleJitter);
            SeekBar angleJitterSeekBar = view.findViewById(R.id.sbAngleJitter);
            TextView detailsAngleJitterTV = view.findViewById(R.id.tvDetailsAngleJitter);
            ImageButton colorButton = view.findViewById(R.id.btnColor);
            TextView tvSet = view.findViewById(R.id.tvSet);
            TextView tvCancel = view.findViewById(R.id.tvCancel);

            colorButton.setOnClickListener(new BrushColorClickListener(drawImageFragment, colorButton));
            // The preview canvas is six maximum brush sizes wide and one minimum size tall; for
            // example, sizeMaxPx 50 and sizeMinPx 40 give a 300 × 40 bitmap.
            Bitmap previewImvBrush = Bitmap.createBitmap(drawImageFragment.sizeMaxPx * 6, drawImageFragment.sizeMinPx, Bitmap.Config.ARGB_8888);
            drawImageFragment.previewView = new DrawView(drawImageFragment.getContext(), previewImvBrush);
            drawImageFragment.previewView.setDrawFullPoint(true);
            drawImageFragment.previewView.setCanTouch(false);
            // Horizontal stroke through the middle of the preview
            Path path = new Path();
            // getHeight() / 2 is integer division, so an odd height such as 41 puts the line at y
            // = 20. Both ends use that y, so the stroke runs flat across the full width.
            path.moveTo(0f, previewImvBrush.getHeight() / 2);
            path.lineTo(previewImvBrush.getWidth(), previewImvBrush.getHeight() / 2);
            drawImageFragment.previewView.setPath(path);
            colorButton.setBackgroundColor(drawImageFragment.drawView.getColorBrush());
            // BrushRefreshRunnable runs on the UI thread 200 ms later. By then the preview has
            // been added to the layout and the dialog shown, since both happen later in this same
            // call.
            drawImageFragment.previewView.postDelayed(new BrushRefreshRunnable(drawImageFragment), 200L);
            imvPreviewBrushLayout.addView(drawImageFragment.previewView);

            AssetImageAdapter assetImageAdapter = new AssetImageAdapter(drawImageFragment.brushAssetPaths);
            assetImageAdapter.listener = new BrushSelectListener(drawImageFragment, assetImageAdapter);
            // The first brush asset starts highlighted, whichever brush the main DrawView is
            // using.
            assetImageAdapter.setSelectedIndex(0);
            decreaseSizeButton.setOnClickListener(new SeekBarDownTwoListener(sizeSeekBar));
            increaseSizeButton.setOnClickListener(new SeekBarUpTwoListener(sizeSeekBar));
            drawImageFragment.previewView.setListBrush(drawImageFragment.drawView.getListBrush());
            // Size is mapped with bounds 10 and 128, while the label written next shows the raw
            // size in px, not the percent.
            sizeSeekBar.setProgress((int) drawImageFragment.toPercent(drawImageFragment.drawView.getSizeBrush(), 10.0f, 128.0f));
            detailsSizeTV.setText(drawImageFragment.decimalFormat.format(drawImageFragment.drawView.getSizeBrush()) + " px");
            decreaseOpacityButton.setOnClickListener(new SeekBarStepDownAltListener(opacitySeekBar));
            increaseOpacityButton.setOnClickListener(new OpacityIncrementListener(opacitySeekBar));
            drawImageFragment.previewView.setOpacityBrush(drawImageFragment.drawView.getOpacityBrush());
            // Opacity is held on a 0–255 scale; both the bar and its label show the truncated
            // percent.
            int percent = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getOpacityBrush(), 0.0f, 255.0f);
            opacitySeekBar.setProgress(percent);
            detailsOpacityTV.setText(drawImageFragment.decimalFormat.format((double) percent) + " %");
            decreaseSpacingButton.setOnClickListener(new SpacingDecrementListener(spacingSeekBar));
            increaseSpacingButton.setOnClickListener(new SpacingIncrementListener(spacingSeekBar));
            int percentSpacing = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getPercentSpacing(), 10.0f, 200.0f);
            spacingSeekBar.setProgress(percentSpacing);
            // Unlike the other settings, the preview's spacing is rebuilt from the truncated
            // integer percent through percentToValue instead of being copied from drawView. The
            // label below shows drawView's raw spacing.
            drawImageFragment.previewView.setPercentSpacing(drawImageFragment.percentToValue(percentSpacing, 10.0f, 200.0f));
            detailsSpacingTV.setText(drawImageFragment.decimalFormat.format((double) drawImageFragment.drawView.getPercentSpacing()) + " %");
            decreaseSizeJitterButton.setOnClickListener(new SeekBarStepDownListener(sizeJitterSeekBar));
            increaseSizeJitterButton.setOnClickListener(new SizeJitterIncrementListener(sizeJitterSeekBar));
            drawImageFragment.previewView.setRangeSizeJitter(drawImageFragment.drawView.getRangeSizeJitter());
            // These bounds are passed high to low (1.0 then 0.3), the reverse of every other
            // setting here; the label shows the resulting percent.
            int percent2 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getRangeSizeJitter(), 1.0f, 0.3f);
            sizeJitterSeekBar.setProgress(percent2);
            detailsSizeJitterTV.setText(drawImageFragment.decimalFormat.format((double) percent2) + " %");
            decreaseAngleButton.setOnClickListener(new SeekBarStepDownSecondListener(angleSeekBar));
            increaseAngleButton.setOnClickListener(new SeekBarStepUpAltListener(angleSeekBar));
            drawImageFragment.previewView.setAngle(drawImageFragment.drawView.getAngle());
            // Angle bounds are 0 to 360 and angle jitter bounds are 0 to 180; both labels show raw
            // degrees, not the bar percent.
            angleSeekBar.setProgress((int) drawImageFragment.toPercent(drawImageFragment.drawView.getAngle(), 0.0f, 360.0f));
            detailsAngleTV.setText(drawImageFragment.decimalFormat.format(drawImageFragment.drawView.getAngle()) + "°");
            decreaseAngleJitterButton.setOnClickListener(new SeekBarDownOneListener(angleJitterSeekBar));
            increaseAngleJitterButton.setOnClickListener(new SeekBarStepUpListener(angleJitterSeekBar));
            drawImageFragment.previewView.setAngleJitter(drawImageFragment.drawView.getAngleJitter());
            angleJitterSeekBar.setProgress((int) drawImageFragment.toPercent(drawImageFragment.drawView.getAngleJitter(), 0.0f, 180.0f));
            detailsAngleJitterTV.setText(drawImageFragment.decimalFormat.format(drawImageFragment.drawView.getAngleJitter()) + "°");
            // Change listeners are attached only after every setProgress call above, so loading
            // the initial values does not trigger them.
            spacingSeekBar.setOnSeekBarChangeListener(new SpacingChangeListener(drawImageFragment, detailsSpacingTV));
            sizeJitterSeekBar.setOnSeekBarChangeListener(new SizeJitterChangeListener(drawImageFragment, detailsSizeJitterTV));
            angleSeekBar.setOnSeekBarChangeListener(new AngleChangeListener(drawImageFragment, detailsAngleTV));
            angleJitterSeekBar.setOnSeekBarChangeListener(new AngleJitterChangeListener(drawImageFragment, detailsAngleJitterTV));
            sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(drawImageFragment, detailsSizeTV));
            opacitySeekBar.setOnSeekBarChangeListener(new BrushOpacityChangeListener(drawImageFragment, detailsOpacityTV));
            settingBrushButton.setOnClickListener(new ToggleSettingsListener(settingLayout, settingBrushButton));
            // Three spans with orientation 0 (horizontal), so the brushes fill three rows that
            // scroll sideways.
            paintRecyclerView.setLayoutManager(new GridLayoutManager(drawImageFragment.getContext(), 3, 0, false));
            paintRecyclerView.setAdapter(assetImageAdapter);
            dialog.show();
            return;
        }
        drawImageFragment.selectDrawTool();
    }
}
