/*
 * Lets the user layer pictures, stickers, text and callouts over a source bitmap and export the
 * combined image. setupViews reads the display size and banner height, and then builds an
 * ImageEditView only when sourceBitmap was set beforehand. It then wires the opacity seek bar and
 * opens the gallery. Menu clicks either open other editor fragments through EditActivity, passing
 * sourceBitmap or the selected sticker's bitmap, or they toggle panels. stickerListener keeps
 * selectedSticker in step with the user's choice, and the per-sticker actions depend on it. Done
 * calls exportBitmap to draw the edit view, plus each StickerView and ImageStickerView child of
 * textAndStickerViewContainer, into one bitmap, then hands it to the callout details screen or to
 * EditActivity's history.
 */
package com.solvalor.newpiceditorrepo.ui.photo.details;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.ui.adjust.AdjustFragment;
import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;
import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;
import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;
import com.solvalor.newpiceditorrepo.ui.zalvotor.ZalvoTorFragment;
import com.solvalor.newpiceditorrepo.ui.rotate.RotateFragment;
import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.solvalor.newpiceditorrepo.ui.viewCustom.TextStickerFrameLayout;
import com.photo.editor.sticker.StickerData;
import com.photo.editor.sticker.TextData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import app.image.util.AppUtils;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.gallery.chooser.GalleryFragment;
import app.ui.photo.details.PhotoSourceDialogClickListener;
import app.ui.photo.details.PhotoViewHierarchyListener;
import app.background.text.StickerViewCallback;
import app.editor.text.TextController;
import photo.frame.decorate.DecorateView;
import rotation.RotationDetector;
import com.photo.frame.sticker.text.ImageStickerView;
import photo.frame.decorate.StickerView;
import beauty.shop.hair.color.changer.different.hair.colors.R;

import java.util.HashMap;
import java.util.Map;

/**
 * sourceBitmap must be assigned before setupViews runs; without it no ImageEditView is created,
 * and editView stays null for the Done button.
 */
public class AddPhotoDetailsFragment extends BaseMvpFragment implements MvpView {

