/*
 * Sets up and drives a brush-painting screen over a bitmap. setupViews builds a five-entry tool
 * menu, a colour list and a brush list read from the app's "brushes" assets, scales the incoming
 * sourceBitmap to the screen and places a PaintView in the layout to draw on it. Three seek bars
 * feed stroke size, opacity and eraser size into the PaintView and into the CircleSizePaint
 * preview circle. ModeChangeListener switches the PaintView mode and swaps which adapter the
 * shared rcvColor list shows. sourceBitmap must be assigned before setupViews runs, and Apply
 * hands the painted bitmap to the host EditActivity.
 */
package com.solvalor.newpiceditorrepo.ui.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

import app.adapter.BrushAdapter;
import app.adapter.ColorCalloutAdapter;
import app.adapter.EditToolAdapter;
import app.adapter.EditToolAdapter.ItemSelectionListener;
import com.editor.app.background.canvas.PaintView;
import com.editor.app.background.listener.BrushSelectListener;
import com.editor.app.background.listener.ColorSelectListener;
import com.editor.app.background.listener.PickerClickListener;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.model.FlaggedTitleModel;
import app.model.LabelData;
import app.image.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BrushFragment extends BaseMvpFragment implements MvpView {
    @BindView(R.id.layout)
    public RelativeLayout layout;
    /**
     * Image being painted; the caller must set it before setupViews, which replaces it with a
     * version scaled to the screen.
     */
    public Bitmap sourceBitmap;
    public PaintView paintView;
    public int screenWidth;
    public int screenHeight;
    /**
     * Overwritten in setupViews by the fit matrix of the scaled bitmap before paintView receives
     * it.
     */
    public Matrix matrix = new Matrix();
    public ColorCalloutAdapter colorAdapter;
    public BrushAdapter brushAdapter;
    @BindView(R.id.rcvColor)
    public RecyclerView rcvColor;
    @BindView(R.id.skbSize)
    public SeekBar skbSize;
    @BindView(R.id.tvSizeCount)
    public TextView tvSizeCount;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.buttonApply)
    public ImageButton buttonApply;
    @BindView(R.id.supportFooter)
    public LinearLayout llSpDraw;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    @BindView(R.id.supportFooterEraser)
    public LinearLayout llSpEraser;
    @BindView(R.id.skbSizeEraser)
    public SeekBar sbSizeEraser;
    @BindView(R.id.tvSizeEraserCount)
    public TextView tvCoutEraser;
    @BindView(R.id.maskUndo)
    public View maskUdo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.circleSize)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.llReBrush)
    public RelativeLayout llReBrush;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    /**
     * One entry per string in the list_colors array, each created unflagged.
     */
    public ArrayList<FlaggedTitleModel> colorItems;
    public String[] colorNames;
    /**
     * Entry names found directly under the "brushes" asset folder; index i here and index i in
     * brushAssetPaths refer to the same folder.
     */
    public String[] brushNames;
    /**
     * Path of the first file in each brush folder, in the same order as brushNames.
     */
    public List<String> brushAssetPaths;
    /**
     * Every decoded image of the currently selected brush folder; cleared and refilled in place by
     * loadBrushBitmaps.
     */
    public List<Bitmap> brushBitmaps;
    public EditToolAdapter menuAdapter;
    public List<LabelData> menuItems;
    /**
     * Holds the preview circle's alpha while the eraser bar is dragged, so it can be restored on
     * release.
     */
    public int savedEraserAlpha = 255;
    public int brushSize = 0;
    public ItemSelectionListener menuListener = new ModeChangeListener();

    /**
     * Brush folder selected when the screen opens.
     */
    public static final int defaultIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brush;
    }

    @Override
    public void setupViews() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        int toolbarHeight = 0;
        // Space reserved below the image: 146dp converted to pixels, e.g. 438px at density 3.0.
        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics());

        brushBitmaps = new ArrayList<>();
        Context context = getActivity();
        // Five columns, so all five menu entries sit in one row.
        final GridLayoutManager layoutMenu = new GridLayoutManager(context, 5);
        rcvMenu.setLayoutManager(layoutMenu);
        rcvMenu.setHasFixedSize(true);
        menuItems = new ArrayList<>();
        menuItems.add(new LabelData(R.drawable.ic_brush_line, R.drawable.ic_line_active, getString(R.string.line)));
        menuItems.add(new LabelData(R.drawable.ic_brush_dash, R.drawable.ic_dash_active, getString(R.string.dash)));
        menuItems.add(new LabelData(R.drawable.ic_brush_dot, R.drawable.ic_dot_active, getString(R.string.light)));
        menuItems.add(new LabelData(R.drawable.ic_brush_custom, R.drawable.ic_custom_active, getString(R.string.custom)));
        menuItems.add(new LabelData(R.drawable.ic_eraser, R.drawable.ic_eraser_active, getString(R.string.label_eraser)));

        menuAdapter = new EditToolAdapter(menuItems, getActivity());
        menuAdapter.listener = menuListener;
        rcvMenu.setAdapter(menuAdapter);
        // Position 3 is the custom entry in menuItems, which matches rcvColor being given
        // brushAdapter further down.
        menuAdapter.selectItem(3);

        // khởi tạo tất cả model colorItems -> set colorAdapter
        colorNames = getResources().getStringArray(R.array.list_colors);
        colorItems = new ArrayList<>();
        for (int i = 0; i < colorNames.length; i++) {
            colorItems.add(i, new FlaggedTitleModel(colorNames[i], false));
        }
        colorAdapter = new ColorCalloutAdapter(colorItems);
        colorAdapter.listener = new ColorSelectListener(this);

        // khởi tạo tất cả brushAssetPaths, brushNames
        brushAssetPaths = new ArrayList<>();
        try {
            // Each name returned is treated as a brush folder and listed in turn.
            brushNames = getContext().getAssets().list("brushes"); // Get the list of all directory names in the "brushes" folder
            for (int i = 0; i < brushNames.length; i++) {
                String folderPath = "brushes/" + brushNames[i];
                String[] fileNames = getContext().getAssets().list(folderPath); // Get the list of all file names in this directory

                // Each brush folder must hold at least one file; an empty one makes fileNames[0]
                // throw.
                brushAssetPaths.add(folderPath + "/" + fileNames[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        brushAdapter = new BrushAdapter(brushAssetPaths);
        brushAdapter.listener = new BrushSelectListener(this);
        Context context1 = getActivity();
        // Orientation 0 is horizontal, with no reversal.
        LinearLayoutManager horizontalManager = new LinearLayoutManager(context1, 0, false);
        rcvColor.setLayoutManager(horizontalManager);
        rcvColor.setAdapter(brushAdapter);

        // Fits the bitmap to the screen while keeping its aspect ratio; nothing is scaled if
        // either screen dimension is 0.
        Bitmap resizedBitmap = sourceBitmap;
        if (screenHeight > 0 && screenWidth > 0) {
            float bitmapDrawableRatio = (float) resizedBitmap.getWidth() / (float) resizedBitmap.getHeight();
            float phoneScreenRatio = (float) screenWidth / (float) screenHeight;
            // E.g. on a 1080x1920 screen (ratio 0.5625), a 1000x2000 bitmap (ratio 0.5) becomes
            // 960x1920, while a 2000x1000 bitmap (ratio 2.0) takes the else branch and becomes
            // 1080x540.
            if (phoneScreenRatio > bitmapDrawableRatio) {
                int newWidth = (int) ((float) screenHeight * bitmapDrawableRatio);
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, newWidth, screenHeight, true);
            } else {
                int newHeight = (int) ((float) screenWidth / bitmapDrawableRatio);
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, newHeight, true);
            }
        }
        sourceBitmap = resizedBitmap;

        int realHeightOfIMG = sourceBitmap.getHeight();
        int realWidthOfIMG = sourceBitmap.getWidth();

        // Area left for the image, e.g. 1920 - 0 - 438 = 1482 px high at full screen width.
        int realfitHeight = screenHeight - toolbarHeight - bannerHeight;
        int realfitwidth = screenWidth;

        matrix = AppUtils.getFitMatrix(sourceBitmap, realfitwidth, realfitHeight);

        paintView = new PaintView(getContext(), sourceBitmap);
        paintView.setMatrix(matrix);
        paintView.maskUndoView = maskUdo;
        paintView.maskRedoView = maskRedo;
        paintView.setup();
        // Index 0 makes the PaintView the first child, so the layout's other children draw on top
        // of it.
        layout.addView(paintView, 0);

        skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags apply; programmatic progress changes are ignored.
                if (fromUser) {
                    brushSize = progress;
                    AppUtils.setValueText(progress, "", tvSizeCount);
                    // The same value drives bitmap brushes, solid strokes and the preview circle,
                    // so all three stay the same size.
                    paintView.setSizeBitmap(progress);
                    paintView.setStrokeWidthSolid(progress);
                    circleSizePaint.setSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The preview circle is shown only while the bar is being dragged.
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);
            }
        });

        skbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Scales progress to an alpha value; progress 100 gives 255.
                    paintView.setAlphaPaint((float) progress * 2.55f);
                    AppUtils.setValueText(progress, "", tvOpacityCount);
                    circleSizePaint.setAlphaPaint((int) ((float) progress * 2.55f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);
            }
        });

        sbSizeEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the other two bars, every progress change applies here, including ones
                // not made by the user.
                AppUtils.setValueText(progress, "", tvCoutEraser);
                paintView.setStrokeWidth(progress);
                circleSizePaint.setSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The preview is shown fully opaque while dragging, and its earlier alpha is put
                // back on release.
                savedEraserAlpha = circleSizePaint.getAlphaPaint();
                circleSizePaint.setAlphaPaint(255);
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setAlphaPaint(savedEraserAlpha);
                circleSizePaint.setShow(false);
            }
        });

        // select the default brush and refresh the old and new item
        int previousPosition = brushAdapter.previousIndex = brushAdapter.selectedIndex;
        brushAdapter.selectedIndex = defaultIndex;
        brushAdapter.notifyItemChanged(previousPosition);
        brushAdapter.notifyItemChanged(brushAdapter.selectedIndex);
        // Loads the default brush's images and gives the filled list to paintView.
        loadBrushBitmaps(defaultIndex);
        paintView.setBitmaps(brushBitmaps);
        circleSizePaint.setShow(false);

        btnPicker.setOnClickListener(new PickerClickListener(this));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        getActivity();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                ensureHost();
                break;
            case R.id.btnUndo:
                paintView.undo();
                break;
            case R.id.btnRedo:
                paintView.redo();
                break;
            case R.id.buttonApply:
                Bitmap bitmap = paintView.getSourceBitmap();

                ((EditActivity) getActivity()).pushHistory(bitmap);
                ensureHost();
                break;
        }
    }

    /**
     * Clears brushBitmaps, then decodes every file in folder brushNames[index], in listing order;
     * index must be a valid position in brushNames.
     */
    public final void loadBrushBitmaps(int index) {
        brushBitmaps.clear();

        try {
            final String BRUSH_ASSETS_FOLDER = "brushes";
            final String[] names = getContext().getAssets().list(BRUSH_ASSETS_FOLDER + "/" + brushNames[index]);
            for (int i = 0; i < names.length; i++) {
                String path = BRUSH_ASSETS_FOLDER + "/" + brushNames[index] + "/" + names[i];
                InputStream inputStream = getContext().getAssets().open(path);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                brushBitmaps.add(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anything other than VISIBLE, including GONE, becomes VISIBLE; hiding uses INVISIBLE, so the
     * panel keeps its layout space.
     */
    public final void toggleDrawPanel() {
        if (llSpDraw.getVisibility() == View.VISIBLE) {
            llSpDraw.setVisibility(View.INVISIBLE);
        } else {
            llSpDraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the drawing controls and hides the eraser panel; it is the reverse of the eraser case
     * in ModeChangeListener.
     */
    public static void showDrawPanel(BrushFragment brushFragment) {
        brushFragment.llSpDraw.setVisibility(View.VISIBLE);
        brushFragment.rcvColor.setVisibility(View.VISIBLE);
        brushFragment.llReBrush.setVisibility(View.VISIBLE);
        brushFragment.llSpEraser.setVisibility(View.INVISIBLE);
    }

    /**
     * Positions follow menuItems: 0 line, 1 dash, 2 light and 3 custom each set a PaintView mode
     * and show the draw panel, while 4 turns on eraser mode.
     */
    public class ModeChangeListener implements ItemSelectionListener {
        @Override
        public void onItemSelected(int position) {
            // The picker is hidden for custom and eraser, and shown at 26dp wide for the three
            // plain-stroke entries.
            if (position == 3 || position == 4) {
                btnPicker.setVisibility(View.INVISIBLE);
                // Width 1px keeps the hidden button from taking up room in the row.
                btnPicker.getLayoutParams().width = 1;
            } else {
                btnPicker.setVisibility(View.VISIBLE);
                btnPicker.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
            }
            btnPicker.invalidate();
            switch (position) {
                case 0:
                    paintView.setMode(2);
                    paintView.setEraserMode(false);
                    // Plain-stroke modes show colours in rcvColor; only the custom entry shows
                    // brushAdapter.
                    rcvColor.setAdapter(colorAdapter);
                    showDrawPanel(BrushFragment.this);
                    break;
                case 1:
                    paintView.setMode(3);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawPanel(BrushFragment.this);
                    break;
                case 2:
                    paintView.setMode(4);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawPanel(BrushFragment.this);
                    break;
                case 3:
                    paintView.setMode(1);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(brushAdapter);
                    showDrawPanel(BrushFragment.this);
                    break;
                case 4:
                    // Eraser mode leaves the current PaintView mode unchanged and only swaps the
                    // visible panels.
                    paintView.setEraserMode(true);
                    llSpDraw.setVisibility(View.INVISIBLE);
                    rcvColor.setVisibility(View.INVISIBLE);
                    llReBrush.setVisibility(View.INVISIBLE);
                    llSpEraser.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
