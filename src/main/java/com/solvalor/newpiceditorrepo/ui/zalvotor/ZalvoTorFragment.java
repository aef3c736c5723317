/*
 * Runs a two-stage free crop over backgroundBitmap. First the user traces an outline on a
 * CutImageView, which reports its work bitmap, cut bitmap and path back through the
 * CutPreviewListener callbacks. Next then either hands the path and a bitmap copy to an
 * ImageEditFragment in dispersion mode, or swaps in an EditorFragment wrapping the cut bitmap for
 * erase, restore and zoom with undo/redo. Done trims the result and pushes it to EditActivity
 * history, or replaces a sticker when mode is 10. The size and hardness sliders draw a brush
 * preview and keep their values in SharedPreferences, and backgroundBitmap needs a value before
 * setupViews runs.
 */
package com.solvalor.newpiceditorrepo.ui.zalvotor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.background.canvas.CutImageView;
import app.editor.core.ui.canvas.EditorFragment;
import app.zalvotor.ImageEditFragment;
import app.image.util.AppUtils;
import photo.frame.decorate.StickerView;

/**
 * Acts as the CutImageView listener, so drawView's callbacks fill workBitmap, cachedBitmap and
 * cropPath, which the Next handler later reads.
 */
public class ZalvoTorFragment extends BaseMvpFragment implements MvpView, CutImageView.CutPreviewListener {

