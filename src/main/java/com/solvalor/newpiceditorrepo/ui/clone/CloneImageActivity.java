/*
 * Runs a clone/erase screen over one photo. It reads the file named by the "path" extra, decodes
 * and downsizes it, and hands it to an EraserCanvas that fills the screen area left after the
 * controls and an optional banner. A four-tool grid sets the canvas mode through
 * ToolSelectionListener. The size and hardness seek bars start from the canvas's own values and
 * then report changes to their listeners, which can read this activity's public fields. Pressing
 * back asks for confirmation before the activity closes.
 */
package com.solvalor.newpiceditorrepo.ui.clone;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

import app.adapter.EditToolAdapter;
import app.model.LabelData;
import app.editor.core.feature.eraser.EraserCanvas;
import app.clone.listeners.CloneDemoTouchListener;
import app.clone.listeners.CloneFinishClickListener;
import app.clone.listeners.CloneHardnessSeekBarListener;
import app.clone.listeners.CloneHideToggleClickListener;
import app.clone.listeners.CloneSizeSeekBarListener;
import app.clone.listeners.CloneUndoClickListener;
import ads.loader.AdLoaderHelper;
import app.image.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CloneImageActivity extends AppCompatActivity {
    public RecyclerView rcvMenu;
    public EditToolAdapter adapterMenu;
    public List<LabelData> menuItemData;
    public ImageButton btnCancel, btnUndo, btnDemo, btnApply;
    public RelativeLayout layoutRoot;
    public EraserCanvas eraserView;
    public CircleSizePaint circleSize;
    public SeekBar skbSize, skbHardness;
    public View mask;
    public TextView tvSizeCount, tvHardnessCount;
    public Bitmap originBitmap;
    public ProgressBar progressSave;
    public int adHeight = 0, height1, width1;

    public EditToolAdapter.ItemSelectionListener menuClickListener = new ToolSelectionListener();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE and WindowManager.LayoutParams.FLAG_FULLSCREEN make the screen
        // full-screen with no title; Android requires requestWindowFeature before setContentView,
        // so this order must stay.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_clone_image);
        // The path comes from the "path" extra; when the intent has no extras, the activity is
        // only told to finish.
        String imgPath = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            imgPath = getIntent().getExtras().getString("path");
        } else {
            finish();
        }
        originBitmap = EditActivity.scaleBitmapDown(AppUtils.decodeRotatedBitmap(imgPath));
        width1 = getResources().getDisplayMetrics().widthPixels;
        height1 = getResources().getDisplayMetrics().heightPixels;
        // The banner slot is sized and filled only when a network is available, so adHeight stays
        // 0 offline and the canvas area below then loses nothing to the ad.
        if (AppUtils.isNetworkAvailable()) {
            int adSize = AdSize.BANNER.getHeightInPixels(this);
            adHeight = adSize;
            findViewById(R.id.fml_clone_sponsored).getLayoutParams().height = adSize;
            AdLoaderHelper.loadDefaultBanner(this, (ViewGroup) findViewById(R.id.fml_clone_sponsored), 1);
        }
        layoutRoot = findViewById(R.id.layout);
        btnCancel = findViewById(R.id.button_cancel_action);
        btnUndo = findViewById(R.id.btnUndo);
        btnApply = findViewById(R.id.button_apply_action);
        skbSize = findViewById(R.id.skbSize);
        skbHardness = findViewById(R.id.skbHardness);
        tvSizeCount = findViewById(R.id.tvSizeCount);
        tvHardnessCount = findViewById(R.id.tvHardnessCount);
        btnDemo = findViewById(R.id.btnDemo);
        btnApply = findViewById(R.id.button_apply_action);
        progressSave = findViewById(R.id.progressSave);
        circleSize = findViewById(R.id.circleSize);
        circleSize.setShow(false);
        mask = findViewById(R.id.mask);
        mask.setVisibility(View.INVISIBLE);
        rcvMenu = findViewById(R.id.rcvMenu);
        // Four columns hold the four tool entries in one row; the order of menuItemData fixes
        // which position each tool reports to ToolSelectionListener.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        rcvMenu.setLayoutManager(linearLayoutManager);
        rcvMenu.setHasFixedSize(true);
        menuItemData = new ArrayList<>();
        menuItemData.add(new LabelData(R.drawable.ic_fit_selection, R.drawable.ic_fit_selection_active, getString(R.string.selection)));
        menuItemData.add(new LabelData(R.drawable.ic_redraw, R.drawable.ic_redraw_active, getString(R.string.brush)));
        menuItemData.add(new LabelData(R.drawable.ic_eraser, R.drawable.ic_eraser_active, getString(R.string.eraser)));
        menuItemData.add(new LabelData(R.drawable.ic_clear, R.drawable.ic_clear_active, getString(R.string.clear)));
        adapterMenu = new EditToolAdapter(menuItemData, this);
        adapterMenu.listener = menuClickListener;
        rcvMenu.setAdapter(adapterMenu);
        adapterMenu.selectItem(0);
        btnCancel.setOnClickListener(new CloneFinishClickListener(this));
        btnUndo.setOnClickListener(new CloneUndoClickListener(this));
        btnDemo.setOnTouchListener(new CloneDemoTouchListener(this));
        btnApply.setOnClickListener(new CloneHideToggleClickListener(this));
        // The canvas shares the mask view and gets a fit matrix for the free area, so the bitmap
        // is scaled to fit inside it.
        eraserView = new EraserCanvas(this, originBitmap);
        eraserView.setMask(mask);
        // The area is screen height minus 172 dp of controls minus the banner;
        // e.g. 2000 px at density 3 with a 150 px ad gives 2000 - 516 - 150 = 1334 px.
        eraserView.setMatrixSetUp(AppUtils.getFitMatrix(originBitmap, width1, (int) ((height1 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 172.0f, getResources().getDisplayMetrics())) - adHeight)));
        // Index 0 puts the canvas under every view already in the root layout, so buttons, bars
        // and the mask draw on top of it.
        layoutRoot.addView(eraserView, 0);
        // Brush width is shown on a 0-128 scale as 0-100 progress, e.g. a width of 64 px gives
        // progress 50, and mapProgress(50, 0, 128) turns it back into 64.
        skbSize.setProgress((int) ((eraserView.getWidthEraser() - 0.0f) * 100.0f / 128.0f));
        // Hardness already runs from 0 to 100, so the progress equals the hardness value.
        skbHardness.setProgress((int) ((eraserView.getHardnessErser() - 0.0f) * 100.0f / 100.0f));
        tvSizeCount.setText(new DecimalFormat("0.###").format(eraserView.getWidthEraser()) + " px");
        tvHardnessCount.setText(new DecimalFormat("0.###").format(eraserView.getHardnessErser()) + " %");
        // The listeners are attached only after the starting progress is set, so that setup does
        // not fire a change callback.
        skbSize.setOnSeekBarChangeListener(new CloneSizeSeekBarListener(this));
        skbHardness.setOnSeekBarChangeListener(new CloneHardnessSeekBarListener(this));
    }

    // Maps a 0-100 progress value onto the range [f, f1].
    public float mapProgress(int i, float f, float f1) {
        return (f1 - f) * i / 100.0f + f;
    }

    /**
     * Grid positions 0 to 3 (selection, brush, eraser, clear) map to canvas modes -1 to -4; other
     * positions do nothing.
     */
    public class ToolSelectionListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int position) {
            switch (position) {
                case 0:
                    eraserView.setMode(-1);
                    return;
                case 1:
                    eraserView.setMode(-2);
                    return;
                case 2:
                    eraserView.setMode(-3);
                    return;
                case 3:
                    eraserView.setMode(-4);
                    // Restore the original bitmap and keep only the first history entry.
                    EraserCanvas canvas = eraserView;
                    // The clear step needs bitmapHistory to hold at least one entry, because entry
                    // 0 is read before the list is emptied and re-filled with only that entry.
                    canvas.currentBitmap = Bitmap.createBitmap(canvas.originalBitmap);
                    canvas.resetState();
                    canvas.refreshBitmap();
                    Bitmap firstBitmap = canvas.bitmapHistory.get(0);
                    canvas.bitmapHistory.clear();
                    canvas.bitmapHistory.add(firstBitmap);
                    canvas.invalidate();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog has no title, and only its confirming button closes the screen; any other
        // choice leaves the edit open.
        AppUtils.showSimpleDialog(this, null,
                getString(R.string.discard_unsave_change),
                getString(R.string.discard),
                true,
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        // It is called right after finish() so the closing uses the fade
                        // animations.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
    }
}
