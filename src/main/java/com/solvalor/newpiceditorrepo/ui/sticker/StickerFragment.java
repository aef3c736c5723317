/*
 * Lets the user place bitmap stickers over a photo, edit the selected one through option panels
 * (eraser, skew, opacity, blur, rotate, colour), and on Done either rebuild the stickers in a
 * photo fragment or render the photo and stickers into one bitmap. The inner StickerMatrixHelper
 * view draws the source bitmap through the shared imageMatrix and turns pinch, pan and rotation
 * gestures into changes of that matrix. After each change it pushes the matrix to every sticker
 * through updateStickerMatrices, so the stickers follow the photo. Stickers arrive through
 * onItemClick from the menu fragment and are fitted by setupSticker. The selection callbacks in
 * stickerListener decide which panel is shown, and selectedSticker, stickerBitmaps and eraserView
 * (non-null only while erasing) are the state the handlers share. sourceBitmap must be set before
 * onCreateView, because the canvas view and the sticker container are only created there when it
 * is non-null.
 */
package com.solvalor.newpiceditorrepo.ui.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ColorCalloutAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.dialog.LoadingDialog;
import app.model.FlaggedTitleModel;
import app.model.SortableItem;
import app.sticker.listener.BackToStickerOptionsClickListener;
import app.sticker.listener.BlurOptionClickListener;
import app.sticker.listener.CancelStickerClickListener;
import app.sticker.listener.ColorOptionListener;
import app.sticker.listener.ConfirmStickerClickListener;
import app.sticker.listener.EraserCallbackListener;
import app.sticker.listener.DefaultEndAnimatorListener;
import app.sticker.listener.EraserHardnessSeekListener;
import app.sticker.listener.EraserSizeSeekListener;
import app.sticker.listener.EraserStartClickListener;
import app.sticker.listener.EraserViewCallback;
import app.sticker.listener.HorizontalMoveEndListener;
import app.sticker.listener.HorizontalMoveUpdateListener;
import app.sticker.listener.NoopEndAnimatorListener;
import app.sticker.listener.OpacityOptionClickListener;
import app.sticker.listener.RotateOptionClickListener;
import app.sticker.listener.StickerAdjustClickListener;
import app.sticker.listener.StickerApplyClickListener;
import app.sticker.listener.StickerBottomToggleClickListener;
import app.sticker.listener.StickerCallbacks;
import app.sticker.listener.StickerChildViewListener;
import app.sticker.listener.StickerColorClickListener;
import app.sticker.listener.StickerColorPickerClickListener;
import app.sticker.listener.StickerConfirmClickListener;
import app.sticker.listener.StickerEditPresenter;
import app.sticker.listener.StickerEffectClickListener;
import app.sticker.listener.StickerEraserShowClickListener;
import app.sticker.listener.StickerLayoutRunnable;
import app.sticker.listener.StickerResetClickListener;
import app.sticker.listener.StickerResetMatrixClickListener;
import app.sticker.listener.StickerScaleUpdateListener;
import app.sticker.listener.StickerViewCallback;
import app.sticker.listener.StickerZoomUpdateListener;
import app.sticker.listener.VerticalMoveEndListener;
import app.sticker.listener.VerticalMoveUpdateListener;
import app.background.text.QuadWarpView;
import app.background.text.StickerFragment2;
import app.background.text.StickerItemClickListener;
import photo.frame.decorate.DecorateView;
import rotation.RotationDetector;
import eraser.EraserView;
import photo.frame.decorate.StickerView;
import filter.BitmapFilter;
import filter.effect.IntensityFilter;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;
import com.solvalor.newpiceditorrepo.ui.viewCustom.TextStickerFrameLayout;
import com.photo.editor.sticker.StickerData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives sticker picks from the StickerFragment2 list through onItemClick and sticker edit
 * events through the StickerCallbacks interface.
 */
public class StickerFragment extends BaseMvpFragment implements StickerCallbacks, StickerItemClickListener {
    /**
     * Written into a sticker's transform fields when removeEraserView applies an erased bitmap.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned from getActivity in setupViews; onItemClick reads assets and shows toasts through
     * it, so picks must come after setupViews has run.
     */
    public Context context;

    @BindView(R.id.textZoom)
    public TextView textZoom;
    @BindView(R.id.txtEraser)
    public TextView txtEraser;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;
    @BindView(R.id.textReDraw)
    public TextView textReDraw;
    @BindView(R.id.imvReDraw)
    public ImageView imvReDraw;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    /**
     * Set in onCreate from the "from" argument, or "editActivity" when that key is absent; Done
     * compares it with "callout" to decide where the exported bitmap goes.
     */
    public String fromSource;

    /**
     * Done takes its sticker-transfer path when this equals 13; any other value exports a
     * flattened bitmap instead.
     */
    public int sourceType;
    /**
     * Created in setupViews; applyFilter hands it the sticker bitmap and a colour-blend filter.
     */
    public GPUImage imageProcessor;
    /**
     * Overwritten on each applyFilter call with a bitmap filled with the requested colour, which
     * is the blend filter's second input.
     */
    public Bitmap resultBitmap;

    public LoadingDialog loadingDialog;

    /**
     * Holds the sticker views in stacking order; exportBitmap draws them in child order and Done
     * type 13 rebuilds them in the same order.
     */
    public TextStickerFrameLayout stickerContainer;
    /**
     * Decoded on the first pick and reused for every later sticker, including duplicates.
     */
    public Bitmap zoomIcon, deleteIcon;
    /**
     * Only the rotate-left button sets this flag.
     */
    public boolean rotating = false;
    /**
     * Each sticker added by a pick or a duplicate is stored here with its saved bitmap at the
     * moment it was added; Done type 13 transfers only stickers found both in the container and in
     * this map.
     */
    public Map<StickerView, Bitmap> stickerBitmaps = new HashMap<>();