    @BindView(R.id.btnClear)
    public LinearLayout btnClear;
    @BindView(R.id.imageClear)
    public ImageView imageClear;
    @BindView(R.id.textClear)
    public TextView textClear;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(R.id.seekBarSize)
    public SeekBar seekBarSize;
    @BindView(R.id.imageView_sizeAnhHardness)
    public ImageView previewSizeAndHardness;
    @BindView(R.id.llTop_1)
    public ConstraintLayout llTop;
    @BindView(R.id.btnBack)
    public ImageButton btnBack;
    @BindView(R.id.btnNext)
    public ImageButton btnNext;
    @BindView(R.id.progressNext)
    public ProgressBar progressNext;
    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    @BindView(R.id.btnCancelCrop)
    public ImageButton btnCancelCrop;
    @BindView(R.id.btnDone)
    public ImageButton btnDone;
    @BindView(R.id.btnCut)
    public LinearLayout btnCut;
    @BindView(R.id.llTopEraser)
    public RelativeLayout llTopEraser;
    @BindView(R.id.llBottomEraser)
    public LinearLayout llBottomEraser;
    @BindView(R.id.fmlEditSponsoredEraser)
    public FrameLayout fmlEditSponsored;
    @BindView(R.id.llEditSponsoredEraser)
    public LinearLayout llEditSponsored;
    @BindView(R.id.imageCut)
    public ImageView imageCut;
    @BindView(R.id.textCut)
    public TextView textCut;
    @BindView(R.id.btnEraser)
    public LinearLayout btnEraser;
    @BindView(R.id.btnRedraw)
    public LinearLayout btnRedraw;
    @BindView(R.id.btnZoom)
    public LinearLayout btnZoom;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.textEraser)
    public TextView textEraser;
    @BindView(R.id.imvRedraw)
    public ImageView imvRedraw;
    @BindView(R.id.textRedraw)
    public TextView textRedraw;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;
    @BindView(R.id.textZoom)
    public TextView textZoom;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.textSize)
    public TextView textSize;
    @BindView(R.id.textHardness)
    public TextView textHardness;
    @BindView(R.id.llBottom)
    public RelativeLayout llBottom;

    /**
     * Static, so the copy made in onBitmapReady is shared by every instance and outlives this
     * fragment.
     */
    public static Bitmap cachedBitmap;

    /**
     * Filled from the "dispersion" argument in onCreate and stays false when no arguments were
     * set; it picks which branch the Next button takes.
     */
    public boolean dispersionMode;

    /**
     * Packs the image path and dispersion flag into the arguments Bundle under the keys "path" and
     * "dispersion".
     */
    public static ZalvoTorFragment newInstance(String path, boolean dispersion) {
        ZalvoTorFragment fragment = new ZalvoTorFragment();
        Bundle extra = new Bundle();
        extra.putString("path", path);
        extra.putBoolean("dispersion", dispersion);
        fragment.setArguments(extra);
        return fragment;
    }

    /**
     * drawView is the first-stage outline canvas, and cropView is the second-stage eraser view
     * that stays null until Next builds one.
     */
    public CutImageView drawView;
    public EditorFragment cropView;
    public Bitmap workBitmap;
    public Matrix imageMatrix;
    public Bitmap backgroundBitmap;
    /**
     * Set by onPathReady and used as the outline handed to ImageEditFragment in dispersion mode.
     */
    public Path cropPath;
    public int screenWidth;
    public int screenHeight;
    /**
     * Hardness slider handler; the preview overlay that updatePreview adds is removed again when
     * the finger lifts.
     */
    public SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags reach cropView and the preview, so the programmatic setProgress
            // calls made in Next do not redraw the preview or overwrite the saved value.
            if (fromUser) {
                ZalvoTorFragment.this.cropView.setBlurRadius(progress);
                ZalvoTorFragment.updatePreview(ZalvoTorFragment.this, 1, progress);
                textHardness.setText(String.valueOf(progress));
            }
        }
    };
    /**
     * A value of 10 makes Done replace the current sticker's bitmap instead of pushing a trimmed
     * bitmap to history.
     */
    public int mode;
    /**
     * Size slider handler, the same as blurListener but setting stroke width and passing item 0 to
     * updatePreview.
     */
    public SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                ZalvoTorFragment.this.cropView.setStrokeWidth(progress);
                ZalvoTorFragment.updatePreview(ZalvoTorFragment.this, 0, progress);
                textSize.setText(String.valueOf(progress));
            }
        }
    };

    /**
     * No presenter or separate view is used; the fragment handles all its logic itself.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_crop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            dispersionMode = b.getBoolean("dispersion");
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Tints the sliders, attaches their listeners, highlights Eraser and Cut, then builds drawView
     * and defers adding it until the layout has been measured.
     */
    @Override
    public void setupViews() {
        AppUtils.tintSeekBar(getActivity(), seekBarHardness);
        AppUtils.tintSeekBar(getActivity(), seekBarSize);
        seekBarHardness.setOnSeekBarChangeListener(blurListener);
        seekBarSize.setOnSeekBarChangeListener(sizeListener);
        selectEraserState();
        resetCutClearState();
        // The Cut highlight is applied only when the button was bound, matching the null checks
        // used by the other selection helpers.
        if (btnCut != null) {
            imageCut.setSelected(true);
            textCut.setSelected(true);
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // drawView is built right away, but it only gets its matrix and joins rootImage once
        // llBottom has a measured height.
        drawView = new CutImageView(getActivity(), backgroundBitmap, this);

        // llBottom's height is zero before layout, so the canvas size is computed in a one-shot
        // global layout listener that unregisters itself on its first call.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                float heightCropActivity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                // For example, with a 1920 px screen, a 300 px llBottom and 10 dp equal to 30 px
                // at density 3, the canvas height is 1920 - 300 - 30 = 1590.
                int canvasHeight = (int) (screenHeight
                        - llBottom.getHeight()
                        - (heightCropActivity + 0));
                // Fits backgroundBitmap into the screen width by the remaining height, and the
                // same matrix maps drawView's drawing onto the image.
                imageMatrix = AppUtils.getFitMatrix(backgroundBitmap, screenWidth, canvasHeight);
                drawView.setupMatrix(imageMatrix);
                rootImage.addView(drawView);

            }
        });
    }

    /**
     * Called by drawView; keeps its latest work bitmap so that Next can check a cut exists.
     */
    @Override
    public void onWorkBitmapReady(Bitmap workBitmap) {
        this.workBitmap = workBitmap;
    }

    /**
     * Stores the cut result in both workBitmap and the static cachedBitmap, then moves the
     * highlight from Cut to Clear.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        workBitmap = Bitmap.createBitmap(bitmap);
        cachedBitmap = Bitmap.createBitmap(bitmap);
        resetCutClearState();
        if (btnClear != null) {
            imageClear.setSelected(true);
            textClear.setSelected(true);
        }
    }

    /**
     * Keeps the outline drawView reports, for the dispersion hand-off.
     */
    @Override
    public void onPathReady(Path path) {
        this.cropPath = path;
    }

    /**
     * One handler for all toolbar buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.btnClear, R.id.btnBack, R.id.btnNext, R.id.btnCancelCrop, R.id.btnDone, R.id.btnEraser, R.id.btnRedraw, R.id.btnZoom, R.id.btnRedo, R.id.btnUndo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                // Clear returns drawView to its original bitmap, drops the traced points and cut
                // path, clears the cut flag, and highlights Cut again.
                if (drawView != null) {
                    drawView.cutPath = null;
                    drawView.currentBitmap = drawView.originalBitmap;
                    drawView.points.clear();
                    drawView.resetPath();
                    drawView.resetCanvas();
                    drawView.hasCut = false;
                    drawView.invalidate();
                    resetCutClearState();
                    if (btnCut != null) {
                        imageCut.setSelected(true);
                        textCut.setSelected(true);
                    }
                }
                break;
            case R.id.btnCancelCrop:
                ensureHost();
                break;
            case R.id.btnDone:
                if (mode == 10) {
                    // Done does nothing until cropView exists and has either a path or a crop
                    // bitmap.
                    if (cropView == null || (cropView.getPath() == null && cropView.getCropBitmap() == null)) {
                        return;
                    }
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).replaceStickerBitmap(cropView.getCropBitmap(), this);
                    }
                } else {
                    if (cropView == null || (cropView.getPath() == null && cropView.getCropBitmap() == null)) {
                        return;
                    }
                    if (AppUtils.isEditActivity(getActivity())) {
                        // Transparent margins are trimmed before the bitmap goes to history, then
                        // the back stack is popped to leave this screen.
                        Bitmap bitmap = AppUtils.trimTransparentEdges(cropView.getCropBitmap());
                        ((EditActivity) getActivity()).pushHistory(bitmap);
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Back returns to the outline stage by swapping cropView out for drawView and hiding
            // both eraser bars.
            case R.id.btnBack:
                rootImage.removeView(cropView);
                rootImage.addView(drawView);
                llBottomEraser.setVisibility(View.INVISIBLE);
                llTopEraser.setVisibility(View.INVISIBLE);
                break;
            case R.id.btnNext:
                // The spinner replaces the Next button while the branch runs, and both are swapped
                // back at the end of the case.
                progressNext.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.INVISIBLE);
                if (dispersionMode) {
                    // Dispersion needs a traced path and a work bitmap; otherwise the user is
                    // asked to draw first.
                    if (drawView != null && drawView.getPath() != null && workBitmap != null) {
                        if (AppUtils.isEditActivity(getActivity())) {
                            Bitmap cropBitmap = backgroundBitmap;
                            Context context = getActivity();
                            Resources resources = context.getResources();
                            DisplayMetrics dm = resources.getDisplayMetrics();
                            int canvasWidth = dm.widthPixels;
                            // The dispersion screen keeps 156 dp for its controls, so its fit
                            // matrix uses the screen height minus that amount.
                            float heightCropActivity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, dm);
                            int canvasHeight = (int) (dm.heightPixels - heightCropActivity);
                            Matrix matrix = AppUtils.getFitMatrix(cropBitmap, canvasWidth, canvasHeight);
                            ImageEditFragment imageEditFragment = new ImageEditFragment();
                            Bitmap bitmap = backgroundBitmap;
                            Path path = cropPath;
                            drawView.getWidth();
                            drawView.getHeight();
                            Matrix inverse = new Matrix();
                            matrix.invert(inverse);
                            (imageEditFragment.cropPath = new Path()).addPath(path, inverse);
                            imageEditFragment.cropPath = path;
                            imageEditFragment.matrix = matrix;
                            // ImageEditFragment gets a mutable ARGB_8888 copy, so its edits leave
                            // backgroundBitmap unchanged.
                            imageEditFragment.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            imageEditFragment.listener = ((EditActivity) getActivity()).motionCallback;
                            ((EditActivity) getActivity()).showFragment(imageEditFragment, "fragmentDispersion");
                            // The early return skips the spinner reset at the end of the case, so
                            // Next stays hidden after the hand-off.
                            return;
                        } else {
                            Toast.makeText(getActivity(), "Don't go to dispersion!!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a traced path or a work bitmap the eraser stage cannot start, so
                    // only a hint is shown.
                    if (drawView == null || drawView.getPath() == null || workBitmap == null) {
                        Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                    } else {
                        rootImage.removeView(drawView);
                        EditorFragment cropView = null;
                        Bitmap cropBitmap = workBitmap;
                        // The cut work bitmap is wrapped in a StickerView with delete, zoom and
                        // callout icons, and that view is what the eraser edits.
                        StickerView v = new StickerView(getActivity(),
                                cropBitmap, null,
                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete),
                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom),
                                null, null,
                                R.drawable.ic_addition,
                                R.drawable.ic_delete_callout,
                                R.drawable.ic_scale_callout);
                        if (this.drawView != null) {
                            cropView = new EditorFragment(getActivity(), v, drawView.getPath());
                        } else {
                            cropView = new EditorFragment(getActivity(), v);
                        }
                        // 206 dp is kept for the eraser bars; at density 3 that is 618 px, so a
                        // 1920 px screen leaves a 1302 px canvas.
                        float heightCropActivity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 206, getResources().getDisplayMetrics());
                        int canvasHeight = (int) (screenHeight - heightCropActivity - 0);
                        Matrix matrix = AppUtils.getFitMatrix(backgroundBitmap, screenWidth, canvasHeight);
                        cropView.setupMatrix(matrix);
                        selectEraserState();
                        // Restores the last saved size and hardness, or 50 when nothing was saved,
                        // into the labels and sliders.
                        textSize.setText(String.valueOf(loadSetting(0)));
                        textHardness.setText(String.valueOf(loadSetting(1)));
                        seekBarSize.setProgress(loadSetting(0));
                        seekBarHardness.setProgress(loadSetting(1));

                        // The new view becomes the field only here, and it gets the undo and redo
                        // masks so it can show whether each step is available.
                        this.cropView = cropView;
                        cropView.maskUndo = this.maskUndo;
                        cropView.maskRedo = this.maskRedo;
                        seekBarSize.setProgress(loadSetting(0));
                        seekBarHardness.setProgress(loadSetting(1));
                        // The brush is set explicitly because the slider listeners ignore
                        // programmatic progress changes.
                        cropView.setBlurRadius(seekBarHardness.getProgress());
                        cropView.setStrokeWidth(seekBarSize.getProgress());
                        rootImage.addView(cropView);

                        llBottomEraser.setVisibility(View.VISIBLE);
                        llTopEraser.setVisibility(View.VISIBLE);
                    }
                }
                progressNext.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                break;
            // Eraser turns off zoom and restore mode, so strokes remove pixels again.
            case R.id.btnEraser:
                cropView.zoomMode = false;
                cropView.setRestore(false);

                selectEraserState();
                break;
            // Redraw turns off zoom and switches cropView to restore mode, then highlights only
            // the Redraw button.
            case R.id.btnRedraw:
                cropView.zoomMode = false;
                cropView.setRestore(true);

                resetToolState();
                if (btnRedraw != null) {
                    imvRedraw.setSelected(true);
                    textRedraw.setSelected(true);
                }
                break;
            // Zoom leaves the restore flag as it is and only turns gestures into zooming.
            case R.id.btnZoom:
                cropView.zoomMode = true;

                resetToolState();
                if (btnZoom != null) {
                    imvZoom.setSelected(true);
                    textZoom.setSelected(true);
                }
                break;
            // Undo steps back through the erase or the restore history, whichever matches
            // cropView's current mode, and never goes below index 0.
            case R.id.btnUndo:
                if (cropView != null) {
                    if (!cropView.restoreMode) {
                        if (cropView.eraseHistory.size() > 0) {
                            cropView.eraseIndex--;
                            // Clamping means undo at index 0 reloads the first snapshot again
                            // rather than failing.
                            if (cropView.eraseIndex < 0) {
                                cropView.eraseIndex = 0;
                            }
                            cropView.currentBitmap = Bitmap.createBitmap(cropView.eraseHistory.get(cropView.eraseIndex));
                            // Clearing the pending stroke path and mask keeps a half-drawn stroke
                            // from being painted over the restored snapshot.
                            cropView.strokePath = null;
                            cropView.strokeMask = null;
                        }
                    } else {
                        if (cropView.restoreHistory.size() > 0) {
                            cropView.restoreIndex--;
                            if (cropView.restoreIndex < 0) {
                                cropView.restoreIndex = 0;
                            }
                            cropView.restoreBitmap = Bitmap.createBitmap(cropView.restoreHistory.get(cropView.restoreIndex));
                            cropView.strokePath = null;
                            cropView.strokeMask = null;
                        }
                    }
                    // Both branches end by refreshing the undo/redo masks from the new index and
                    // redrawing.
                    cropView.updateUndoRedoMasks();
                    cropView.invalidate();
                }
                break;
            // Redo mirrors undo but clamps at the last entry; with 3 entries, index 2 goes to 3
            // and is set back to 2.
            case R.id.btnRedo:
                if (cropView != null) {
                    if (!cropView.restoreMode) {
                        if (cropView.eraseHistory.size() > 0) {
                            cropView.eraseIndex++;
                            if (cropView.eraseIndex == cropView.eraseHistory.size()) {
                                cropView.eraseIndex = cropView.eraseHistory.size() - 1;
                            }
                            cropView.currentBitmap = Bitmap.createBitmap(cropView.eraseHistory.get(cropView.eraseIndex));
                            cropView.strokePath = null;
                            cropView.strokeMask = null;
                            cropView.invalidate();
                        }
                    } else {
                        if (cropView.restoreHistory.size() > 0) {
                            cropView.restoreIndex++;
                            if (cropView.restoreIndex == cropView.restoreHistory.size()) {
                                cropView.restoreIndex = cropView.restoreHistory.size() - 1;
                            }
                            cropView.restoreBitmap = Bitmap.createBitmap(cropView.restoreHistory.get(cropView.restoreIndex));
                            cropView.strokePath = null;
                            cropView.strokeMask = null;
                            cropView.invalidate();
                        }
                    }
                    cropView.updateUndoRedoMasks();
                    cropView.invalidate();
                }
                break;
        }
    }

    /**
     * Clears the highlight on both Cut and Clear, and only when both buttons were bound.
     */
    public void resetCutClearState() {
        if (btnClear != null && btnCut != null) {
            imageCut.setSelected(false);
            textCut.setSelected(false);
            imageClear.setSelected(false);
            textClear.setSelected(false);
        }
    }

    /**
     * Clears the highlight on all three tools, Eraser, Redraw and Zoom, so one can then be
     * selected alone.
     */
    public void resetToolState() {
        if (btnRedraw != null && btnEraser != null) {
            imvEraser.setSelected(false);
            imvRedraw.setSelected(false);
            textEraser.setSelected(false);
            textRedraw.setSelected(false);
            imvZoom.setSelected(false);
            textZoom.setSelected(false);
        }
    }

    /**
     * Leaves Eraser as the only highlighted tool.
     */
    public void selectEraserState() {
        resetToolState();
        if (btnEraser != null) {
            imvEraser.setSelected(true);
            textEraser.setSelected(true);
        }
    }

    // item 0 is the stroke size, any other item the hardness
    public final void saveSetting(int onClickItem, int progress) {
        // Size and hardness share the "setting_eraser" file under
        // separate keys.
        SharedPreferences pref = getActivity().getSharedPreferences("setting_eraser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(onClickItem == 0 ? "size" : "hardness", progress);
        // apply() writes asynchronously, so the value is not yet on disk when the call returns.
        editor.apply();
    }

    /**
     * Returns 50 when the key has never been saved.
     */
    public final int loadSetting(int onClickItem) {
        SharedPreferences pref = getActivity().getSharedPreferences("setting_eraser", Context.MODE_PRIVATE);
        return pref.getInt(onClickItem == 0 ? "size" : "hardness", 50);
    }

    // item 0 previews the stroke size, any other item the hardness
    public static void updatePreview(ZalvoTorFragment fragment, int onClickItem, int progress) {
        // The preview view is removed before it is added again below, because adding a view that
        // already has a parent throws IllegalStateException.
        fragment.rootImage.removeView(fragment.previewSizeAndHardness);
        Bitmap bitmap;
        if (onClickItem == 0) {
            // The size is clamped to at least 5 with a 5 px margin on each side; progress 3 gives
            // a 15x15 bitmap with radius 2.5, and progress 40 gives a 50x50 bitmap with radius 20.
            int size = progress < 5 ? 5 : progress;
            bitmap = Bitmap.createBitmap(size + 2 * 5, size + 2 * 5, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
            // save settings
            fragment.saveSetting(0, size);
        } else {
            // Progress is halved, raised to 4 when it comes out below 1, then shifted by 50.
            // Progress 0 or 1 gives 54, progress 60 gives 80, and progress 100 gives 100.
            int blur = progress / 2;
            if (blur < 1) {
                blur = 4;
            }
            blur += 50;
            int inverseBlur = 100 - blur;
            float blurPercent = inverseBlur * 0.001f;
            // With size 50 and progress 60, inverseBlur is 20 and blurPercent is 0.02, so the
            // 100x100 bitmap gets a circle of radius 50 - 1 = 49.
            int size = fragment.loadSetting(0) * 2;
            float sizeAndHardnessRadius = size / 2;
            float radius = sizeAndHardnessRadius - blurPercent * sizeAndHardnessRadius;
            Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(sizeAndHardnessRadius, sizeAndHardnessRadius, radius, paint);
            Paint mPaint;
            int width = circleBitmap.getWidth();
            int height = circleBitmap.getHeight();
            Bitmap.Config config = circleBitmap.getConfig();
            bitmap = Bitmap.createBitmap(width, height, config);
            Canvas blurCanvas = new Canvas(bitmap);
            // create circle path
            Path path = new Path();
            path.addCircle(sizeAndHardnessRadius, sizeAndHardnessRadius, radius, Path.Direction.CW);
            BlurMaskFilter maskFilterBlur = null;
            blurCanvas.drawBitmap(circleBitmap, 0, 0, null);
            int strokeSize = fragment.loadSetting(0);
            mPaint = new Paint();
            mPaint.setAlpha(0x00);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(strokeSize);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Only blur values below 100 get a mask filter. For progress 60 and size 50 its radius
            // is 20 * 50 * 1.8 / 200 = 9, while progress 100 draws the edge stroke with no blur.
            if (blur < 100 && blur > 0) {
                if (blur > 0) {
                    mPaint.setMaskFilter(new BlurMaskFilter((inverseBlur * strokeSize * 1.8F / 200), BlurMaskFilter.Blur.NORMAL));
                } else {
                    maskFilterBlur = new BlurMaskFilter(strokeSize * 1.8F / 2, BlurMaskFilter.Blur.NORMAL);
                    mPaint.setMaskFilter(maskFilterBlur);
                }
            } else {
                mPaint.setMaskFilter(maskFilterBlur);
            }
            // The zero-alpha, saved-width stroke along the circle edge is composited in DST_IN
            // mode over the copied circle, so the blurred stroke changes the edge of the disc.
            blurCanvas.drawPath(path, mPaint);
            // Undoing the shift saves 2 * (blur - 50), which is 60 for progress 60 but 8 for
            // progress 0 or 1.
            blur = blur - 50;
            // save settings
            fragment.saveSetting(1, blur * 2);
        }
        // The preview is shown on top of rootImage and stays until the slider's
        // onStopTrackingTouch removes it.
        fragment.previewSizeAndHardness.setImageBitmap(bitmap);
        fragment.rootImage.addView(fragment.previewSizeAndHardness);
    }

}