    @BindView(R.id.menu)
    public RelativeLayout menu;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDemo)
    public ImageButton buttonDemo;
    @BindView(R.id.buttonRedo)
    public ImageButton buttonRedo;
    @BindView(R.id.buttonUndo)
    public ImageButton buttonUndo;
    @BindView(R.id.buttonAdd)
    public ImageButton buttonAdd;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.hideView)
    public View hideView;
    @BindView(R.id.layoutAddMenu)
    public LinearLayout layoutAddMenu;
    @BindView(R.id.btnAddPhoto)
    public Button btnAddPhoto;
    @BindView(R.id.btnAddDetails)
    public RelativeLayout btnAddDetails;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.tvOpacity)
    public TextView tvOpacity;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;
    @BindView(R.id.viewOpacity)
    public LinearLayout viewOpacity;
    @BindView(R.id.btnSticker)
    public Button btnSticker;
    @BindView(R.id.btnText)
    public Button btnText;
    @BindView(R.id.btnCallout)
    public Button btnCallout;
    @BindView(R.id.btnRotate)
    public Button btnRotate;
    @BindView(R.id.btnAdjust)
    public Button btnAdjust;
    @BindView(R.id.btnEffect)
    public Button btnEffect;
    @BindView(R.id.btnOpacity)
    public Button btnOpacity;
    @BindView(R.id.btnBorder)
    public Button btnBorder;
    @BindView(R.id.btnZalvoTor)
    public Button btnZalvoTor;
    @BindView(R.id.btnMoveUp)
    public Button btnMoveUp;
    @BindView(R.id.btnMoveDown)
    public Button btnMoveDown;
    @BindView(R.id.btnDuplicate)
    public Button btnDuplicate;
    @BindView(R.id.btnReplace)
    public Button btnReplace;
    @BindView(R.id.applyHeader)
    public LinearLayout applyHeader;
    @BindView(R.id.layoutHeaderSupport)
    public LinearLayout layoutHeaderSupport;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.btnClose)
    public RelativeLayout btnClose;
    @BindView(R.id.textAndStickerViewContainer)
    public TextStickerFrameLayout textAndStickerViewContainer;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    /**
     * Compared with "callout" when Done is pressed to choose where the exported bitmap goes;
     * onCreate replaces it with the "from" argument.
     */
    public String fromSource = "";
    public Context context;
    public FragmentActivity activity;

    /**
     * Created in setupViews only when sourceBitmap is non-null, after viewWidth, viewHeight and
     * bannerHeight are known, because its constructor reads them.
     */
    public ImageEditView editView;

    public Bitmap sourceBitmap;
    /**
     * Maps source bitmap pixels to screen pixels; it is what drawContent draws with, and drags and
     * rotations change it in place.
     */
    public Matrix baseMatrix;
    /**
     * viewMatrix and drawMatrix hold only the initial fit scale and offset; baseMatrix is the
     * matrix that is drawn and edited.
     */
    public Matrix viewMatrix;
    public Matrix drawMatrix;
    /**
     * Set by the Replace button so that the next gallery opened through showGalleryFragment runs
     * in single-pick mode.
     */
    public boolean replaceMode = false;

    public TextController stickerHelper;
    /**
     * Set by stickerListener.onSelected and cleared by onDeselected; while it is null, the rotate,
     * adjust, effect, border, zalvoTor, opacity and replace buttons do nothing.
     */
    public StickerView selectedSticker;
    public StickerView newSticker;
    public Bitmap maskBitmap;
    public Bitmap frameBitmap;
    /**
     * Filled by onDuplicate with each new sticker's saved bitmap, keyed by the sticker view.
     */
    public Map<StickerView, Bitmap> stickerBitmaps = new HashMap<>();
    /**
     * Full display size in pixels from setupViews; both are zero until then.
     */
    public int viewHeight = 0, viewWidth = 0;
    /**
     * bannerHeight is subtracted from the fit height and shifts the vertical center; menuHeight is
     * subtracted from availableHeight in updateSizes.
     */
    public float bannerHeight, menuHeight;
    public int footerHeight;

    /**
     * The current edit mode.
     */
    public int editMode = -1;
    public int zoomLevel = 2;
    /**
     * Shared result of buildTransformMatrix, and the matrix updateStickerMatrices concatenates;
     * callers that keep the returned object see it change on the next call.
     */
    public Matrix mapMatrix = new Matrix();
    public Matrix extraMatrix = new Matrix();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_photo_details;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void setupViews() {
        context = getActivity();
        activity = getActivity();
        // Footer height from the dp64 dimension, subtracted when ImageEditView computes fitHeight.
        footerHeight = (int) getActivity().getResources().getDimension(R.dimen.dp64);
        // 140 dp in pixels, for example 280 px at a density of 2.0.
        float px = 140 * (getResources().getDisplayMetrics().density);
        menuHeight = px;
        if (sourceBitmap != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            viewWidth = size.x;
            viewHeight = size.y;
            // Standard banner ad height in pixels for this device.
            bannerHeight = AdSize.BANNER.getHeightInPixels(getActivity());
            editView = new ImageEditView(getActivity());
            mainEditorView.addView(editView);

            // The hierarchy listener is attached before any sticker is added, so it sees every
            // later addView on the container.
            textAndStickerViewContainer.setOnHierarchyChangeListener(new PhotoViewHierarchyListener(this));

            stickerHelper = new TextController();
        }
        // Run after the edit view is added to mainEditorView, so the header stays drawn above it.
        applyHeader.bringToFront();
        skbOpacity.setOnSeekBarChangeListener(opacityListener);
        // The gallery opens at once, so the first photo is chosen right after the screen appears.
        showGalleryFragment();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString gives null when the "from" key is absent.
            fromSource = arguments.getString("from");
        }
    }

    /**
     * Builds a new gallery on each call and shows it only when the host is EditActivity; otherwise
     * nothing is shown.
     */
    public final void showGalleryFragment() {
        GalleryFragment galleryFragment = new GalleryFragment();
        if (replaceMode) {
            // replaceMode only ever switches the gallery to single mode here; the default mode of
            // GalleryFragment is left as it is.
            galleryFragment.singleMode = true;
        }
        galleryFragment.listener = new DetailsListener(this);
        //Cu Pháp insert Fragment vào 1 Fragment
        if (activity instanceof EditActivity) {
            ((EditActivity) activity).showFragment(galleryFragment, "galleryFragment");
        }
    }

    /**
     * Clears the selection on every StickerView child and then selects the given view; the view
     * need not be in the container yet, since onDuplicate calls this before addView.
     */
    public void selectSticker(StickerView callout) {
        FrameLayout frameLayout = textAndStickerViewContainer;
        if (null != frameLayout && frameLayout.getChildCount() > 0) {
            for (int i = 0; i < textAndStickerViewContainer.getChildCount(); i++) {
                View view = textAndStickerViewContainer.getChildAt(i);
                if (null != view && view instanceof StickerView) {
                    StickerView textAndStickerView = (StickerView) view;
                    textAndStickerView.setViewSelected(false);
                }
            }
        }
        callout.setViewSelected(true);
    }

    @OnClick({R.id.buttonAdd, R.id.btnAddPhoto, R.id.btnAddDetails, R.id.btnClose, R.id.btnSticker, R.id.btnText, R.id.btnCallout, R.id.btnRotate, R.id.btnAdjust,
            R.id.btnEffect, R.id.btnZalvoTor, R.id.btnOpacity, R.id.btnBorder, R.id.btnReplace, R.id.buttonCancel, R.id.buttonDemo, R.id.buttonDone})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Sticker, text and callout edit the whole
        // sourceBitmap, while rotate, adjust, effect, border and zalvoTor edit only
        // selectedSticker.bitmap.
        switch (view.getId()) {
            case R.id.buttonAdd:
            case R.id.btnAddPhoto:
                showGalleryFragment();
                break;
            case R.id.btnAddDetails:
                // Opening the add menu hides the opacity panel so the two do not show at once.
                layoutAddMenu.setVisibility(View.VISIBLE);
                if (viewOpacity.getVisibility() == View.VISIBLE) {
                    viewOpacity.setVisibility(View.GONE);
                }
                break;
            case R.id.btnClose:
                layoutAddMenu.setVisibility(View.GONE);
                break;
            case R.id.btnSticker:
                StickerFragment stickerFragment = new StickerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", null);
                stickerFragment.setArguments(bundle1);
                stickerFragment.sourceType = 13;
                // The sticker screen gets the full source image, not the selected sticker.
                stickerFragment.sourceBitmap = sourceBitmap;
                //Cu Pháp insert Fragment vào 1 Fragment
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).showFragment(stickerFragment, "stickerFragment");
                }
                break;
            case R.id.btnText:
                TextFragment textFragment = new TextFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", null);
                textFragment.setArguments(bundle2);
                textFragment.editorType = 14;
                textFragment.sourceBitmap = sourceBitmap;
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).showFragment(textFragment, "textFragment");
                }
                break;
            case R.id.btnCallout:
                // Unlike the other branches, this one casts activity to EditActivity without
                // checking it first.
                CalloutFragment calloutFragment = CalloutFragment.newInstance(null, null);
                calloutFragment.backgroundBitmap = sourceBitmap;
                Bundle bundle = new Bundle();
                bundle.putInt("from", 23);
                calloutFragment.setArguments(bundle);
                ((EditActivity) activity).showFragment(calloutFragment, "calloutFragment");
                break;
            case R.id.btnRotate:
                // Without a selected sticker this and the following per-sticker branches do
                // nothing.
                if (selectedSticker != null) {
                    RotateFragment rotateFragment = new RotateFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("path", null);
                    rotateFragment.setArguments(bundle3);
                    rotateFragment.editMode = 11;
                    // The rotate screen works on the selected sticker's own bitmap.
                    rotateFragment.photoBitmap = selectedSticker.bitmap;
                    //Cu Pháp insert Fragment vào 1 Fragment
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).showFragment(rotateFragment, "rotateFragment");
                    }
                }

                break;
            case R.id.btnAdjust:
                if (selectedSticker != null) {
                    AdjustFragment adjustFragment = AdjustFragment.newInstance(null, null);
                    adjustFragment.callerType = 15;
                    adjustFragment.setSourceBitmap(selectedSticker.bitmap);
                    //Cu Pháp insert Fragment vào 1 Fragment
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).showFragment(adjustFragment, "adjustFragment");
                    }
                }
                break;
            case R.id.btnEffect:
                if (selectedSticker != null) {
                    EffectFragment effectFragment = EffectFragment.newInstance(null, null);
                    effectFragment.saveMode = 16;
                    effectFragment.setSourceBitmap(selectedSticker.bitmap);
                    //Cu Pháp insert Fragment vào 1 Fragment
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).showFragment(effectFragment, "effectFragment");
                    }
                }
                break;
            case R.id.btnBorder:
                if (selectedSticker != null) {
                    BorderFragment borderFragment = new BorderFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("param1", null);
                    bundle4.putString("param2", null);
                    borderFragment.setArguments(bundle4);
                    borderFragment.mode = 12;
                    borderFragment.backgroundBitmap = selectedSticker.bitmap;
                    //Cu Pháp insert Fragment vào 1 Fragment
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).showFragment(borderFragment, "borderFragment");
                    }
                }
                break;
            case R.id.btnZalvoTor:
                if (selectedSticker != null) {
                    ZalvoTorFragment zalvoTorFragment = ZalvoTorFragment.newInstance(null, false);
                    zalvoTorFragment.mode = 10;
                    zalvoTorFragment.backgroundBitmap = selectedSticker.bitmap;
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).showFragment(zalvoTorFragment, "zalvoTorFragment");
                    }
                }
                break;
            case R.id.btnOpacity:
                if (selectedSticker != null) {
                    viewOpacity.setVisibility(View.VISIBLE);
                    // The seek bar starts at the sticker's current alpha, so opening the panel
                    // does not change opacity.
                    skbOpacity.setProgress(selectedSticker.getBitmapAlpha());
                    // Shows alpha as a percentage: an alpha of 255 reads 100 and 128 reads 50,
                    // with the fraction truncated.
                    tvOpacityCount.setText(String.valueOf((int) (selectedSticker.getBitmapAlpha() / 2.55f)));
                }
                break;
            case R.id.btnReplace:
                if (selectedSticker != null) {
                    // The flag lives on the fragment, so the gallery opened next runs in single
                    // mode.
                    replaceMode = true;
                    showGalleryFragment();
                }
                break;
            case R.id.buttonCancel:
                showDiscardDialog();
                break;
            case R.id.buttonDemo:
                // Toggles the help header each time the button is pressed.
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    layoutHeaderSupport.setVisibility(View.GONE);
                } else {
                    layoutHeaderSupport.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.buttonDone:
                // For the callout flow, a copy of the export goes into the callout details
                // screen's history; if that fragment is not found by its tag, nothing is added and
                // this screen stays open.
                if (fromSource.equals("callout")) {
                    Bitmap b = ImageEditView.exportBitmap(editView);
                    Bitmap copyBitmap = Bitmap.createBitmap(b);
                    CalloutDetailsFragment calloutDetailsFragment = (CalloutDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    if (calloutDetailsFragment != null) {
                        calloutDetailsFragment.addHistoryBitmap(copyBitmap);
                        ((EditActivity) getActivity()).removeFragmentByTag("photoFragment");
                    }
                } else {
                    // Otherwise the export is pushed to EditActivity's history before this
                    // fragment is removed by its "photoFragment" tag; with any other host only a
                    // toast appears.
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory(ImageEditView.exportBitmap(editView));
                        ((EditActivity) getActivity()).removeFragmentByTag("photoFragment");
                    } else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDiscardDialog() {
        // The click listener receives this fragment, so it can act on it when the user confirms.
        AppUtils.showSimpleDialog(getActivity(), null,
                getString(R.string.discard_unsave_change), getString(R.string.discard),
                true, true, new PhotoSourceDialogClickListener(AddPhotoDetailsFragment.this)
        );
    }

    public StickerView.StickerEditListener stickerListener = new StickerView.StickerEditListener() {
        @Override
        public void onDuplicate(Bitmap stickerbitmap, Matrix matrix) {
            // The copy shares this fragment's maskBitmap and frameBitmap and uses the same three
            // control icons as the other stickers.
            newSticker = new StickerView(activity, stickerbitmap, null, maskBitmap, frameBitmap, "", "",
                    R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
            newSticker.setTextAndStickerSelectedListner(new StickerViewCallback(textAndStickerViewContainer));
            // The copy gets this same listener, so duplicating it, selecting it and deselecting it
            // behave like they do for the original.
            newSticker.setStickerViewEditModeListener(stickerListener);
            // Shifts the copy 100 px to the right of the original; the passed matrix itself is
            // modified before being set on the new sticker.
            matrix.postTranslate(100, 0);
            newSticker.setMatix(matrix);


            // The copy inherits the opacity of the sticker selected at that moment, if any.
            if (null != selectedSticker) {
                int alpha = selectedSticker.getBitmapAlpha();
                newSticker.setBitmapAlpha(alpha);
            }
            // Selecting before addView deselects every existing sticker, so only the copy ends up
            // selected.
            selectSticker(newSticker);
            textAndStickerViewContainer.addView(newSticker);
            stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());
        }

        @Override
        public void onDeselected(StickerView StickerView) {
            // Clearing the selection also hides the opacity panel and shows hideView, which
            // onSelected hides again.
            selectedSticker = null;
            viewOpacity.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(StickerView StickerView) {
            // Selecting a sticker closes the add menu, so the per-sticker controls are not
            // covered.
            selectedSticker = StickerView;
            hideView.setVisibility(View.GONE);
            if (layoutAddMenu.getVisibility() == View.VISIBLE) {
                layoutAddMenu.setVisibility(View.GONE);
            }
        }
    };


    /**
     * The argument is only tested for null; the concatenated matrix is the mapMatrix field, which
     * buildTransformMatrix has just filled. Every child of the container must be a DecorateView,
     * or the cast fails.
     */
    public void updateStickerMatrices(Matrix matrix) {
        if (matrix != null) {
            FrameLayout frameLayout = textAndStickerViewContainer;
            if (null != frameLayout && frameLayout.getChildCount() > 0) {
                int childCount = textAndStickerViewContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    DecorateView textStickerBounds = (DecorateView) textAndStickerViewContainer.getChildAt(i);
                    BaseData stickerData = textStickerBounds.getData();
                    // Only children whose data has an origin matrix are remapped and redrawn.
                    if (stickerData.getOriginMatrix() != null) {
                        MyMatrix stickerMatrix = new MyMatrix(stickerData.getBaseMatrix());
                        stickerMatrix.postConcat(mapMatrix);
                        textStickerBounds.postInvalidate();
                    }
                }
            }
        }
    }

    /**
     * Copies baseMatrix into mapMatrix and concatenates an extraMatrix that was just reset to
     * identity, so the result always equals baseMatrix.
     */
    public Matrix buildTransformMatrix() {
        mapMatrix.reset();
        extraMatrix.reset();
        mapMatrix.set(baseMatrix);
        mapMatrix.postConcat(extraMatrix);
        return mapMatrix;
    }

    public ImageStickerView.LayerListener layerListener = new ImageStickerView.LayerListener() {
        @Override
        public void onDeselected(ImageStickerView stickerView) {

        }

        @Override
        public void onSelected(ImageStickerView stickerView) {
            // Raising the chosen layer to the top of its parent makes it draw above its siblings.
            stickerView.bringToFront();

        }
    };

    public SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Checking the id lets the listener ignore any other seek bar it might be attached to.
            switch (seekBar.getId()) {
                case R.id.skbOpacity:
                    if (null != selectedSticker) {
                        // The progress value is used directly as the sticker's alpha, and the
                        // label shows it as a percentage.
                        selectedSticker.setBitmapAlpha(progress);
                        tvOpacityCount.setText(String.valueOf((int) (progress / 2.55f)));
                    }
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * The View for editing the image.
     */
    public class ImageEditView extends View {

        /**
         * Passed to AppUtils.calculateMaxSampleSize in exportBitmap to get the long edge of the
         * exported image.
         */
        public int maxBitmapSize = 1280;

        /**
         * A drag in onTouchEvent continues only if its ACTION_DOWN fell inside this rectangle.
         */
        public RectF touchArea = new RectF();

        public ScaleGestureDetector scaleDetector;

        public RotationDetector rotationDetector;

        public float lastX, lastY;
        public float pageWidth, fitHeight, fitScale;
        public float availableWidth, availableHeight, imageWidth, imageHeight;

        /**
         * The pointer whose movement drives the drag; ACTION_POINTER_UP hands this role to the
         * remaining finger.
         */
        public int activePointerId = MotionEvent.INVALID_POINTER_ID;

        public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        public float[] mapBuffer = new float[2];

        public RectF clipRect = new RectF();

        public boolean touchOutside = true;

        public Paint filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        /**
         * Transformation in the display coordinates.
         */
        public float baseScale;
        /**
         * Together with baseScale, these are the default-mode scale and top-left corner used to
         * build baseMatrix.
         */
        public float baseTranslateX;
        public float baseTranslateY;

        public RectF baseBounds = new RectF();
        public RectF mappedBounds = new RectF();
        public RectF imageBounds = new RectF();
        public Paint guidePaint = new Paint();
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public Path verticalGuideMapped = new Path();
        public Path horizontalGuideMapped = new Path();
        public float[] centerBuffer = new float[2];
        public PointF centerPoint = new PointF();

        /**
         * While true, drawContent draws the dashed center guides; rotation snapping sets it, and
         * lifting a finger clears it.
         */
        public boolean snapping = false;

        /**
         * The rotation value applied last; each rotation event applies only the change from it,
         * and ACTION_POINTER_UP resets it to zero.
         */
        public float currentAngle = 0.0f;
        /**
         * Snapping tolerance, in the same degree units as the rounded matrix angle.
         */
        public float snapThreshold = 4.0f;

        /**
         * offsetX and offsetY are the top-left of the fitted image on screen; scaledHeight is its
         * fitted height.
         */
        public float offsetX, offsetY, scaledHeight;


        public ImageEditView(Context context) {
            super(context);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The page width is the full display width, so width fitting spans the whole screen.
            pageWidth = viewWidth;

            updateSizes();

            if (sourceBitmap != null) {
                updateSizes();
                pageWidth = viewWidth;

                float bitmapWidth, bitmapHeight, translateX, translateY;

                bitmapWidth = sourceBitmap.getWidth();
                bitmapHeight = sourceBitmap.getHeight();
                float sourceWidth = sourceBitmap.getWidth();
                float sourceHeight = sourceBitmap.getHeight();

                // Both ratios compare the bitmap with itself, so maxScale is 1, and widthRemoved,
                // heightRemoved, translateX and translateY below are all 0.
                float maxScale = Math.max(bitmapWidth / sourceWidth, bitmapHeight / sourceHeight);

                // The height left for the image once the banner, toolbar and footer are taken
                // away, for example 2000 - 150 - 112 - 128 = 1610 px.
                fitHeight = viewHeight - bannerHeight - getResources().getDimension(R.dimen.height_toolbar) - footerHeight;

                // Fits by width when the width-scaled image is short enough, and otherwise by
                // height. On a 1080 px wide view with fitHeight 1500, a 1000x2000 bitmap would be
                // 2160 px tall at scale 1.08, so it is fitted by height at 0.75, giving a 750 px
                // wide image.
                if (fitsHeight(sourceBitmap)) {
                    fitScale = pageWidth / bitmapWidth;

                    // availableWidth equals viewWidth after updateSizes, so this offset is 0 and
                    // the image spans the full width.
                    offsetX = (int) ((viewWidth - availableWidth) / 2);
                } else {
                    fitScale = fitHeight / bitmapHeight;

                    // In the height-fit case, AppUtils.centerStart gets the bitmap width, the
                    // scale and the view's horizontal center to produce the left edge.
                    offsetX = AppUtils.centerStart(bitmapWidth, fitScale, 2.0f, viewWidth / 2.0f);
                }

                scaledHeight = bitmapHeight * fitScale;

                // Centers the scaled image vertically on (viewHeight + bannerHeight) / 2, which is
                // slightly below the screen middle.
                offsetY = (viewHeight + bannerHeight) / 2 - (scaledHeight / 2);

                // In the default mode, baseMatrix gets the same fit as viewMatrix. The scale is
                // applied before the translation, so the translation is in screen pixels.
                if (editMode == -1) {
                    if (baseMatrix == null) {
                        baseMatrix = new Matrix();
                    }

                    baseMatrix.reset();

                    if (fitsHeight(sourceBitmap)) {
                        baseScale = pageWidth / sourceBitmap.getWidth();
                        baseTranslateX = (int) ((viewWidth - availableWidth) / 2);
                    } else {
                        baseScale = fitHeight / sourceBitmap.getHeight();
                        baseTranslateX = AppUtils.centerStart(sourceBitmap.getWidth(), baseScale, 2.0f, viewWidth / 2.0f);
                    }

                    // The vertical position uses the same center, (viewHeight + bannerHeight) / 2,
                    // that offsetY uses.
                    baseTranslateY = AppUtils.centerStart(sourceBitmap.getHeight(), baseScale, 2.0f, (viewHeight + bannerHeight) / 2.0f);

                    baseMatrix.postScale(baseScale, baseScale);
                    baseMatrix.postTranslate(baseTranslateX, baseTranslateY);
                } else {
                    if (baseMatrix == null) {
                        baseMatrix = new Matrix();
                    }
                    baseMatrix.reset();
                    baseMatrix.postScale(maxScale, maxScale);
                }

                float widthRemoved = sourceWidth * maxScale - bitmapWidth;
                float heightRemoved = maxScale * sourceHeight - bitmapHeight;
                translateX = -widthRemoved / 2;
                translateY = -heightRemoved / 2;

                {
                    // Scale first, then offset: a point at bitmap (x, y) lands at (x * fitScale +
                    // offsetX, y * fitScale + offsetY).
                    viewMatrix = new Matrix();

                    viewMatrix.reset();
                    viewMatrix.postScale(fitScale, fitScale);
                    viewMatrix.postTranslate(offsetX, offsetY);
                }

                {
                    drawMatrix = new Matrix();

                    drawMatrix.reset();
                    drawMatrix.postScale(fitScale, fitScale);
                    if (editMode != -1) {
                        baseMatrix.postScale(fitScale, fitScale);
                    }
                    drawMatrix.postTranslate(offsetX, offsetY);

                    // only the default edit mode is handled
                    if (editMode != -1) {
                        baseMatrix.postTranslate(offsetX + translateX, offsetY + translateY);
                        throw new NullPointerException();
                    }

                    // Passes the freshly built baseMatrix to the sticker layers so they start
                    // aligned with the image.
                    updateStickerMatrices(buildTransformMatrix());

                }
            }
            // The scale and rotation detectors are created here and fed every touch event by
            // onTouchEvent.
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

            imageWidth = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();

            rotationDetector = new RotationDetector(rotationListener);

            // The bounds of the untransformed image in its own pixel coordinates.
            baseBounds.set(0, 0, imageWidth, imageHeight);

            // The dash length is one fortieth of the view width and the stroke is a sixth of that,
            // for example 27 px dashes with a 4.5 px stroke at 1080 px; a width of zero falls back
            // to 5.
            float segment = viewWidth / 40.0f;

            if (segment <= 0) segment = 5;

            float strokeWidth = segment / 6.0f;

            if (strokeWidth <= 0) {
                strokeWidth = 5;
            }

            guidePaint.setStrokeWidth(strokeWidth);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{segment, segment}, 0.0f));
            guidePaint.setStyle(Paint.Style.STROKE);

            // Rebuilds the guides now that imageWidth and imageHeight are known; the earlier
            // updateSizes calls built them with zero size.
            initGuides();
        }

        /**
         * Recomputes the initial fitted image rectangle in screen coordinates, and uses it as the
         * output frame at a higher resolution. Content that was dragged or rotated by baseMatrix
         * is therefore cropped to where the image first sat.
         */
        public static Bitmap exportBitmap(ImageEditView editView) {
            editView.getOuterFragment().getActivity();

            int maxSize = editView.maxBitmapSize;

            // The long edge of the exported bitmap.
            int targetSize = AppUtils.calculateMaxSampleSize(maxSize);

            AddPhotoDetailsFragment fragment = editView.getOuterFragment();

            // only the default edit mode is handled
            if (fragment.editMode != -1) {
                throw new NullPointerException();
            }

            float bitmapWidth = fragment.sourceBitmap.getWidth();
            float bitmapHeight = editView.getOuterFragment().sourceBitmap.getHeight();

            float scale, bitmapLeft, bitmapTop;

            // Repeats the constructor's default-mode choice between width fitting and height
            // fitting, so the frame matches the image's starting position.
            if (editView.fitsHeight(editView.getOuterFragment().sourceBitmap)) {
                scale = editView.pageWidth / editView.getOuterFragment().sourceBitmap.getWidth();
                bitmapLeft = (int) ((editView.getOuterFragment().viewWidth - editView.availableWidth) / 2);
            } else {
                scale = editView.fitHeight / editView.getOuterFragment().sourceBitmap.getHeight();
                bitmapLeft = AppUtils.centerStart(editView.getOuterFragment().sourceBitmap.getWidth(), scale, 2.0f,
                        editView.getOuterFragment().viewWidth / 2.0f);
            }

            bitmapTop = AppUtils.centerStart(editView.getOuterFragment().sourceBitmap.getHeight(), scale, 2.0f,
                    (editView.getOuterFragment().viewHeight + editView.getOuterFragment().bannerHeight) / 2.0f);

            int scaledWidth = (int) (bitmapWidth * scale);
            int scaledHeight = (int) (bitmapHeight * scale);
            // Scales the frame so its longer side equals targetSize. For example, a 750x1500 frame
            // with a target of 1280 gives 0.8533 and a 640x1280 bitmap.
            float outputScale = (float) targetSize / Math.max(scaledHeight, scaledWidth);

            // Create a bitmap matching the ratio
            int width = (int) (scaledWidth * outputScale);
            int height = (int) (scaledHeight * outputScale);

            // A dimension that truncates to zero falls back to the unscaled frame size, so
            // createBitmap never gets a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : scaledWidth, height > 0 ? height : scaledHeight,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Matrix matrix = new Matrix();

            matrix.reset();

            // Shifts the screen coordinates so the frame's top-left becomes the origin, then
            // scales to the output size; the order matters, because scaling first would shift the
            // frame by scaled amounts.
            matrix.postTranslate(-bitmapLeft, -bitmapTop);
            matrix.postScale(outputScale, outputScale);

            canvas.setMatrix(matrix);

            // Draws the base image through baseMatrix, on top of the export transform already set
            // on the canvas.
            editView.drawContent(canvas);

            // draw text and sticker views onto the bitmap
            for (int i = 0; i < editView.getOuterFragment().textAndStickerViewContainer.getChildCount(); i++) {
                // A fresh matrix for each child; canvas.setMatrix replaces rather than
                // concatenates, so each child is drawn with only its own transform plus the export
                // transform.
                Matrix mapMatrix = new Matrix();
                View view = editView.getOuterFragment().textAndStickerViewContainer.getChildAt(i);

                // draw the sticker bitmap with its own matrix
                if (view instanceof StickerView) {
                    StickerView stickerView = (StickerView) view;
                    StickerData stickerData = stickerView.getStickerData();

                    // The sticker's own matrix is composed with the same shift and scale as the
                    // base image, so it keeps its position relative to the photo.
                    mapMatrix.set(stickerData.matrix);
                    mapMatrix.postTranslate(-bitmapLeft, -bitmapTop);
                    mapMatrix.postScale(outputScale, outputScale);
                    canvas.setMatrix(mapMatrix);
                    Bitmap stickerBitmap = stickerView.getSavedStickerBitmap();
                    // Recycled or missing sticker bitmaps are skipped instead of drawn.
                    if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                        canvas.drawBitmap(stickerBitmap, stickerData.left, stickerData.top, stickerView.paint);
                    }
                }

                // draw the text with its own matrix
                if (view instanceof ImageStickerView) {
                    ImageStickerView textAndStickerView = (ImageStickerView) view;
                    TextData textData = textAndStickerView.getTextData();

                    // With ignoreMatrix set, mapMatrix stays at identity, so the text is placed by
                    // the export shift and scale alone.
                    if (!textData.ignoreMatrix) {
                        mapMatrix.set(textData.matrix);
                    }
                    mapMatrix.postTranslate(-bitmapLeft, -bitmapTop);
                    mapMatrix.postScale(outputScale, outputScale);
                    canvas.setMatrix(mapMatrix);
                    // The text is laid out with the screen width, as it was on screen.
                    TextController.drawText(canvas, textData, editView.getOuterFragment().viewWidth);
                }
            }
            return bitmap;
        }

        /**
         * mappedBounds becomes the screen rectangle of the image under baseMatrix, while
         * imageBounds stays in bitmap pixels; the sticker layers are then realigned.
         */
        public final void updateBounds() {
            mappedBounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            baseMatrix.mapRect(mappedBounds);

            imageBounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            updateStickerMatrices(buildTransformMatrix());

        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);

        }

        /**
         * Draws the bitmap only in the default mode and only while it is not recycled; in any
         * other mode it just sets clipRect.
         */
        public final void drawContent(Canvas canvas) {
            if (editMode != -1) {
                clipRect.set(0, 0, getOuterFragment().viewWidth, getOuterFragment().viewHeight);
            } else if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                canvas.drawBitmap(sourceBitmap, baseMatrix, bitmapPaint);
            }

            if (snapping) {
                // The guides are stored in bitmap coordinates and moved through baseMatrix each
                // frame, so they follow drags and rotations.
                verticalGuide.transform(baseMatrix, verticalGuideMapped);
                horizontalGuide.transform(baseMatrix, horizontalGuideMapped);

                canvas.drawPath(verticalGuideMapped, guidePaint);
                canvas.drawPath(horizontalGuideMapped, guidePaint);
            }
        }

        /**
         * Maps the bitmap's center to the screen through baseMatrix. The returned PointF and its
         * buffer are reused, so the result is overwritten by the next call.
         */
        public PointF getMappedCenter() {

            if (centerPoint == null) {
                centerPoint = new PointF();
            }

            if (centerBuffer == null) {
                centerBuffer = new float[2];
            }

            centerBuffer[0] = imageWidth / 2.0f;
            centerBuffer[1] = imageHeight / 2.0f;

            baseMatrix.mapPoints(centerBuffer);

            centerPoint.set(centerBuffer[0], centerBuffer[1]);

            return centerPoint;
        }

        /**
         * Maps the bitmap's bottom-right corner to the screen, returning a new PointF each time.
         */
        public PointF getMappedCorner() {
            float[] buffer = new float[]{imageWidth, imageHeight};

            baseMatrix.mapPoints(buffer);

            PointF corner = new PointF();
            corner.set(buffer[0], buffer[1]);

            return corner;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Both detectors see each event before the edit-mode check, including in the default
            // mode, where the method then returns false.
            scaleDetector.onTouchEvent(ev);
            rotationDetector.handleTouch(ev);

            final int action = ev.getAction();

            if (editMode == -1)
                return false;

            int index;

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    float x = ev.getX();
                    float y = ev.getY();

                    lastX = x;
                    lastY = y;
                    activePointerId = ev.getPointerId(0);

                    // Whether the gesture began inside touchArea decides whether later ACTION_MOVE
                    // events move the image.
                    if (x >= touchArea.left && x <= touchArea.right && y >= touchArea.top && y <= touchArea.bottom) {
                        touchOutside = false;
                    } else {
                        touchOutside = true;
                    }

                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    snapping = false;

                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    currentAngle = 0.0f;
                    snapping = false;

                    // Takes the pointer index from the action bits; for example, an action of
                    // 0x0106 gives index 1.
                    index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                    if (ev.getPointerId(index) == activePointerId) {
                        // If the finger that drove the drag lifts, the other of the first two
                        // pointers takes over, and lastX and lastY restart from it so the image
                        // does not jump.
                        final int newPointerIndex = index == 0 ? 1 : 0;

                        lastX = ev.getX(newPointerIndex);
                        lastY = ev.getY(newPointerIndex);

                        activePointerId = ev.getPointerId(newPointerIndex);
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Gestures that started outside touchArea never move the image.
                    if (touchOutside) {
                        return false;
                    }

                    index = ev.findPointerIndex(activePointerId);

                    float x = ev.getX(index);
                    float y = ev.getY(index);

                    // Moves the image by the finger's movement since the last event, in screen
                    // pixels.
                    baseMatrix.postTranslate(x - lastX, y - lastY);

                    updateBounds();

                    lastX = x;
                    lastY = y;

                    invalidate();

                    break;
                }
            }

            // Every handled event ends by realigning the sticker layers to the current baseMatrix.
            AddPhotoDetailsFragment outerFragment = getOuterFragment();
            outerFragment.updateStickerMatrices(buildTransformMatrix());
            postInvalidate();

            return true;
        }


        /**
         * Test whether a {@code Bitmap} fits within the available region
         * for its full width.
         *
         * @param bitmap The bitmap to test
         * @return {@code true} if the entire width of the bitmap
         * fits within the available region, {@code false} otherwise
         */
        public boolean fitsHeight(Bitmap bitmap) {
            // Scales the bitmap to pageWidth and checks whether the resulting height fits within
            // fitHeight. For example, a 1000x2000 bitmap on a 1080 px page is 2160 px tall, so it
            // fails when fitHeight is 1500.
            float scale = pageWidth / bitmap.getWidth();

            return (fitHeight >= (bitmap.getHeight() * scale));


        }

        /**
         * Draws a vertical line and a horizontal line through the image center, in bitmap
         * coordinates, each reaching a fifth past both edges; for a 1000x2000 image the vertical
         * line runs at x = 500 from y = -400 to y = 2400.
         */
        public final void initGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();

            verticalGuide.moveTo(imageWidth / 2.0f, -imageHeight / 5.0f);
            verticalGuide.lineTo(imageWidth / 2.0f, imageHeight * 6f / 5f);

            horizontalGuide.moveTo(-imageWidth / 5.0f, imageHeight / 2.0f);
            horizontalGuide.lineTo(imageWidth * 6f / 5f, imageHeight / 2.0f);
        }

        /**
         * availableWidth is the full view width and availableHeight is the view height minus the
         * menu height.
         */
        public void updateSizes() {
            AddPhotoDetailsFragment fragment = getOuterFragment();

            availableWidth = fragment.viewWidth;
            availableHeight = fragment.viewHeight - fragment.menuHeight;

            initGuides();
        }

        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                detector.getScaleFactor();

                if (detector.isInProgress()) {
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }

        /**
         * Gives the static exportBitmap and the helpers access to the enclosing fragment's state.
         */
        private AddPhotoDetailsFragment getOuterFragment() {
            return AddPhotoDetailsFragment.this;
        }

        public RotationDetector.RotationListener rotationListener = new RotationDetector.RotationListener() {
            @Override
            public void onRotation(RotationDetector detector) {
                float pivotRotation = detector.rotation;
                float[] buffer = new float[9];
                baseMatrix.getValues(buffer);
                // The rotation of baseMatrix, read from its first two entries and rounded to whole
                // degrees; a matrix rotated by +3 degrees reads -3.
                float currentRotation = Math.round(Math.atan2(buffer[1], buffer[0]) * 57.29577951308232);

                // already on a right angle: keep the snap and leave the matrix untouched
                if ((currentRotation == 0 || currentRotation == 90 || currentRotation == 180 || currentRotation == -180 || currentRotation == -90)
                        && Math.abs(currentAngle - pivotRotation) < snapThreshold) {
                    snapping = true;
                    return;
                }

                // Snaps toward 0. For a matrix at +3 degrees, with currentAngle 0 and a detector
                // rotation of 0, |-3 - 0 + 0| is below 4, so pivotRotation becomes 3 and the step
                // applied below is -3, which leaves the image at 0.
                if (Math.abs(currentRotation - currentAngle + pivotRotation) < snapThreshold) {
                    pivotRotation = currentAngle - currentRotation;
                    snapping = true;
                } else if (AppUtils.angleDistance(currentRotation, currentAngle, pivotRotation, 90) < snapThreshold) {
                    pivotRotation = currentAngle + 90 - currentRotation;
                    snapping = true;
                } else if (AppUtils.angleDistance(currentRotation, currentAngle, pivotRotation, 180) < snapThreshold) {
                    pivotRotation = currentAngle + 180 - currentRotation;
                    snapping = true;
                } else if (AppUtils.angleDistance(currentRotation, currentAngle, pivotRotation, -180) < snapThreshold) {
                    pivotRotation = currentAngle - 180 - currentRotation;
                    snapping = true;
                } else if (AppUtils.angleDistance(currentRotation, currentAngle, pivotRotation, -90) < snapThreshold) {
                    pivotRotation = currentAngle - 90 - currentRotation;
                    snapping = true;
                } else {
                    snapping = false;
                }

                PointF mapCenter = getMappedCenter();

                // Rotates around the image center on screen by the step since the last event;
                // storing pivotRotation in currentAngle makes the next event apply only the
                // difference.
                baseMatrix.postRotate(currentAngle - pivotRotation, mapCenter.x, mapCenter.y);
                currentAngle = pivotRotation;
                invalidate();
            }
        };
    }

    /**
     * Hands the gallery's picks to this screen; GalleryFragment places them as layers here.
     */
    public static class DetailsListener implements GalleryFragment.GalleryListener {
        /**
         * The fragment that receives the gallery's results.
         */
        public final AddPhotoDetailsFragment fragment;

        public DetailsListener(AddPhotoDetailsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
