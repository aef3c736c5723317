/*
 * Drawing editor laid over a source bitmap. onCreate stores the host activity, and sourceBitmap
 * must be set before setupViews runs. setupViews wires the tool buttons and seek bars to listener
 * objects that hold this fragment. It lists the brush folders under the assets "draw" folder and
 * the shape files under "shape/stroke", then stacks a background StickerCanvasView and a DrawView
 * in rootImage with one shared fit matrix. brushBitmaps is shared state: loadBrushBitmaps refills
 * it and createShapeBitmaps reads it. The remaining helpers tint, fade or load bitmaps, switch
 * tools, and report a picked colour through ColorPickCallback.
 */
package com.solvalor.newpiceditorrepo.ui.draw;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.background.canvas.DrawView;
import app.background.canvas.StickerCanvasView;
import app.draw.listeners.BrushDialogClickListener;
import app.draw.listeners.DialogIndexListener;
import app.draw.listeners.EraserClickListener;
import app.draw.listeners.EraserHardnessSeekListener;
import app.draw.listeners.EraserSizeSeekListener;
import app.draw.listeners.NoOpColorListener;
import app.draw.listeners.NoOpDialogListener;
import app.draw.listeners.PreviewTouchListener;
import app.draw.listeners.RedoClickListener;
import app.draw.listeners.SaveImageClickListener;
import app.draw.listeners.ShapeDialogClickListener;
import app.draw.listeners.TextEditorFragment;
import app.draw.listeners.TextModeClickListener;
import app.draw.listeners.UndoClickListener;
import app.image.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawImageFragment extends BaseMvpFragment implements MvpView {
    /**
     * Assigned in onCreate and read by setupViews for display metrics, so onCreate must run first.
     */
    public FragmentActivity activity;
    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    @BindView(R.id.imvDraw)
    public ImageView imvDraw;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.imvText)
    public ImageView imvText;
    @BindView(R.id.imvShape)
    public ImageView imvShape;
    @BindView(R.id.llDraw)
    public ConstraintLayout llDraw;
    @BindView(R.id.llEraser)
    public ConstraintLayout llEraser;
    @BindView(R.id.llText)
    public ConstraintLayout llText;
    @BindView(R.id.llShape)
    public ConstraintLayout llShape;
    @BindView(R.id.tvDraw)
    public TextView tvDraw;
    @BindView(R.id.tvEraser)
    public TextView tvEraser;
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.tvShape)
    public TextView tvShape;
    @BindView(R.id.tvSbTitle)
    public TextView tvSbTitle;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.tvSbTitleHardness)
    public TextView tvSbTitleHardness;
    @BindView(R.id.tvAmountHardness)
    public TextView tvAmountHardness;
    @BindView(R.id.btnDone)
    public ImageButton btnDone;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.btnBack)
    public ImageButton btnBack;
    @BindView(R.id.btnPreview)
    public ImageButton btnPreview;
    @BindView(R.id.circleSizePaint)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.sbSize)
    public SeekBar sbSize;
    @BindView(R.id.sbHardness)
    public SeekBar sbHardness;
    @BindView(R.id.llSb)
    public LinearLayout llSb;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.maskRedo)
    public View maskRedo;

    /**
     * Created in setupViews; selectDrawTool dereferences it, so it may only be called after
     * setupViews.
     */
    public DrawView drawView;
    public DisplayMetrics displayMetrics;
    /**
     * Marks the current tool: 22 draw (the default, which selectDrawTool restores), 21 eraser,
     * 32 text, 442 shape.
     */
    public int brushSize = 22;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the full-size bitmaps of the current brush folder; loadBrushBitmaps clears and refills
     * it, and createShapeBitmaps tints each entry.
     */
    public List<Bitmap> brushBitmaps;
    /**
     * One entry per brush folder: the path of the first file that the folder listing returns.
     */
    public List<String> brushAssetPaths;
    /**
     * Subfolder names under the assets "draw" folder; loadBrushBitmaps indexes into this array.
     */
    public String[] drawFolders;
    public int selectedIndex = 0;
    public Bitmap sourceBitmap;
    public int screenWidth;
    public int screenHeight;
    /**
     * sizeMinPx and sizeMaxPx are 70dp and 100dp converted to pixels and truncated, for example
     * 210 and 300 at density 3.
     */
    public int sizeMinPx;
    public int sizeMaxPx;

    public AlertDialog.Builder dialogBuilder;
    /**
     * The pattern "0.#####" prints up to five decimals and drops trailing zeros, so 0.5 prints as
     * "0.5" and 1.0 prints as "1".
     */
    public DecimalFormat decimalFormat;
    /**
     * Bare file names without a folder prefix; users add "shape/stroke/" or "shape/fill/". Set to
     * null if the listing fails.
     */
    public List<String> shapeAssetPaths;
    public int shapeIndex = 0;
    public Bitmap shapeBitmap;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    public DrawView previewView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_image;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {
        brushBitmaps = new ArrayList<>();
        decimalFormat = new DecimalFormat("0.#####");
        displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        sizeMinPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, displayMetrics);
        sizeMaxPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, displayMetrics);
        brushAssetPaths = new ArrayList<>();
        // Each listener receives this fragment so it can reach the views, drawView and helpers
        // declared here.
        btnDone.setOnClickListener(new SaveImageClickListener(this));
        btnUndo.setOnClickListener(new UndoClickListener(this));
        btnRedo.setOnClickListener(new RedoClickListener(this));
        llDraw.setOnClickListener(new BrushDialogClickListener(this));
        llEraser.setOnClickListener(new EraserClickListener(this));
        llText.setOnClickListener(new TextModeClickListener(this));
        llShape.setOnClickListener(new ShapeDialogClickListener(this));
        sbSize.setOnSeekBarChangeListener(new EraserSizeSeekListener(this));
        sbHardness.setOnSeekBarChangeListener(new EraserHardnessSeekListener(this));
        brushAssetPaths.clear();
        try {
            drawFolders = getContext().getAssets().list("draw");
            for (int i = 0; i < drawFolders.length; i++) {
                String folderPath = "draw/" + drawFolders[i];
                String[] files = getContext().getAssets().list(folderPath);
                // Only files[0] of each folder is recorded. An empty folder throws
                // ArrayIndexOutOfBoundsException, which the IOException catch does not handle.
                String brushAssetPath = folderPath + "/" + files[0];
                brushAssetPaths.add(brushAssetPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            shapeAssetPaths = new ArrayList<>();
            String[] strokePaths = getContext().getAssets().list("shape/stroke");
            for (int i = 0; i < strokePaths.length; i++) {
                String shapeAssetPath = strokePaths[i];
                shapeAssetPaths.add(shapeAssetPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null list here makes shapeAssetPaths.get(0) below throw; that load needs at least
            // one stroke file.
            shapeAssetPaths = null;
        }
        // For example, 2400 px at density 3 gives 2400 - 318 - 0 = 2082 px of content height.
        int contentHeight = (int) (screenHeight
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0F, displayMetrics)) - DEFAULT_VALUE;
        Matrix matrixRoot = AppUtils.getFitMatrix(sourceBitmap, screenWidth, contentHeight);
        StickerCanvasView mainCanvas = new StickerCanvasView(getContext(), sourceBitmap);
        // The background canvas and drawView share one matrix so that strokes line up with the
        // image underneath.
        mainCanvas.setMatrixRoot(matrixRoot);
        mainCanvas.setCanableTouch(false);
        drawView = new DrawView(getContext(), sourceBitmap);
        drawView.undoMask = maskUndo;
        drawView.redoMask = maskRedo;
        drawView.setCanvasMatrix(matrixRoot);
        drawView.setViewBg(mainCanvas);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, displayMetrics);
        AppUtils.getScale(matrixRoot);
        // RelativeLayout draws later children on top, so adding drawView second places it above
        // the background canvas.
        rootImage.addView(mainCanvas);
        rootImage.addView(drawView);
        // Loads every file of folder selectedIndex (0 at start) into brushBitmaps, which needs
        // drawFolders to have been listed successfully.
        loadBrushBitmaps(selectedIndex);
        List<Bitmap> scaledBrushes = new ArrayList<>();
        for (Bitmap original : brushBitmaps) {
            // Each brush is shrunk to 10x10 without filtering into a new bitmap; the full-size
            // originals stay in brushBitmaps for createShapeBitmaps.
            scaledBrushes.add(Bitmap.createScaledBitmap(original, 10, 10, false));
        }
        drawView.setListBrush(scaledBrushes);
        try {
            // try-with-resources closes the stream after the first stroke shape is decoded.
            try (InputStream shapeStream = getContext().getAssets().open("shape/stroke/" + shapeAssetPaths.get(0))) {
                drawView.setShapeBitmap(BitmapFactory.decodeStream(shapeStream));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // shapeIndex starts at 0, matching the shape decoded from shapeAssetPaths.get(0).
        drawView.setIndexShape(shapeIndex);
        // The draw tool starts highlighted, matching the default brushSize of 22.
        imvDraw.setImageResource(R.drawable.ic_draw_active);
        tvDraw.setTextColor(getResources().getColor(R.color.editor_selected_item));
        btnPreview.setOnTouchListener(new PreviewTouchListener(this));
        circleSizePaint.setShow(false);
    }

    // Tints every brush with the given color at the given square size.
    public final List<Bitmap> createShapeBitmaps(int width, int borderColor) {
        List<Bitmap> shapeBitmaps = new ArrayList<>();
        Rect bounds = new Rect(0, 0, width, width);
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        // The output list has one bitmap per brush, in the same order as brushBitmaps.
        for (Bitmap bitmap : brushBitmaps) {
            Bitmap source = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, width, false);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The paint is reused across iterations, so the DST_IN mode from the previous brush
            // must be cleared before the colour square is drawn.
            borderPaint.setXfermode(null);
            canvas.drawRect(bounds, borderPaint);
            // DST_IN keeps the colour square only where the resized brush has alpha, so the result
            // is the brush shape filled with borderColor.
            borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(resized, 0, 0, borderPaint);
            shapeBitmaps.add(source);
        }

        return shapeBitmaps;
    }

    /**
     * Shows a color picker dialog whose OK listener wraps a DialogIndexListener built from
     * pickCallback. Cancel uses the shared NoOpDialogListener.
     */
    public final void showColorPicker(final ColorPickCallback pickCallback) {
        Context context = getContext();
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(context);
        colorPickerBuilder.setTitle("Color Picker");
        // -1 as an ARGB int is opaque white.
        colorPickerBuilder.initialColor(-1);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);
        // Colour changes while dragging do nothing; only the OK button reports a colour to
        // pickCallback.
        NoOpColorListener onColorChanged = NoOpColorListener.INSTANCE;
        colorPickerBuilder.setOnColorSelectedListener(onColorChanged);
        DialogIndexListener onColorSelected = new DialogIndexListener(pickCallback);
        colorPickerBuilder.setPositiveButton("OK", onColorSelected);
        NoOpDialogListener onCancel = NoOpDialogListener.INSTANCE;
        colorPickerBuilder.setNegativeButton("Cancel", onCancel);
        colorPickerBuilder.build().show();
    }

    /**
     * strokeFill selects the "shape/stroke" folder when true and "shape/fill" when false; the
     * decoded bitmap is then tinted with color.
     */
    public final Bitmap loadShapeBitmap(String assetPath, boolean strokeFill, int color) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream;
            if (strokeFill) {
                inputStream = getContext().getAssets().open("shape/stroke/" + assetPath);
            } else {
                inputStream = getContext().getAssets().open("shape/fill/" + assetPath);
            }
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            // On failure bitmap stays null, and tintBitmap then throws NullPointerException on
            // getWidth.
            e.printStackTrace();
        }
        return tintBitmap(bitmap, color);
    }

    /**
     * Returns a new copy with the same size and config, drawn at paint alpha alpha.
     */
    public final Bitmap applyAlpha(Bitmap original, float alpha) {
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, original.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint alphaPaint = new Paint();
        // The float is truncated to int, so 127.8 becomes 127, roughly half opacity on the 0-255
        // paint scale.
        alphaPaint.setAlpha((int) alpha);
        canvas.drawBitmap(original, 0.0f, 0.0f, alphaPaint);
        return bitmap;
    }

    // Fills the opaque area of the bitmap with the given color.
    public final Bitmap tintBitmap(Bitmap original, int color) {
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, original.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, original.getWidth(), original.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawRect(rect, paint);
        // With DST_IN the result's alpha is the colour alpha times the source alpha, so
        // half-transparent edges of the source stay half-transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(original, 0.0f, 0.0f, paint);
        return bitmap;
    }

    /**
     * Replaces brushBitmaps with every file of folder i, decoded in listing order; i must be a
     * valid index into drawFolders.
     */
    public final void loadBrushBitmaps(int i) {
        brushBitmaps.clear();
        try {
            String[] files = getContext().getAssets().list("draw/" + drawFolders[i]);
            for (int j = 0; j < files.length; j++) {
                InputStream inputStream = getContext().getAssets().open("draw/" + drawFolders[i] + "/" + files[j]);
                brushBitmaps.add(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            }
        } catch (IOException e) {
            // An IOException partway through leaves the brushes decoded up to that point in the
            // list.
            e.printStackTrace();
        }
    }


    /**
     * Returns all four tools to their inactive icon and white label; callers then highlight one
     * tool.
     */
    public final void resetToolIcons() {
        imvDraw.setImageResource(R.drawable.ic_draw);
        imvEraser.setImageResource(R.drawable.ic_eraser);
        imvText.setImageResource(R.drawable.ic_text);
        imvShape.setImageResource(R.drawable.ic_shape);

        tvDraw.setTextColor(Color.WHITE);
        tvEraser.setTextColor(Color.WHITE);
        tvText.setTextColor(Color.WHITE);
        tvShape.setTextColor(Color.WHITE);
    }

    /**
     * Passes the span f2 - f, the value i, 100 and the offset f to AppUtils.scaleValue.
     */
    public float percentToValue(int i, float f, float f2) {
        float f3 = f2 - f;
        return AppUtils.scaleValue(f3, i, 100.0f, f);
    }

    // Position of f within [f2, f3] as a percentage.
    public float toPercent(float f, float f2, float f3) {
        float f4 = (f - f2) * 100.0f;
        return f4 / (f3 - f2);
    }

    /**
     * Switches drawView out of eraser, text and shape modes, restores the draw marker 22 and
     * highlights only the draw tool.
     */
    public void selectDrawTool() {
        brushSize = 22;
        drawView.setErasering(false);
        drawView.setTexting(false);
        drawView.setIsShape(false);
        resetToolIcons();
        imvDraw.setImageResource(R.drawable.ic_draw_active);
        tvDraw.setTextColor(getResources().getColor(R.color.editor_selected_item));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    @Override
    public void showDiscardDialog() {
        // When the fragment tagged "textDrawFragment" exists and is added, a back
        // action finishes text editing instead of showing the discard dialog.
        TextEditorFragment fragment = (TextEditorFragment) getActivity().getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        // The cast requires any fragment with this tag to be a TextEditorFragment.
        if (fragment != null && fragment.isAdded()) {
            fragment.finishTextEditing();
            return;
        }
        super.showDiscardDialog();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        // btnBack is the only view bound to this handler, so only a back tap reaches ensureHost.
        if (view.getId() == R.id.btnBack) {
            ensureHost();
        }
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Implemented by callers of showColorPicker; the dialog's OK listener is built from it.
     */
    public interface ColorPickCallback {
        void onColorPicked(int i);
    }

}