    @BindView(R.id.skbStickerOpacity)
    public AppCompatSeekBar skbStickerOpacity;
    @BindView(R.id.sbBlurSticker)
    public AppCompatSeekBar sbBlur;
    @BindView(R.id.circleSizePaint)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.btnBackColor)
    public ImageButton btnBackColor;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    @BindView(R.id.applyHeader)
    public LinearLayout applyHeader;
    @BindView(R.id.rcyTopicSticker)
    public RecyclerView rcyTopicSticker;
    /**
     * Filled from the display size in onCreateView before the helper view is built, because the
     * helper's constructor reads both values.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Set by onSelected and cleared by onDeselected unless an option panel is open; the panel and
     * back handlers dereference it, so a sticker must be selected while those panels are visible.
     */
    public StickerView selectedSticker;
    /**
     * The most recently created sticker, from a pick or a duplicate; it stays set when a later
     * pick fails to decode.
     */
    public StickerView newSticker;
    @BindView(R.id.layoutBottomSticker)
    public FrameLayout layoutBottomSticker;
    @BindView(R.id.btnShopSticker)
    public ImageButton btnShopSticker;
    @BindView(R.id.llOptionMenu)
    public ConstraintLayout llOptionMenu;

    /**
     * Non-null only between opening the eraser and removeEraserView; back handling and the undo,
     * redo and tool buttons test it first.
     */
    public EraserView eraserView;
    /** The skew (four-corner) editor over the selected sticker, while the skew panel is open. */
    public QuadWarpView quadWarpView;
    public EraserView.UndoRedoListener undoRedoStageChangeListener = new EraserViewCallback(this);
    @BindView(R.id.llOptionSkew)
    public ConstraintLayout llOptionSkew;
    @BindView(R.id.resetSkew)
    public ConstraintLayout resetSkew;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.buttonUndo)
    public ImageButton buttonUndo;
    @BindView(R.id.buttonRedo)
    public ImageButton buttonRedo;
    @BindView(R.id.llOptionBlur)
    public ConstraintLayout llOptionBlur;
    @BindView(R.id.llOptionTransparent)
    public ConstraintLayout llOptionTransparent;
    @BindView(R.id.llOptionRotate)
    public ConstraintLayout llOptionRotate;
    @BindView(R.id.llOptionColor)
    public ConstraintLayout llOptionColor;
    @BindView(R.id.doneSkew)
    public ImageButton doneSkew;
    @BindView(R.id.doneEraser)
    public ImageButton doneEraser;
    @BindView(R.id.doneTransparent)
    public ImageButton doneTransparent;
    @BindView(R.id.doneBlur)
    public ImageButton doneBlur;
    @BindView(R.id.doneRotate)
    public ImageButton doneRotate;
    @BindView(R.id.rcyDetails)
    public RecyclerView rcyDetails;
    /**
     * The matrix set-up and drawing code take their fit-to-screen path while this is -1.
     */
    public int cropMode = -1;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    @BindView(R.id.buttonRotateRight)
    public ImageButton buttonRotateRight;
    @BindView(R.id.buttonRotateLeft)
    public ImageButton buttonRotateLeft;
    @BindView(R.id.buttonVertical)
    public ImageButton buttonVertical;
    @BindView(R.id.buttonHorizontal)
    public ImageButton buttonHorizontal;
    @BindView(R.id.llStickerGroup)
    public ConstraintLayout llStickerGroup;
    /**
     * Maps source-bitmap pixels to screen pixels; gestures, rotate buttons and sticker placement
     * all change or read this one instance.
     */
    public Matrix imageMatrix;
    /**
     * Built in initImageMatrix from the fit scale and centring offsets, without the user's later
     * pan, zoom or rotation.
     */
    public Matrix baseMatrix;
    public Matrix scaleMatrix;
    /**
     * Must be set before onCreateView; the helper reads its size in the constructor and in every
     * draw.
     */
    public Bitmap sourceBitmap;
    /**
     * Created in onCreateView and added to mainEditorView; Done calls its exportBitmap.
     */
    public StickerMatrixHelper canvasView;
    public int initialMode = 2;
    @BindView(R.id.reColor)
    public RecyclerView reColor;
    /**
     * Created in initViews with this fragment as its view; createPresenter returns it.
     */
    public StickerEditPresenter presenter;
    public FragmentActivity activity;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    @BindView(R.id.imvEraserll)
    public LinearLayout imvEraserll;
    @BindView(R.id.imvReDrawll)
    public LinearLayout imvReDrawll;
    @BindView(R.id.btnZoom)
    public LinearLayout btnZoom;
    @BindView(R.id.llTransparent)
    public ConstraintLayout llTransparent;
    @BindView(R.id.llEraser)
    public ConstraintLayout llEraser;
    @BindView(R.id.llSkew)
    public ConstraintLayout llSkew;
    @BindView(R.id.llBlur)
    public ConstraintLayout llBlur;
    @BindView(R.id.llAdjust)
    public ConstraintLayout llAdjust;
    @BindView(R.id.llEffect)
    public ConstraintLayout llEffect;
    @BindView(R.id.llRotate)
    public ConstraintLayout llRotate;
    @BindView(R.id.llColor)
    public ConstraintLayout llColor;
    @BindView(R.id.llShop)
    public RelativeLayout llShop;
    @BindView(R.id.llOptionEraser)
    public LinearLayout llOptionEraser;

    @BindView(R.id.flEraserSticker)
    public FrameLayout flEraserSticker;
    @BindView(R.id.seekBarSize)
    public SeekBar seekBarSize;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;

    /**
     * 140dp in pixels, set in onCreateView before the helper exists, e.g. density 3 gives 420px;
     * updateDimensions subtracts it from the screen height.
     */
    public float bottomPanelHeight;
    public ColorCalloutAdapter colorAdapter;
    public SortableItem stickerItemData;
    /**
     * Restored onto the selected sticker when the user backs out of the transparency panel.
     */
    public int opacity = 255;
    public Bitmap cachedBitmap = null;
    /**
     * Cleared whenever the bottom sticker list is hidden by back or by selecting a sticker.
     */
    public boolean showStickerGroup = true;

    /**
     * Full-screen view that paints the photo through imageMatrix and owns the scale, pan and
     * rotation handling; it reads and writes the outer fragment's fields directly.
     */
    public class StickerMatrixHelper extends View {
        public final StickerFragment fragment = StickerFragment.this;
        /**
         * Built in onDraw once the view has a width, inset 100dp from the sides and 300dp from top
         * and bottom; animateToBounds springs the image back when its mapped bounds stop
         * containing it.
         */
        public RectF insetRect;
        /**
         * Screen height minus the toolbar height; isWideImage and the fit scale compare the image
         * against it.
         */
        public float contentHeight;
        public float initialScale;
        public float offsetY;
        public float offsetX;
        /**
         * Midpoint of the two fingers, refreshed on each two-pointer event and used as the pivot
         * in onScale.
         */
        public float pinchCenterX;
        public float pinchCenterY;
        /**
         * Screen offset of the fitted image's left and top edges, used for baseMatrix and
         * scaleMatrix.
         */
        public float fitOffsetX;
        public float fitOffsetY;
        public float usableHeight;
        public float viewWidth;
        /**
         * Scale that fits the bitmap to the screen width or to contentHeight, whichever
         * isWideImage chooses.
         */
        public float baseScale;
        public float scaledHeight;
        /**
         * Passed to AppUtils.calculateMaxSampleSize to get the export size in exportBitmap.
         */
        public int maxSize = 1280;
        public RectF mappedBounds = new RectF();
        public RectF imageRect = new RectF();
        public RectF tempRect = new RectF();
        /**
         * Flag value 3 combines Paint.ANTI_ALIAS_FLAG (1) and Paint.FILTER_BITMAP_FLAG (2), so
         * scaled bitmaps are drawn smoothly.
         */
        public Paint bitmapPaint = new Paint(3);
        public Paint maskPaint = new Paint(3);
        public float[] tempPoint = new float[2];
        public RectF screenRect = new RectF();
        public Paint tempPaint = new Paint(3);
        public float[] centerPoints = new float[2];
        public PointF centerPoint = new PointF();
        /**
         * Receive the guide paths after they are mapped from bitmap to screen coordinates in
         * drawContent.
         */
        public Path verticalGuidePath = new Path();
        public Path horizontalGuidePath = new Path();
        /**
         * When true, drawContent adds the dashed centre guides; the rotation listener sets it on
         * each callback.
         */
        public boolean snapped = false;
        public RectF imageBounds = new RectF();
        /**
         * Gesture rotation applied at the previous callback; each callback rotates the matrix only
         * by the difference from this value.
         */
        public float rotationAngle = 0.0F;
        /**
         * Snap tolerance in degrees for the rotation listener.
         */
        public float snapThreshold = 4.0F;
        public int insetPx = 0;
        /**
         * Rotates the image about its mapped centre as the two-finger rotation changes, and snaps
         * onto 0, 90, 180, -180 or -90 degrees when within snapThreshold.
         */
        public RotationDetector.RotationListener rotationListener = new RotationDetector.RotationListener() {
            @Override
            public void onRotation(RotationDetector detector) {
                float rotation = detector.rotation;
                float[] values = new float[9];
                StickerFragment.this.imageMatrix.getValues(values);
                // Angle in whole degrees from the matrix's first two entries via atan2, converted
                // from radians by 57.2957... degrees per radian.
                float currentAngle = Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
                // Already sitting on a right angle: if the finger has moved less than the
                // threshold since the last callback, the step is dropped and the image holds
                // still. E.g. currentAngle 90, rotationAngle 10, rotation 12 gives |10-12| = 2 <
                // 4, so it returns without rotating.
                if (currentAngle == 0.0F
                        || currentAngle == 90.0F
                        || currentAngle == 180.0F
                        || currentAngle == -180.0F
                        || currentAngle == -90.0F) {
                    if (Math.abs(rotationAngle - rotation) < snapThreshold) {
                        snapped = true;
                        return;
                    }
                }
                // Snap to 0: rotation is rewritten so that the step applied below, rotationAngle -
                // rotation, equals currentAngle. E.g. currentAngle 3, rotationAngle 5, rotation 4:
                // |3-5+4| = 2 < 4, so rotation becomes 2 and a 3-degree step is applied.
                if (Math.abs(currentAngle - rotationAngle + rotation) < snapThreshold) {
                    rotation = rotationAngle - currentAngle;
                    snapped = true;
                } else if (AppUtils.angleDistance(currentAngle, rotationAngle, rotation, 90.0F) < snapThreshold) {
                    rotation = rotationAngle + 90.0F - currentAngle;
                    snapped = true;
                } else if (AppUtils.angleDistance(currentAngle, rotationAngle, rotation, 180.0F) < snapThreshold) {
                    rotation = rotationAngle + 180.0F - currentAngle;
                    snapped = true;
                } else if (AppUtils.angleDistance(currentAngle, rotationAngle, rotation, -180.0F) < snapThreshold) {
                    rotation = rotationAngle - 180.0F - currentAngle;
                    snapped = true;
                } else if (AppUtils.angleDistance(currentAngle, rotationAngle, rotation, -90.0F) < snapThreshold) {
                    rotation = rotationAngle - 90.0F - currentAngle;
                    snapped = true;
                } else {
                    // No target within tolerance, so the gesture rotates freely and the guides are
                    // hidden.
                    snapped = false;
                }

                // The pivot is the bitmap's centre mapped through the current matrix, so the image
                // turns in place; storing rotation afterwards makes the next callback apply only
                // its own increment.
                PointF center = getCenterOfImage();
                StickerFragment.this.imageMatrix.postRotate(rotationAngle - rotation, center.x, center.y);
                rotationAngle = rotation;
                invalidate();
            }
        };
        /**
         * Dashed stroke for the guides; the constructor sets its width and dash lengths from the
         * screen width.
         */
        public Paint strokePaint = new Paint();
        /**
         * Net degrees from the rotate modes of setScaleMatrix; initImageMatrix resets it to 0.
         */
        public int rotationSteps = 0;
        /**
         * Snapshot of the fitted matrix taken in the constructor; exportBitmap copies it back into
         * imageMatrix before rendering, so the export uses the fitted layout rather than the
         * current pan and zoom.
         */
        public Matrix savedMatrix = new Matrix();
        /**
         * Releasing a pinch below this scale animates the matrix scale back up to it.
         */
        public float minScale = 1.0F;
        /**
         * Copy of imageMatrix at ACTION_DOWN; animateToBounds animates back to its scale and
         * translation.
         */
        public Matrix touchDownMatrix = new Matrix();
        /**
         * Start values read by the animator listener classes while they interpolate toward their
         * targets.
         */
        public float animStartX = 0.0F;
        public float animStartY = 0.0F;
        public float animStartScale = 0.0F;
        /**
         * Guide lines in bitmap coordinates, built by initGuideLines and mapped through
         * imageMatrix at draw time.
         */
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public float screenWidth;
        public ScaleGestureDetector scaleDetector;
        public GestureDetector gestureDetector;
        /**
         * Source bitmap size, set in the constructor after the first initGuideLines call and
         * before the second.
         */
        public float imageWidth;
        public float imageHeight;
        /**
         * sourceRect is the bitmap's own rect; animateToBounds maps it into mappedRect to get the
         * image's current screen bounds.
         */
        public RectF mappedRect;
        public final RectF sourceRect;

        /**
         * Reads the fragment's sourceBitmap and screen size, so both must be set before
         * construction, as onCreateView does.
         */
        public StickerMatrixHelper(Context context) {
            super(context);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            screenWidth = StickerFragment.this.screenWidth;
            // imageWidth and imageHeight are still 0 here, so the guides built by this call are
            // rebuilt at the end with the real size.
            updateDimensions();
            initImageMatrix();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
            gestureDetector = new GestureDetector(context, new PanGestureListener());
            imageWidth = StickerFragment.this.sourceBitmap.getWidth();
            imageHeight = StickerFragment.this.sourceBitmap.getHeight();
            imageBounds.set(0.0F, 0.0F, imageWidth, imageHeight);
            // Dash length is a fortieth of the screen width, with the stroke a sixth of that; e.g.
            // a 1080px screen gives 27px dashes and gaps with a 4.5px stroke. The fallback of 5
            // covers a zero width.
            float gridSize = StickerFragment.this.screenWidth / 40.0f;
            if (gridSize <= 0) {
                gridSize = 5.0f;
            }
            float strokeWidth = gridSize / 6.0f;
            if (strokeWidth <= 0) {
                strokeWidth = 5.0f;
            }
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setPathEffect(new DashPathEffect(new float[]{gridSize, gridSize}, 0));
            strokePaint.setStyle(Paint.Style.STROKE);
            // Rebuilds the guides now that imageWidth and imageHeight hold the bitmap size.
            initGuideLines();
            // Taken after initImageMatrix, so it holds the fitted matrix that exportBitmap
            // restores.
            savedMatrix.set(StickerFragment.this.imageMatrix);
            // The runnable is queued on the current thread's looper and runs only after this
            // constructor and the rest of onCreateView have returned.
            new Handler().post(new StickerLayoutRunnable(this));
            mappedRect = new RectF(0, 0, StickerFragment.this.sourceBitmap.getWidth(), StickerFragment.this.sourceBitmap.getHeight());
            sourceRect = new RectF(0, 0, StickerFragment.this.sourceBitmap.getWidth(), StickerFragment.this.sourceBitmap.getHeight());
        }

        // Renders the image and all stickers into a bitmap limited to the output size.
        public Bitmap exportBitmap() {
            // Resetting to the fitted matrix also pushes that matrix to every sticker through
            // updateMatrixBounds, so the screen shows the fitted layout afterwards.
            StickerFragment.this.imageMatrix.set(savedMatrix);
            updateMatrixBounds();
            StickerFragment.this.getActivity();
            int outputSize = AppUtils.calculateMaxSampleSize(maxSize);
            if (StickerFragment.this.cropMode != -1) {
                throw null;
            }
            // Recomputes the same fit scale and left/top offsets as initImageMatrix, so (left,
            // top) is where the fitted image starts on screen.
            float bitmapWidth = StickerFragment.this.sourceBitmap.getWidth();
            float bitmapHeight = StickerFragment.this.sourceBitmap.getHeight();
            float scale;
            float left;
            if (isWideImage(StickerFragment.this.sourceBitmap)) {
                scale = screenWidth / StickerFragment.this.sourceBitmap.getWidth();
                left = (int) ((StickerFragment.this.screenWidth - viewWidth) / 2.0F);
            } else {
                scale = contentHeight / StickerFragment.this.sourceBitmap.getHeight();
                left = AppUtils.centerStart(StickerFragment.this.sourceBitmap.getWidth(), scale, 2.0F,
                        StickerFragment.this.screenWidth / 2.0F);
            }
            float top = AppUtils.centerStart(StickerFragment.this.sourceBitmap.getHeight(), scale, 2.0F,
                    (StickerFragment.this.screenHeight + 0.0F) / 2.0F);
            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledBitmapHeight = (int) (bitmapHeight * scale);
            // Scales the on-screen image so its longer side equals outputSize; e.g. a 2000x1000
            // bitmap on a 1080px-wide screen fits at 0.54 to 1080x540, and an outputSize of 1280
            // gives ratio about 1.185 and a 1280x640 bitmap.
            float ratio = (float) outputSize / Math.max(scaledBitmapHeight, scaledWidth);
            int targetWidth = (int) (scaledWidth * ratio);
            int targetHeight = (int) (scaledBitmapHeight * ratio);
            // Falls back to the on-screen size when a target dimension truncates to 0, such as for
            // a very thin image.
            Bitmap bitmap = Bitmap.createBitmap(targetWidth > 0 ? targetWidth : scaledWidth,
                    targetHeight > 0 ? targetHeight : scaledBitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Translate first to move the fitted image's corner to the origin, then scale by
            // ratio; the same two steps are appended to each sticker's matrix so stickers keep
            // their place relative to the photo.
            float dx = -left;
            float dy = -top;
            matrix.postTranslate(dx, dy);
            matrix.postScale(ratio, ratio);
            canvas.setMatrix(matrix);
            drawContent(canvas);
            // Children are drawn in container order, so later stickers cover earlier ones as on
            // screen; non-sticker children and stickers whose saved bitmap is null or recycled are
            // skipped.
            for (int i = 0; i < StickerFragment.this.stickerContainer.getChildCount(); i++) {
                Matrix stickerMatrix = new Matrix();
                View childView = StickerFragment.this.stickerContainer.getChildAt(i);
                if (childView instanceof StickerView) {
                    StickerView stickerView = (StickerView) childView;
                    StickerData stickerData = stickerView.getStickerData();
                    stickerMatrix.set(stickerData.matrix);
                    stickerMatrix.postTranslate(dx, dy);
                    stickerMatrix.postScale(ratio, ratio);
                    canvas.setMatrix(stickerMatrix);
                    Bitmap savedStickerBitmap = stickerView.getSavedStickerBitmap();
                    if (savedStickerBitmap != null && !savedStickerBitmap.isRecycled()) {
                        canvas.drawBitmap(savedStickerBitmap, stickerData.left, stickerData.top, stickerView.paint);
                    }
                }
            }
            return bitmap;
        }

        /**
         * Recomputes the image's mapped bounds and pushes the current imageMatrix to every
         * sticker; the scale and pan handlers call it after each change so the stickers move with
         * the photo.
         */
        public final void updateMatrixBounds() {
            mappedBounds.set(0, 0, StickerFragment.this.sourceBitmap.getWidth(), StickerFragment.this.sourceBitmap.getHeight());
            StickerFragment.this.imageMatrix.mapRect(mappedBounds);
            imageRect.set(0, 0, StickerFragment.this.sourceBitmap.getWidth(), StickerFragment.this.sourceBitmap.getHeight());
            StickerFragment.this.updateStickerMatrices(StickerFragment.this.getTransformMatrix());
        }

        /**
         * Builds the fitted matrix: scale to the screen width when the image is wide, otherwise to
         * contentHeight, then centre it. Does nothing while sourceBitmap is null.
         */
        public void initImageMatrix() {
            if (StickerFragment.this.sourceBitmap != null) {
                updateDimensions();
                rotationSteps = 0;
                screenWidth = StickerFragment.this.screenWidth;
                float bitmapWidth = StickerFragment.this.sourceBitmap.getWidth();
                float bitmapHeight = StickerFragment.this.sourceBitmap.getHeight();
                float sourceWidth = StickerFragment.this.sourceBitmap.getWidth();
                float sourceHeight = StickerFragment.this.sourceBitmap.getHeight();
                float fitScale = Math.max(bitmapWidth / sourceWidth, bitmapHeight / sourceHeight);
                // E.g. a 2340px screen with a 168px toolbar gives contentHeight 2172.
                contentHeight = StickerFragment.this.screenHeight - 0.0F - getResources().getDimension(R.dimen.height_toolbar) - 0;

                boolean wide = isWideImage(StickerFragment.this.sourceBitmap);
                int width = StickerFragment.this.sourceBitmap.getWidth();
                int height = StickerFragment.this.sourceBitmap.getHeight();
                float dx;
                if (wide) {
                    baseScale = screenWidth / width;
                    // viewWidth equals screenWidth after updateDimensions, so this x offset is 0
                    // for a wide image.
                    dx = (int) ((StickerFragment.this.screenWidth - viewWidth) / 2.0f);
                } else {
                    baseScale = contentHeight / height;
                    dx = AppUtils.centerStart(width, baseScale, 2.0F, StickerFragment.this.screenWidth / 2.0F);
                }
                fitOffsetX = dx;
                scaledHeight = height * baseScale;
                // Centres vertically on the screen; e.g. a 1000px-tall image at scale 1.08 is
                // 1080px tall and starts at 2340/2 - 540 = 630.
                fitOffsetY = (StickerFragment.this.screenHeight + 0.0F) / 2.0F - scaledHeight / 2.0F;

                if (StickerFragment.this.cropMode == -1) {
                    if (StickerFragment.this.imageMatrix == null) {
                        StickerFragment.this.imageMatrix = new Matrix();
                    }
                    StickerFragment.this.imageMatrix.reset();

                    float centerOffsetX;
                    if (isWideImage(StickerFragment.this.sourceBitmap)) {
                        initialScale = screenWidth / StickerFragment.this.sourceBitmap.getWidth();
                        centerOffsetX = (int) ((StickerFragment.this.screenWidth - viewWidth) / 2.0f);
                    } else {
                        initialScale = contentHeight / StickerFragment.this.sourceBitmap.getHeight();
                        centerOffsetX = AppUtils.centerStart(StickerFragment.this.sourceBitmap.getWidth(), initialScale,
                                2.0F, StickerFragment.this.screenWidth / 2.0F);
                    }
                    offsetX = centerOffsetX;
                    offsetY = AppUtils.centerStart(StickerFragment.this.sourceBitmap.getHeight(), initialScale, 2.0F,
                            (StickerFragment.this.screenHeight + 0.0F) / 2.0F);

                    // Scale is applied first about the origin and the translation is appended, so
                    // the offsets are in screen pixels; swapping the order would scale the offsets
                    // too.
                    StickerFragment.this.imageMatrix.postScale(initialScale, initialScale);
                    StickerFragment.this.imageMatrix.postTranslate(offsetX, offsetY);
                } else {
                    if (StickerFragment.this.imageMatrix == null) {
                        StickerFragment.this.imageMatrix = new Matrix();
                    }
                    StickerFragment.this.imageMatrix.reset();
                    StickerFragment.this.imageMatrix.postScale(fitScale, fitScale);
                }

                float cropOffsetX = -(sourceWidth * fitScale - bitmapWidth) / 2.0f;
                float cropOffsetY = -(fitScale * sourceHeight - bitmapHeight) / 2.0f;

                // baseMatrix and scaleMatrix end up holding the same fit scale and offsets,
                // without any user transform.
                StickerFragment.this.baseMatrix = new Matrix();
                StickerFragment.this.baseMatrix.reset();
                StickerFragment.this.baseMatrix.postScale(baseScale, baseScale);
                StickerFragment.this.baseMatrix.postTranslate(fitOffsetX, fitOffsetY);

                StickerFragment.this.scaleMatrix = new Matrix();
                StickerFragment.this.scaleMatrix.reset();
                StickerFragment.this.scaleMatrix.postScale(baseScale, baseScale);

                if (StickerFragment.this.cropMode != -1) {
                    StickerFragment.this.imageMatrix.postScale(baseScale, baseScale);
                }

                StickerFragment.this.scaleMatrix.postTranslate(fitOffsetX, fitOffsetY);

                if (StickerFragment.this.cropMode != -1) {
                    StickerFragment.this.imageMatrix.postTranslate(fitOffsetX + cropOffsetX, fitOffsetY + cropOffsetY);
                    throw null;
                }
                // Stickers are moved to match the freshly fitted image.
                StickerFragment.this.updateStickerMatrices(StickerFragment.this.getTransformMatrix());
            }
        }

        /**
         * True when the image scaled to the screen width fits within contentHeight. E.g. 1000x1000
         * on a 1080px screen becomes 1080 tall, under 2172, so it fits by width; 1000x3000 becomes
         * 3240, so it fits by height instead.
         */
        public boolean isWideImage(Bitmap bitmap) {
            float scaleToFit = screenWidth / bitmap.getWidth();
            return contentHeight >= (float) bitmap.getHeight() * scaleToFit;
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Both detectors see every event; the pinch midpoint is stored after they run, so
            // onScale pivots on the midpoint from the previous two-finger event.
            scaleDetector.onTouchEvent(motionEvent);
            gestureDetector.onTouchEvent(motionEvent);

            // Returning early while two fingers are down skips the release handling below until a
            // single-pointer event arrives.
            if (motionEvent.getPointerCount() == 2) {
                pinchCenterX = (motionEvent.getX(1) + motionEvent.getX(0)) / 2.0f;
                pinchCenterY = (motionEvent.getY(1) + motionEvent.getY(0)) / 2.0f;
                return true;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Keeps the header and shop controls above other views in their parents after the
                // canvas has been touched.
                applyHeader.bringToFront();
                llShop.bringToFront();

                // Zoomed out below minScale: a 200ms animation scales back up to it, while
                // animateToBounds also checks the position.
                float currentScale = AppUtils.getScale(StickerFragment.this.imageMatrix);
                if (currentScale < minScale) {
                    animStartScale = currentScale;
                    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(currentScale, minScale);
                    scaleAnimator.setDuration(200L);
                    scaleAnimator.addUpdateListener(new StickerZoomUpdateListener(this));
                    scaleAnimator.addListener(new NoopEndAnimatorListener(this));
                    scaleAnimator.start();
                }
                animateToBounds();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Snapshot that animateToBounds treats as the last acceptable position.
                touchDownMatrix.set(StickerFragment.this.imageMatrix);
            }

            return true;
        }

        /**
         * When the image no longer covers insetRect, three parallel 200ms animations return scale,
         * x and y to the touch-down values. E.g. on a 1080x2340 screen at density 3 insetRect is
         * (300,900,780,1440); an image at (0,630,1080,1710) dragged up 400px to (0,230,1080,1310)
         * ends above 1440, so it springs back.
         */
        public void animateToBounds() {
            StickerFragment.this.imageMatrix.mapRect(mappedRect, sourceRect);
            if (!mappedRect.contains(insetRect)) {
                animStartScale = AppUtils.getScale(StickerFragment.this.imageMatrix);
                float endScale = AppUtils.getScale(touchDownMatrix);

                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(animStartScale, endScale);
                scaleAnimator.setDuration(200);
                scaleAnimator.addUpdateListener(new StickerScaleUpdateListener(this));
                scaleAnimator.addListener(new VerticalMoveEndListener(this));
                scaleAnimator.start();

                animStartX = AppUtils.getTranslateX(StickerFragment.this.imageMatrix);
                float endX = AppUtils.getTranslateX(touchDownMatrix);
                ValueAnimator translateAnimatorX = ValueAnimator.ofFloat(animStartX, endX);
                translateAnimatorX.setDuration(200);
                translateAnimatorX.addUpdateListener(new HorizontalMoveUpdateListener(this));
                translateAnimatorX.addListener(new HorizontalMoveEndListener(this));
                translateAnimatorX.start();

                animStartY = AppUtils.getTranslateY(StickerFragment.this.imageMatrix);
                float endY = AppUtils.getTranslateY(touchDownMatrix);
                ValueAnimator translateAnimatorY = ValueAnimator.ofFloat(animStartY, endY);
                translateAnimatorY.setDuration(200);
                translateAnimatorY.addUpdateListener(new VerticalMoveUpdateListener(this));
                translateAnimatorY.addListener(new DefaultEndAnimatorListener(this));
                translateAnimatorY.start();
            }
        }

        /**
         * Paints the photo through imageMatrix, then, while a rotation snap is active, maps the
         * bitmap-space guides through the same matrix and strokes them dashed.
         */
        public final void drawContent(Canvas canvas) {
            if (StickerFragment.this.cropMode != -1) {
                screenRect.set(0, 0, StickerFragment.this.screenWidth, StickerFragment.this.screenHeight);
            } else {
                Bitmap source = StickerFragment.this.sourceBitmap;
                if (source != null && !source.isRecycled()) {
                    canvas.drawBitmap(StickerFragment.this.sourceBitmap, StickerFragment.this.imageMatrix, bitmapPaint);
                }
            }
            if (snapped) {
                verticalGuide.transform(StickerFragment.this.imageMatrix, verticalGuidePath);
                horizontalGuide.transform(StickerFragment.this.imageMatrix, horizontalGuidePath);
                canvas.drawPath(verticalGuidePath, strokePaint);
                canvas.drawPath(horizontalGuidePath, strokePaint);
            }
        }

        /**
         * viewWidth is the full screen width, and usableHeight is the screen height minus the
         * bottom panel.
         */
        public void updateDimensions() {
            viewWidth = StickerFragment.this.screenWidth;
            usableHeight = StickerFragment.this.screenHeight - bottomPanelHeight;
            initGuideLines();
        }

        /**
         * Vertical and horizontal lines through the bitmap's centre that extend a fifth of the
         * image beyond each edge; e.g. for 1000x500 the vertical line runs from (500,-100) to
         * (500,600).
         */
        public final void initGuideLines() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2.0f, -imageHeight / 5.0f);
            verticalGuide.lineTo(imageWidth / 2.0f, imageHeight * 6.0f / 5.0f);
            horizontalGuide.moveTo(-imageWidth / 5.0f, imageHeight / 2.0f);
            horizontalGuide.lineTo(imageWidth * 6.0f / 5.0f, imageHeight / 2.0f);
        }

        public float[] getCenterOfMask() {
            throw null;
        }

        /**
         * Maps the bitmap centre through imageMatrix into reused fields, so no allocation happens
         * per gesture callback; the returned PointF is shared and is overwritten by the next call.
         */
        public PointF getCenterOfImage() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (centerPoints == null) {
                centerPoints = new float[2];
            }
            float halfHeight = imageHeight / 2.0f;
            centerPoints[0] = imageWidth / 2.0f;
            centerPoints[1] = halfHeight;
            StickerFragment.this.imageMatrix.mapPoints(centerPoints);
            centerPoint.set(centerPoints[0], centerPoints[1]);
            return centerPoint;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The inset rectangle is created once the view has been measured.
            if (insetRect == null && getWidth() != 0) {
                // 100dp in pixels, e.g. 300px at density 3; the rect leaves that margin at the
                // sides and three times it at top and bottom.
                insetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, getContext().getResources().getDisplayMetrics());
                insetRect = new RectF(insetPx, (int) (insetPx * 3.0F), getWidth() - insetPx,
                        getHeight() - (int) (insetPx * 3.0F));
            }
            drawContent(canvas);
        }

        /**
         * getScaleFactor is relative to the previous scale event, so post-multiplying by it each
         * time accumulates the pinch about the finger midpoint; the stickers then follow via
         * updateMatrixBounds.
         */
        public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                StickerFragment.this.imageMatrix.postScale(scaleFactor, scaleFactor, pinchCenterX, pinchCenterY);
                updateMatrixBounds();
                invalidate();
                return true;
            }
        }

        public class PanGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override    // Đây là phương thức được gọi khi cử chỉ cuộn (scroll) được phát hiện trên màn hình.
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                StickerFragment.this.imageMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrixBounds();
                invalidate();
                return true; // Tham số distanceX và distanceY đại diện cho khoảng cách cuộn trên trục X và Y tương ứng.
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }
        }

        /**
         * Mode 0 refits the image, 2 and 3 rotate by +90 and -90 degrees, 4 and 5 mirror
         * horizontally and vertically, all about the image centre read before the change; other
         * values only re-sync the stickers. postInvalidate allows this to be called off the UI
         * thread.
         */
        public void setScaleMatrix(int mode) {
            PointF centerPoint = getCenterOfImage();
            if (mode == 0) {
                initImageMatrix();
            } else if (mode == 1) {
                throw null;
            } else if (mode == 3) {
                rotationSteps -= 90;
                StickerFragment.this.imageMatrix.postRotate(-90.0f, centerPoint.x, centerPoint.y);
            } else if (mode == 2) {
                rotationSteps += 90;
                StickerFragment.this.imageMatrix.postRotate(90.0f, centerPoint.x, centerPoint.y);
            } else if (mode == 4) {
                StickerFragment.this.imageMatrix.postScale(-1, 1, centerPoint.x, centerPoint.y);
            } else if (mode == 5) {
                StickerFragment.this.imageMatrix.postScale(1, -1, centerPoint.x, centerPoint.y);
            }
            StickerFragment.this.updateStickerMatrices(StickerFragment.this.getTransformMatrix());
            postInvalidate();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns the presenter built in initViews, or null if called before it.
        return this.presenter;
    }

    /**
     * Back handling, in priority order: hide the sticker list, close the eraser without applying
     * its result, close whichever option panel is open, then fall back to the base class.
     */
    @Override
    public void showDiscardDialog() {
        if (this.layoutBottomSticker.getVisibility() == View.VISIBLE) {
            this.layoutBottomSticker.setVisibility(View.INVISIBLE);
            this.showStickerGroup = false;
            this.btnShopSticker.setImageResource(R.drawable.ic_main_sticker);
            return;
        }
        if (this.eraserView != null) {
            // presenter.view is this fragment, set when initViews built the presenter, so these
            // casts reach the same instance.
            StickerEditPresenter stickerEditPresenter = this.presenter;
            ((StickerFragment) stickerEditPresenter.view).removeEraserView(false);
            ((StickerFragment) stickerEditPresenter.view).showOptionMenu();
            return;
        }
        // Restores the selected sticker's alpha to the stored opacity, dropping slider changes
        // made in the panel.
        if (this.llOptionTransparent.getVisibility() == View.VISIBLE) {
            this.btnShopSticker.setVisibility(View.VISIBLE);
            StickerView stickerView = this.selectedSticker;
            stickerView.showBorder = true;
            stickerView.invalidate();
            ((StickerFragment) this.presenter.view).showOptionMenu();
            ((StickerFragment) this.presenter.view).showDoneButton();
            StickerFragment stickerFragment = (StickerFragment) this.presenter.view;
            StickerView stickerView2 = stickerFragment.selectedSticker;
            if (stickerView2 != null) {
                stickerView2.setBitmapAlpha(stickerFragment.opacity);
            }
            stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);
            return;
        }
        if (this.llOptionRotate.getVisibility() == View.VISIBLE) {
            this.btnShopSticker.setVisibility(View.VISIBLE);
            this.selectedSticker.showBorder = true;
            this.selectedSticker.invalidate();
            this.presenter.showStickerOptions();
            return;
        }
        // The skew panel's back action is handled entirely by the presenter.
        if (this.llOptionSkew.getVisibility() == View.VISIBLE) {
            this.presenter.finishEraserSticker();

        } else if (this.llOptionBlur.getVisibility() == View.VISIBLE) {
            this.btnShopSticker.setVisibility(View.VISIBLE);
            this.selectedSticker.showBorder = true;
            this.selectedSticker.invalidate();
            this.hideAllOptionPanels();
            this.showOptionMenu();
        } else if (this.llOptionColor.getVisibility() == View.VISIBLE) {
            this.btnShopSticker.setVisibility(View.VISIBLE);
            this.selectedSticker.showBorder = true;
            this.selectedSticker.invalidate();
            this.llOptionColor.setVisibility(View.INVISIBLE);
            showOptionMenu();
        } else {
            super.showDiscardDialog();
        }
    }

    @Override
    public void bindListeners() {
        // The menu fragment reports picks back through this fragment's onItemClick.
        StickerFragment2 stickerMenuFragment = new StickerFragment2();
        stickerMenuFragment.listener = this;
        // commit is asynchronous, so the menu fragment is attached on a later main-thread pass,
        // after this method returns.
        this.activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_list_sticker, stickerMenuFragment, null).commit();
        this.btnShopSticker.bringToFront();
        this.llShop.bringToFront();
    }

    // Use UI listeners to get user actions.
    @Override
    public void setupViews() {

        // The two ArrayLists below are created and discarded.
        this.context = getActivity();

        new ArrayList<>();
        new ArrayList<>();
        Context context = getContext();
        // GPU-backed processor reused by every applyFilter call.
        this.imageProcessor = new GPUImage(context);

        this.circleSizePaint.setShow(false);
        this.llSkew.setOnClickListener(new StickerEraserShowClickListener(this));
        this.llEraser.setOnClickListener(new EraserStartClickListener(this));
        this.llBlur.setOnClickListener(new BlurOptionClickListener(this));
        this.llTransparent.setOnClickListener(new OpacityOptionClickListener(this));
        this.llAdjust.setOnClickListener(new StickerAdjustClickListener(this));
        this.llEffect.setOnClickListener(new StickerEffectClickListener(this));
        this.llRotate.setOnClickListener(new RotateOptionClickListener(this));
        this.resetSkew.setOnClickListener(new StickerResetMatrixClickListener(this));
        this.llColor.setOnClickListener(new StickerColorClickListener(this));
        this.btnPicker.setOnClickListener(new StickerColorPickerClickListener(this));
        this.btnBackColor.setOnClickListener(new StickerApplyClickListener(this));
        this.btnShopSticker.setOnClickListener(new StickerBottomToggleClickListener(this));
        // Both sliders are tinted blue and share seekBarListener, which tells them apart by view
        // id.
        AppUtils.tintSeekBarWithColors(this.activity, this.skbStickerOpacity, R.color.blue, R.color.blue);
        AppUtils.tintSeekBarWithColors(this.activity, this.sbBlur, R.color.blue, R.color.blue);
        this.skbStickerOpacity.setOnSeekBarChangeListener(this.seekBarListener);
        this.sbBlur.setOnSeekBarChangeListener(this.seekBarListener);
        // Each panel's done button has its own listener class holding this fragment.
        this.doneSkew.setOnClickListener(new StickerResetClickListener(this));
        this.doneEraser.setOnClickListener(new StickerConfirmClickListener(this));
        this.doneTransparent.setOnClickListener(new CancelStickerClickListener(this));
        this.doneBlur.setOnClickListener(new ConfirmStickerClickListener(this));
        this.doneRotate.setOnClickListener(new BackToStickerOptionsClickListener(this));
        this.seekBarHardness.setOnSeekBarChangeListener(new EraserHardnessSeekListener(this));
        this.seekBarSize.setOnSeekBarChangeListener(new EraserSizeSeekListener(this));

        String[] arrColors = getResources().getStringArray(R.array.list_colors);
        // The list starts with a "none" entry flagged true, then each colour string from
        // R.array.list_colors flagged false; the adapter shows the "none" entry in gray.
        colorItems.add(new FlaggedTitleModel("none", true));
        for (int i = 0; i < arrColors.length; i++) {
            String color = arrColors[i];
            colorItems.add(new FlaggedTitleModel(color, false));
        }
        colorAdapter = new ColorCalloutAdapter(colorItems);
        colorAdapter.listener = new ColorOptionListener(this);
        colorAdapter.noneColor = R.color.gray;
        colorAdapter.selectBackgroundRes = R.drawable.selected_color_stroke_gray;
        reColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        reColor.setAdapter(colorAdapter);

        // Keeps the apply header above the views configured here.
        this.applyHeader.bringToFront();
    }

    /**
     * Tints a bitmap with a solid colour through GPUImage's colour-blend filter, then runs the
     * result through an intensity filter at 50, returning a new bitmap.
     */
    public Bitmap applyFilter(Bitmap originBitmap, int color) {
        // Initialize the image processor with the source image
        imageProcessor.setImage(originBitmap);

        // Create a result bitmap
        this.resultBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas newCanvas = new Canvas(this.resultBitmap);
        // The two-input filter blends the processor's image with the bitmap set here, which is
        // filled with the colour just below.
        GPUImageTwoInputFilter extraFilter = new GPUImageColorBlendFilter();

        extraFilter.setBitmap(this.resultBitmap);

        // Assign the filter to the image processor
        imageProcessor.setFilter(extraFilter);
        newCanvas.drawColor(color);
        // Apply the filter to the source Bitmap
        Bitmap filteredBitmap = imageProcessor.getBitmapWithFilterApplied();
        filteredBitmap = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        filteredBitmap = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);

        ArrayList<BitmapFilter> filters = new ArrayList<BitmapFilter>();

        // Filters run in list order, each on the previous output.
        filters.add(new IntensityFilter(50));

        Bitmap resultBitmap2 = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (resultBitmap2 != null) {
            for (BitmapFilter filter : filters) {
                try {
                    resultBitmap2 = filter.apply(resultBitmap2);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        resultBitmap2 = filter.apply(resultBitmap2);
                    } catch (OutOfMemoryError e2) {
                    }
                }
            }
        }
        return resultBitmap2;
    }

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default applies only when the key is missing from a non-null bundle.
            this.fromSource = bundle.getString("from", "editActivity");
        }
        this.loadingDialog = new LoadingDialog(getActivity());
        // The loading dialog cannot be dismissed by the user; code must close it.
        this.loadingDialog.dialog.setCancelable(false);
        this.activity = getActivity();
    }

    /**
     * Closes the eraser; with b true the sticker takes the eraser's source bitmap and its
     * transform fields are zeroed. In both cases the eraser's alpha is copied back, the view is
     * removed and the undo and redo buttons are hidden.
     */
    public void removeEraserView(boolean b) {
        this.btnShopSticker.setVisibility(View.VISIBLE);
        EraserView eraserView = this.eraserView;
        if (eraserView != null) {
            if (b) {
                StickerView stickerView = this.selectedSticker;
                stickerView.setBitmapSticker(eraserView.getSourceBitmap());

                stickerView.transformMode = DEFAULT_VALUE;
                stickerView.transformX = DEFAULT_VALUE;
                stickerView.transformY = DEFAULT_VALUE;
                stickerView.transformStartX = DEFAULT_VALUE;
                stickerView.transformStartY = DEFAULT_VALUE;
            }
            this.selectedSticker.setBitmapAlpha(this.eraserView.getBitmapAlpha());
            this.flEraserSticker.setVisibility(View.GONE);
            this.flEraserSticker.removeView(this.eraserView);
            this.eraserView = null;
            this.buttonRedo.setVisibility(View.INVISIBLE);
            this.buttonUndo.setVisibility(View.INVISIBLE);
            resetToolColors();
            this.buttonDone.setVisibility(View.VISIBLE);
            Matrix matrix = this.selectedSticker.getStickerMatrix();
            float spX = AppUtils.getTranslateX(matrix);
            float spY = AppUtils.getTranslateY(matrix);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View layout = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Stored so the base class can reach the inflated layout.
        this.rootView = layout;
        ViewGroup group = (ViewGroup) layout;
        // Computed before the helper view is built, because updateDimensions in its constructor
        // reads it.
        this.bottomPanelHeight = getResources().getDisplayMetrics().density * 140.0F;
        // Without a source bitmap neither the canvas view nor the sticker container is set up.
        if (this.sourceBitmap != null) {
            WindowManager wm = getActivity().getWindowManager();
            Point screenResolution = new Point();
            wm.getDefaultDisplay().getSize(screenResolution);
            this.screenWidth = screenResolution.x;
            this.screenHeight = screenResolution.y;
            this.canvasView = new StickerMatrixHelper(getActivity());
            this.mainEditorView = group.findViewById(R.id.mainEditorView);
            this.mainEditorView.addView(this.canvasView);
            this.stickerContainer = group.findViewById(R.id.sticker_view_container);
            // Watches sticker views being added to or removed from the container.
            this.stickerContainer.setOnHierarchyChangeListener(new StickerChildViewListener(this));
        }
        return layout;
    }

    /**
     * Kind 0 loads the sticker from an asset path in item.label and selects it; kind 2 decodes a
     * file path in item.title and adds it without selecting; other kinds only show the error
     * toast.
     */
    @Override
    public void onItemClick(SortableItem item, int position) {
        if (this.deleteIcon == null) {
            this.deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        }
        if (this.zoomIcon == null) {
            this.zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
        }
        int type = item.kind;
        if (type == 0) {
            // The stream is closed in finally whether or not decoding succeeded; a failed open or
            // decode leaves bitmap null.
            AssetManager assets = this.context.getAssets();
            Bitmap bitmap = null;
            InputStream stream = null;
            try {
                new BitmapFactory.Options().inJustDecodeBounds = true;
                stream = assets.open(item.label);
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmap == null) {
                Toast.makeText(this.context, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            } else {
                // The selection listener gets the container, and selection is moved to the new
                // sticker before it is added.
                StickerView stickerView = this.newSticker = new StickerView(this.context, bitmap, null,
                        this.deleteIcon, this.zoomIcon, item.title, null,
                        R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                stickerView.setTextAndStickerSelectedListner(new app.background.text.StickerViewCallback(this.stickerContainer));
                this.newSticker.setStickerViewEditModeListener(this.stickerListener);
                selectStickerView(this.newSticker);
                this.stickerContainer.addView(this.newSticker);
                setupSticker(this.newSticker);
            }
        } else if (type != 2) {
            Toast.makeText(this.context, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(item.title);
            if (bitmap == null) {
                Toast.makeText(this.context, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            } else {
                StickerView stickerView = this.newSticker = new StickerView(this.context, bitmap, null,
                        this.deleteIcon, this.zoomIcon, item.title, item.title,
                        R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                stickerView.setTextAndStickerSelectedListner(new app.background.text.StickerViewCallback(this.stickerContainer));
                this.newSticker.setStickerViewEditModeListener(this.stickerListener);
                this.stickerContainer.addView(this.newSticker);
                setupSticker(this.newSticker);
            }
        }
        // newSticker still refers to the previous sticker when this pick failed, in which case put
        // refreshes that sticker's entry with its current saved bitmap.
        if (this.newSticker != null) {
            this.stickerBitmaps.put(this.newSticker, this.newSticker.getSavedStickerBitmap());
        }
    }

    /**
     * Fits the sticker's bitmap to the screen, then shrinks it to 40% about the fitted centre, so
     * it appears centred at 40% of the fitted size; e.g. a fitted width of 1080px becomes 432px.
     */
    public final void setupSticker(StickerView sticker) {
        // Lấy ma trận đã xử lý ảnh gốc Bitmap theo kích thước màn hình
        Matrix stickerMatrix = AppUtils.getFitMatrix(sticker.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);

        // Điểm trung tâm của stickerBitmap
        float[] f6 = new float[]{(float) sticker.getSavedStickerBitmap().getWidth() / 2, (float) sticker.getSavedStickerBitmap().getHeight() / 2};

        // mapPoints lưu lại toạ độ mới của điểm trung tâm f6 sau khi áp dụng ma trận
        stickerMatrix.mapPoints(f6);

        // Áp dụng scale từ 100% -> 40% quanh điểm trung tâm f6
        stickerMatrix.postScale(0.4f, 0.4f, f6[0], f6[1]);

        // Thiết lập lại ma trận Sticker
        sticker.setMatix(stickerMatrix);

        // Thiết lập StickerCallBack
        sticker.setUiListener(new StickerViewCallback(this));

        // Ẩn đường viền của Sticker
        sticker.showBorder = false;
        sticker.invalidate();

        // Queued on the sticker's message queue, so the panels are hidden after the calls made
        // during this pick have returned, overriding any panel they showed.
        sticker.post(() -> {
            this.hideAllOptionPanels();
        });
    }

    /**
     * Leaves the colour panel keeping the chosen colour, and shows the sticker controls again.
     */
    public void applySticker() {
        this.btnShopSticker.setVisibility(View.VISIBLE);
        this.selectedSticker.showBorder = true;
        this.selectedSticker.invalidate();
        hideAllOptionPanels();
        showOptionMenu();
    }

    /**
     * Clears every panel first, so the menu is the only one visible.
     */
    public void showOptionMenu() {
        hideAllOptionPanels();
        this.llOptionMenu.setVisibility(View.VISIBLE);
    }

    public void showDoneButton() {
        this.buttonDone.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the selection on every StickerView child, then selects the given view; the view need
     * not be in the container yet, as onItemClick selects before adding.
     */
    public void selectStickerView(StickerView view) {
        if (stickerContainer == null || stickerContainer.getChildCount() <= 0) {
            // nothing to deselect when the container is missing or has no stickers
        } else {
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                View childView = stickerContainer.getChildAt(i);

                if (childView != null && childView instanceof StickerView) {
                    StickerView stickerView = (StickerView) childView;
                    stickerView.setViewSelected(false);
                }
            }
        }
        view.setViewSelected(true);
    }

    /**
     * Scratch matrices reused by getTransformMatrix and updateStickerMatrices.
     */
    public Matrix tempMatrix = new Matrix();
    public Matrix tempMatrix2 = new Matrix();

    /**
     * Copies imageMatrix into the shared tempMatrix; concatenating the freshly reset tempMatrix2,
     * an identity, leaves it unchanged. The returned instance is overwritten by the next call.
     */
    public Matrix getTransformMatrix() {
        this.tempMatrix.reset();
        this.tempMatrix2.reset();
        this.tempMatrix.set(this.imageMatrix);
        this.tempMatrix.postConcat(this.tempMatrix2);
        return this.tempMatrix;
    }

    public void updateStickerMatrices(Matrix deltaMatrix) {
        // Only update when deltaMatrix != null and the container holds stickers.
        if (deltaMatrix != null
                && stickerContainer != null
                && stickerContainer.getChildCount() > 0) {
            // Get the number of stickers in the container.
            int stickerCount = stickerContainer.getChildCount();
            // Loop through all the stickers in the container.
            for (int i = 0; i < stickerCount; i++) {
                // Every child of the container is cast to DecorateView, so only decorate views may
                // be added to it.
                DecorateView deco = (DecorateView) stickerContainer.getChildAt(i);
                BaseData data = deco.getData();
                MyMatrix originMatrix = data.getOriginMatrix();
                if (originMatrix != null) {
                    deco.setMatrix(originMatrix);
                    // The sticker's base matrix comes first and the photo's matrix is appended, so
                    // a sticker placed in base coordinates follows the photo's zoom, pan and
                    // rotation. Every caller in this file passes getTransformMatrix(), which is
                    // this same tempMatrix.
                    MyMatrix data2 = new MyMatrix(data.getBaseMatrix());
                    data2.postConcat(tempMatrix);
                    // Set the new matrix and apply it to the sticker.
                    deco.setMatrix(data2);
                    deco.postInvalidate();
                }
            }
        }
        // Eraser children are redrawn too, since they draw against the same matrix.
        if (flEraserSticker != null) {
            for (int i = 0; i < flEraserSticker.getChildCount(); i++) {
                View currentView = flEraserSticker.getChildAt(i);
                currentView.invalidate();
            }
        }

    }

    @OnClick({R.id.btnZoom, R.id.buttonDone, R.id.buttonCancel, R.id.buttonRotateLeft, R.id.buttonRotateRight,
            R.id.buttonHorizontal, R.id.buttonVertical, R.id.buttonUndo, R.id.buttonRedo, R.id.imvEraserll, R.id.imvReDrawll})
    public void onViewClicked(View v) {
        int angle;
        StickerView stickerView;
        SharedPreferences preferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        int size_eraser = preferences.getInt("size", 50);
        int hardness_eraser = preferences.getInt("hardness", 50);
        switch (v.getId()) {
            // Switches the eraser to zoom mode and highlights the zoom tool in blue, with the
            // other two in white.
            case R.id.btnZoom:
                if (eraserView != null) {
                    eraserView.setZoomMode(true);
                }
                imvReDraw.setColorFilter(getResources().getColor(R.color.white));
                textReDraw.setTextColor(getResources().getColor(R.color.white));
                imvEraser.setColorFilter(getResources().getColor(R.color.white));
                txtEraser.setTextColor(getResources().getColor(R.color.white));
                imvZoom.setColorFilter(getResources().getColor(R.color.blue));
                textZoom.setTextColor(getResources().getColor(R.color.blue));
                break;
            case R.id.buttonDone: {
                // Type 13 removes this fragment and rebuilds each sticker in the photo fragment
                // with its saved bitmap and current matrix. The stickers are rebuilt in the
                // container's child order, so their stacking order is kept.
                if (this.sourceType == 13) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        EditActivity activity = (EditActivity) getActivity();
                        Map<StickerView, Bitmap> stickerViewBitmapMap;
                        {
                            stickerViewBitmapMap = this.stickerBitmaps;
                            // Removal is committed asynchronously, so the container below is still
                            // readable in this call.
                            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
                        }

                        AddPhotoDetailsFragment addPhotoFragment = (AddPhotoDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("photoFragment");
                        if (addPhotoFragment == null) {
                            Toast.makeText(activity, "Bitmap is error", Toast.LENGTH_SHORT).show();
                        } else {
                            if (stickerViewBitmapMap != null) {

                                for (int i = 0; i < this.stickerContainer.getChildCount(); i++) {
                                    View child = this.stickerContainer.getChildAt(i);
                                    if (!(child instanceof StickerView) || !stickerViewBitmapMap.containsKey(child)) {
                                        continue;
                                    }
                                    StickerView oldStickerView = (StickerView) child;

                                    // Passes the photo fragment's maskBitmap and frameBitmap in
                                    // the places where this fragment passes its delete and zoom
                                    // icons.
                                    StickerView newStickerView = new StickerView(addPhotoFragment.context, stickerViewBitmapMap.get(oldStickerView), null,
                                            addPhotoFragment.maskBitmap,
                                            addPhotoFragment.frameBitmap, "", "",
                                            R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                                    newStickerView.setMatix(oldStickerView.getStickerMatrix());
                                    addPhotoFragment.selectSticker(newStickerView);
                                    addPhotoFragment.textAndStickerViewContainer.addView(newStickerView);
                                    addPhotoFragment.stickerBitmaps.put(newStickerView, newStickerView.getSavedStickerBitmap());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The callout path receives a copy of the export in its history and pops the
                    // back stack; break skips the edit-activity path, and nothing happens if the
                    // callout fragment is not found.
                    if (this.fromSource.equals("callout")) {
                        CalloutDetailsFragment calloutDetailFragment = (CalloutDetailsFragment) this.activity.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                        if (calloutDetailFragment != null) {
                            Bitmap sticker = canvasView.exportBitmap();
                            calloutDetailFragment.addHistoryBitmap(Bitmap.createBitmap(sticker));
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                        break;
                    }
                    if (AppUtils.isEditActivity(this.activity)) {
                        ((EditActivity) this.activity).pushHistory(canvasView.exportBitmap());
                        ((EditActivity) this.activity).commitFragment(this);
                    } else {
                        Toast.makeText(this.activity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case R.id.buttonCancel: {
                ensureHost();
            }
            break;

            case R.id.buttonRotateLeft:
                // Only the rotate-left button sets the rotating flag.
                this.rotating = true;
                if (this.selectedSticker != null) {
                    angle = -90;
                    this.selectedSticker.rotate(angle);
                }
                break;
            case R.id.buttonRotateRight:
                if (this.selectedSticker != null) {
                    angle = 90;
                    this.selectedSticker.rotate(angle);
                }
                break;
            case R.id.buttonHorizontal: {
                stickerView = this.selectedSticker;
                if (stickerView != null) {
                    // flip(-1, 1) mirrors across the vertical axis; the vertical button uses (1,
                    // -1).
                    stickerView.flip(-1.0f, 1.0f);
                }
                break;
            }
            case R.id.buttonVertical: {
                stickerView = this.selectedSticker;
                if (stickerView != null) {
                    stickerView.flip(1.0f, -1.0f);
                }
                break;
            }

            case R.id.buttonUndo: {
                if (this.eraserView != null) {
                    // Assumes undoStack is not empty; removing index -1 would throw
                    // IndexOutOfBoundsException.
                    List<Bitmap> list = this.eraserView.undoStack;
                    list.remove(list.size() - 1);
                    this.eraserView.updateUndoButton();
                    this.eraserView.updateRedoButton();
                    this.eraserView.invalidate();
                }
                break;
            }
            case R.id.buttonRedo: {
                if (this.eraserView != null) {
                    // E.g. with 2 undo entries and 4 redo entries, redoStack.get(2) is appended
                    // and undoStack grows to 3.
                    List<Bitmap> list2 = this.eraserView.undoStack;
                    // The next step to redo is the saved step at index undoStack.size(), so
                    // redoStack must be longer than undoStack.
                    this.eraserView.undoStack.add(this.eraserView.redoStack.get(list2.size()));
                    this.eraserView.updateUndoButton();
                    this.eraserView.updateRedoButton();
                    this.eraserView.invalidate();
                }
                break;
            }

            case R.id.imvEraserll: {
                if (this.eraserView != null) {
                    // Leaves zoom mode for eraser mode 2 and highlights the eraser tool through
                    // resetToolColors.
                    this.eraserView.setZoomMode(false);
                    this.eraserView.setMode(2);
                }
                resetToolColors();
                break;
            }
            case R.id.imvReDrawll: {
                if (this.eraserView != null) {
                    // Leaves zoom mode for mode 3 and highlights the redraw tool in blue, with the
                    // other two in white.
                    this.eraserView.setZoomMode(false);
                    this.eraserView.setMode(3);
                }
                this.imvReDraw.setColorFilter(getResources().getColor(R.color.blue));
                this.textReDraw.setTextColor(getResources().getColor(R.color.blue));
                this.imvEraser.setColorFilter(getResources().getColor(R.color.white));
                this.txtEraser.setTextColor(getResources().getColor(R.color.white));
                this.imvZoom.setColorFilter(getResources().getColor(R.color.white));
                this.textZoom.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public void initViews() {
        Context context = getContext();
        // The presenter keeps this fragment as its view, which the casts of presenter.view rely
        // on.
        this.presenter = new StickerEditPresenter(this);
    }

    /**
     * Filled in setupViews and shared with colorAdapter.
     */
    public List<FlaggedTitleModel> colorItems = new ArrayList<FlaggedTitleModel>();

    public EraserView.CallbackListener eraserCallback = new EraserCallbackListener(this);

    /**
     * Also hides the sticker group and the option menu, not only the editing panels.
     */
    public final void hideAllOptionPanels() {
        this.llStickerGroup.setVisibility(View.INVISIBLE);
        this.llOptionMenu.setVisibility(View.INVISIBLE);
        this.llOptionEraser.setVisibility(View.INVISIBLE);
        this.llOptionSkew.setVisibility(View.INVISIBLE);
        this.llOptionTransparent.setVisibility(View.INVISIBLE);
        this.llOptionRotate.setVisibility(View.INVISIBLE);
        this.llOptionBlur.setVisibility(View.INVISIBLE);
        this.llOptionColor.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the transparency, rotate, blur and colour panels count; while one of them is open,
     * selection changes do not swap panels.
     */
    public final boolean isOptionPanelVisible() {
        return this.llOptionTransparent.getVisibility() == View.VISIBLE
                || this.llOptionRotate.getVisibility() == View.VISIBLE
                || this.llOptionBlur.getVisibility() == View.VISIBLE
                || this.llOptionColor.getVisibility() == View.VISIBLE;
    }

    public StickerView.StickerEditListener stickerListener = new StickerView.StickerEditListener() {

        // Adds a copy 100px to the right of the source and selects it; postTranslate shifts the
        // Matrix passed in, so the caller's instance moves too.
        @Override
        public void onDuplicate(Bitmap bitmap, Matrix matrix) {
            newSticker = new StickerView(getContext(),
                    bitmap,
                    null,
                    deleteIcon, zoomIcon,
                    "", "",
                    R.drawable.ic_addition,
                    R.drawable.ic_delete_callout,
                    R.drawable.ic_scale_callout);
            newSticker.setTextAndStickerSelectedListner(new app.background.text.StickerViewCallback(stickerContainer));
            newSticker.setStickerViewEditModeListener(stickerListener);
            matrix.postTranslate(100.0F, 0.0F);
            newSticker.setMatix(matrix);
            selectStickerView(newSticker);
            stickerContainer.addView(newSticker);
            stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());

        }

        // Ignored while an editing panel is open, so the panel keeps acting on the same sticker;
        // otherwise the selection is cleared and only the Done button stays visible.
        @Override
        public void onDeselected(StickerView stickerView) {
            if (isOptionPanelVisible()) {
                // If an option panel is already visible, do nothing
            } else {
                selectedSticker = null;
                hideAllOptionPanels();
                buttonDone.setVisibility(View.VISIBLE);
                llOptionMenu.setVisibility(View.INVISIBLE);
                layoutBottomSticker.bringToFront();
            }
        }

        // Hides the bottom sticker list, and shows the option menu unless an editing panel is
        // already open.
        @Override
        public void onSelected(StickerView stickerView) {
            selectedSticker = stickerView;
            layoutBottomSticker.setVisibility(View.INVISIBLE);
            btnShopSticker.setImageResource(R.drawable.ic_main_sticker);
            showStickerGroup = false;

            if (!isOptionPanelVisible()) {
                showOptionMenu();
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress of 25 or less is ignored, so the slider never lowers a sticker's alpha
            // below 26; e.g. progress 20 leaves the alpha unchanged.
            if (seekBar.getId() == R.id.skbStickerOpacity) {
                // Progress is within the range for sticker opacity
                if (progress > 25 && selectedSticker != null) {
                    selectedSticker.setBitmapAlpha(progress);
                }
            } else if (seekBar.getId() == R.id.sbBlurSticker && selectedSticker != null) {
                // Use the progress value to calculate the blur amount
                float blurAmount = (float) progress / 4f;

                // Clamp the blur amount within the desired range (0 to 25)
                blurAmount = Math.min(blurAmount, 25f);

                blurAmount = Math.max(blurAmount, 0f);

                // Set the blur amount to the selectedSticker
                selectedSticker.setBlurSticker((int) blurAmount);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Do nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Do nothing
        }
    };

    /**
     * Highlights the eraser tool in blue and the redraw and zoom tools in white; used when the
     * eraser closes and when the eraser tool is picked.
     */
    public final void resetToolColors() {
        this.imvEraser.setColorFilter(getResources().getColor(R.color.blue));
        this.txtEraser.setTextColor(getResources().getColor(R.color.blue));
        this.imvReDraw.setColorFilter(getResources().getColor(R.color.white));
        this.textReDraw.setTextColor(getResources().getColor(R.color.white));
        this.imvZoom.setColorFilter(getResources().getColor(R.color.white));
        this.textZoom.setTextColor(getResources().getColor(R.color.white));
    }
}
