/*
 * Lets the user set the loaded base image inside a decorative frame chosen from asset folders,
 * then pan, zoom and rotate the image within the frame's mask, fade the frame, and save the result
 * to the edit activity's history. setupViews turns each folder under "frames" into a tab and a
 * pager page. setFrameBitmaps receives a frame and its mask and has the inner FrameDrawView
 * rebuild its matrices. Touch gestures change imageMatrix, which is passed on to the sticker
 * views, and onFrameOk renders the same drawContent path into an offscreen bitmap. The outer
 * fragment holds the bitmaps, matrices and screen sizes the view reads, so baseBitmap must be set
 * before onCreateView runs, and the screen sizes must be measured before the view is built.
 */
package com.solvalor.newpiceditorrepo.ui.frame;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.photo.editor.sticker.TextData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import app.image.util.AppUtils;
import app.adapter.FrameListAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.model.SortableItem;
import app.background.text.FragmentHolder;
import app.background.text.StickerFragment2;
import app.background.text.TitledPagerAdapter;
import app.editor.text.TextController;
import app.editor.text.TextEditFragment;
import editor.frame.AssetFrameLoader;
import editor.frame.FrameAlphaTouchListener;
import editor.frame.FrameHierarchyListener;
import editor.frame.FramePageListener;
import editor.frame.FrameTabListener;
import rotation.RotationDetector;
import com.photo.frame.sticker.text.ImageStickerView;
import photo.frame.decorate.DecorateView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Owns frameBitmap and maskBitmap and recycles each one when it is replaced. The inner view and
 * the gesture code share imageMatrix, which holds the user's pan, zoom and rotation until
 * resetMatrices rebuilds it.
 */
public class FrameFragment extends BaseMvpFragment implements MvpView  {

    @BindView(R.id.btnCancel)
    public ImageButton btnCancel;
    @BindView(R.id.btn_ok)
    public ImageButton mBtnOk;
    @BindView(R.id.lin_divider)
    public LinearLayout mDivider;
    @BindView(R.id.layout_toolbar)
    public ConstraintLayout mHeader;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.btn_image_original)
    public ImageButton mViewImage;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.transparent_frame)
    public View transparentFrame;
    @BindView(R.id.rcyFrame)
    public RecyclerView rcyFrame;
    @BindView(R.id.imbChooseFrame)
    public ImageButton imbChooseFrame;
    @BindView(R.id.llMore)
    public ConstraintLayout llMore;
    /**
     * Set only in setupViews, when the frames asset folder has two or more subfolders;
     * onFrameChooser shows the category bar only when this is true.
     */
    public boolean hasMultipleCategories;
    @BindView(R.id.frame_category)
    public View frameCategory;
    @BindView(R.id.sbTransparent)
    public SeekBar sbTransparent;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    public FragmentActivity activity;
    public float statusBarHeight;
    public FrameListAdapter frameAdapter;
    /**
     * The image being framed; onCreateView shows a load error instead of building the draw view
     * when this is null.
     */
    public Bitmap baseBitmap;
    public Bitmap frameBitmap;
    public Bitmap maskBitmap;
    /**
     * maskMatrix and frameMatrix are rebuilt from scratch in resetMatrices, while imageMatrix is
     * also changed step by step by pan, zoom and rotate gestures.
     */
    public Matrix maskMatrix;
    public Matrix imageMatrix;
    public Matrix frameMatrix;
    public int screenWidth = 0, screenHeight = 0;
    public TitledPagerAdapter pagerAdapter;

    /**
     * -1 means no frame is applied: the view then draws only baseBitmap and ignores drag gestures.
     */
    public int frameIndex = -1;
    public int sampleSize = 2;
    public float toolbarHeight;
    /**
     * Reused buffers for getCombinedMatrix, so the returned matrix is overwritten on the next
     * call.
     */
    public Matrix combinedMatrix = new Matrix();
    public Matrix extraMatrix = new Matrix();
    public FragmentActivity fragmentManager;
    /**
     * Container id handed to the restored text editor's listener in onCreateView.
     */
    public int containerId = R.id.pip_text_view_fragment_container;
    public FrameLayout stickerContainer;
    public TextController textController;
    public FragmentHolder stickerController;
    public FrameDrawView frameView;
    /**
     * Switches the screen back to picking mode: the pager and (with several folders) the category
     * bar appear, and the chooser button, transparency panel, OK and preview buttons are hidden.
     */
    @OnClick(R.id.imbChooseFrame)
    public void onFrameChooser(){
        mViewPager.setVisibility(View.VISIBLE);
        if (hasMultipleCategories)
            frameCategory.setVisibility(View.VISIBLE);
        imbChooseFrame.setVisibility(View.INVISIBLE);
        transparentFrame.setVisibility(View.GONE);
        rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mHeader.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mDivider.setVisibility(View.VISIBLE);
        mTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        btnCancel.setColorFilter(ContextCompat.getColor(activity, R.color.gray), PorterDuff.Mode.MULTIPLY);
        mViewImage.setVisibility(View.GONE);
        mBtnOk.setVisibility(View.GONE);
    }
    /**
     * Handles back/cancel in priority order, and each step that applies stops the chain: hide an
     * open text editor, do nothing while the sticker picker is added, deselect selected stickers.
     * Only when none of these applies does the base discard dialog open.
     */
    @Override
    public void showDiscardDialog() {
        // Both controllers are created here too, because onCreateView skips creating them when
        // baseBitmap was null.
        if (stickerController == null)
            stickerController = new FragmentHolder();
        if (textController == null)
            textController = new TextController();
        // an open text editor is closed first
        if (textController != null) {
            boolean handled = false;
            if (activity != null) {
                // The editor fragment is looked up by its tag when the controller has not cached
                // it yet.
                if (textController.textFragment == null)
                    textController.textFragment = (TextEditFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("myTextLibFragmentTag");
                Fragment textFragment = textController.textFragment;
                if (textFragment != null && textFragment.isAdded()) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.hide(textController.textFragment);
                    // commitAllowingStateLoss lets the hide go through even if the activity state
                    // was already saved.
                    transaction.commitAllowingStateLoss();
                    handled = true;
                }
            }
            if (handled)
                return;
        }
        // While the sticker picker fragment is added, the press is consumed without any action
        // here.
        if (stickerController != null) {
            Fragment stickerFragment = stickerController.stickerFragment;
            if (stickerFragment != null && stickerFragment.isAdded())
                return;
        }
        // then a selected sticker is deselected
        if (textController != null && stickerContainer != null) {
            // Every selected DecorateView is deselected in one pass, not only the first one found.
            boolean handled = false;
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                if (stickerContainer.getChildAt(i) instanceof DecorateView) {
                    DecorateView child = (DecorateView) stickerContainer.getChildAt(i);
                    if (child.isDecorateViewSelected()) {
                        child.setDecorateViewSelected(false);
                        child.invalidate();
                        handled = true;
                    }
                }
            }
            if (handled)
                return;
        }
        super.showDiscardDialog();
    }

    /**
     * Each top-level folder under the "frames" assets becomes one tab item and one
     * FrameChildFragment page, in the order the asset listing returns them.
     */
    @Override
    public void setupViews() {

        ArrayList<SortableItem> frames = null;
        try {
            String[] frameFolder = host.getAssets().list("frames");
            if (frameFolder != null && frameFolder.length > 0) {

                // The category bar is shown only for two or more folders; with one it is GONE.
                if (frameFolder.length > 1) {
                    hasMultipleCategories = true;
                    frameCategory.setVisibility(View.VISIBLE);
                } else frameCategory.setVisibility(View.GONE);

                frames = new ArrayList<>();
                pagerAdapter = new TitledPagerAdapter(getChildFragmentManager());
                for (int i = 0; i < frameFolder.length; i++) {
                    try {
                        // The first entry listed in the folder becomes the tab's preview path,
                        // e.g. folder "a" holding "x.png" and "y.png" gives "frames/a/x.png", with
                        // the folder name as sort key.
                        String[] sub = host.getAssets().list("frames/" + frameFolder[i]);
                        String path = "frames/" + frameFolder[i] + "/" + sub[0];
                        SortableItem item = new SortableItem(-1, path);
                        item.sortKey = frameFolder[i];

                        frames.add(item);
                        String assets = frameFolder[i];
                        Bundle args = new Bundle();
                        args.putString("assets", assets);
                        // Each page learns its folder through the "assets" argument and gets an
                        // AssetFrameLoader bound to this fragment.
                        FrameChildFragment frag = new FrameChildFragment();
                        frag.setArguments(args);
                        frag.loader = new AssetFrameLoader(FrameFragment.this);
                        pagerAdapter.fragments.add(frag);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            showLoadError();
        }

        if (frames != null) {
            frameAdapter = new FrameListAdapter(frames);
            frameAdapter.listener = new FrameTabListener(FrameFragment.this);

            rcyFrame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcyFrame.setAdapter(frameAdapter);

            // The pager and the tab list are filled from the same loop, so page i and tab i refer
            // to the same folder.
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new FramePageListener(FrameFragment.this));
            frameAdapter.setSelectedPosition(0);
            // Raises the pager, header and category bar above their sibling views in the stacking
            // order.
            mViewPager.bringToFront();
            mHeader.bringToFront();
            frameCategory.bringToFront();
            mViewImage.setOnTouchListener(new FrameAlphaTouchListener(FrameFragment.this));
        }

        // The slider's progress is used directly as framePaint's alpha, which Paint takes in the
        // range 0 to 255. Both the frame bitmap and, when no frame is set, the base image are
        // drawn with framePaint, so the slider fades whichever one is shown.
        sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                frameView.framePaint.setAlpha(progress);
                frameView.postInvalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows a long, centered toast and then opens the base discard dialog, so a load failure leads
     * straight to leaving the screen.
     */
    public final void showLoadError() {
        int type = Toast.LENGTH_LONG;
        int resId = R.string.loading_error_message;
        Toast toast = Toast.makeText(activity, getString(resId), type);
        int gravity = Gravity.CENTER;
        int xOffset = toast.getXOffset();
        int yOffset = toast.getYOffset();
        // The default offsets are halved while the gravity becomes centered, e.g. an offset of 100
        // becomes 50.
        toast.setGravity(gravity, xOffset / 2, yOffset / 2);
        toast.show();
        super.showDiscardDialog();
    }

    /**
     * Draws the composition: the base image clipped by the mask, with the frame on top. It also
     * turns touch gestures into changes of the outer imageMatrix. The constructor reads baseBitmap
     * and the screen sizes, so both must be set before it is built.
     */
    public class FrameDrawView extends View{
        /**
         * Bounds of baseBitmap after imageMatrix, recomputed in applyMatrix.
         */
        public RectF mappedBounds = new RectF();
        public RectF originalBounds = new RectF();
        public RectF contentRect;
        /**
         * The mask's rectangle in screen coordinates, set in resetMatrices; ACTION_DOWN tests
         * against it to decide whether a drag may pan.
         */
        public RectF frameBounds = new RectF();
        /**
         * Flag 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, for smooth scaled bitmaps.
         */
        public Paint framePaint = new Paint(3);
        public Paint maskPaint = new Paint(3);
        public float[] centerPoints = new float[2];
        public RectF layerBounds = new RectF();
        public Paint backgroundPaint = new Paint(3);
        public PointF centerPoint = new PointF();
        public float[] pointBuffer = new float[2];
        public float imageWidth, imageHeight;
        /**
         * Guide lines in bitmap coordinates; each draw maps them through imageMatrix into the
         * transformed paths, which are reused.
         */
        public Path verticalGuide;
        public Path horizontalGuide;
        public Path transformedVerticalGuide = new Path();
        public Path transformedHorizontalGuide = new Path();
        public Paint guidePaint;
        public float lastTouchX, lastTouchY;
        /**
         * Angle already applied in the current two-finger gesture; the rotate listener applies
         * only the change from this value, and ACTION_POINTER_UP resets it to 0.
         */
        public float rotation = 0f;
        public boolean guidesVisible = false;
        /**
         * Snap tolerance, in the same degrees the rotate listener compares against.
         */
        public float snapThreshold = 4;
        public RotationDetector rotateDetector;
        /**
         * For each rotation event, reads the image's current angle from imageMatrix and snaps it
         * onto 0, ±90 or ±180 when the new angle would land within snapThreshold of one. It then
         * rotates by only the change since the last event, about the image's on-screen center.
         */
        public RotationDetector.RotationListener rotateListener = detector -> {
            float angle = detector.rotation;
            float snapAngle = angle;

            // current angle
            Matrix m = owner().imageMatrix;
            float[] v = new float[9];
            m.getValues(v);
            // v[0] and v[1] are the scale-x and skew-x entries, s·cosθ and −s·sinθ for scale s and
            // rotation θ, so the rounded result is the negated angle; e.g. a 90° rotation gives
            // atan2(−s, 0) = −90.
            float dx = v[0];
            float dy = v[1];
            double rad = Math.atan2(dy, dx);
            double deg = rad * (180 / Math.PI);
            float val = (float) Math.round(deg);

            // keep a right angle while the gesture stays close to it
            if (val == 0 || val == 90 || val == 180 || val == -180 || val == -90) {
                if (Math.abs(rotation - angle) < snapThreshold) {
                    guidesVisible = true;
                    return;
                }
            }

            // snap angle
            if (Math.abs(val - rotation + angle) < snapThreshold) {
                snapAngle = rotation - val;
                guidesVisible = true;
            } else if (Math.abs(val - rotation + angle - 90) < snapThreshold) {
                snapAngle = rotation + 90 - val;
                guidesVisible = true;
            } else if (Math.abs(val - rotation + angle - 180) < snapThreshold) {
                snapAngle = rotation + 180 - val;
                guidesVisible = true;
            } else if (Math.abs(val - rotation + angle + 180) < snapThreshold) {
                snapAngle = rotation - 180 - val;
                guidesVisible = true;
            } else if (Math.abs(val - rotation + angle + 90) < snapThreshold) {
                snapAngle = rotation - 90 - val;
                guidesVisible = true;
            } else
                guidesVisible = false;

            // init center point
            if (centerPoint == null)
                centerPoint = new PointF();
            if (pointBuffer == null)
                pointBuffer = new float[2];
            // The bitmap's center is mapped through imageMatrix to get the on-screen pivot, so the
            // image turns about its own middle wherever it has been dragged.
            pointBuffer[0] = imageWidth / 2;
            pointBuffer[1] = imageHeight / 2;

            // find image center
            owner().imageMatrix.mapPoints(pointBuffer);
            centerPoint.set(pointBuffer[0], pointBuffer[1]);

            // rotate image
            owner().imageMatrix.postRotate(rotation - snapAngle, centerPoint.x, centerPoint.y);
            rotation = snapAngle;

            // The title shows the snapped angle cut to an integer, followed by a degree sign.
            owner().mTitle.setText((int) snapAngle + " °");

            invalidate();
        };
        public ScaleGestureDetector scaleDetector;
        /**
         * Passed to AppUtils.calculateMaxSampleSize in onFrameOk to get the saved image's longest
         * side.
         */
        public int maxDimension = 1280;
        public int activePointerId = MotionEvent.INVALID_POINTER_ID;
        public float offsetX;
        public float offsetY;
        public float scaledHeight;
        public float fitScale;
        public float availableHeight;
        public float viewWidth;
        /**
         * Height available below the toolbar, used by onFrameOk to pick the scale of the saved
         * frame.
         */
        public float maxHeight;
        public float translateX;
        public float translateY;
        /**
         * Screen scale shared by frameMatrix, maskMatrix and (with a frame) imageMatrix, with
         * translateX and translateY as their common offset.
         */
        public float baseScale;

        public float availableWidth;
        /**
         * availableWidth is set before updateBounds and resetMatrices read it. imageWidth and
         * imageHeight are filled only after those calls, which is why the guides are rebuilt at
         * the end.
         */
        public FrameDrawView(Context context) {
            super(context);

            // SRC_IN keeps the base image only where the mask already drew opaque pixels in the
            // layer, which clips the photo to the frame's window.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            availableWidth = screenWidth;
            updateBounds();
            resetMatrices();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            imageHeight = baseBitmap.getHeight();
            imageWidth = baseBitmap.getWidth();
            contentRect = new RectF();
            rotateDetector = new RotationDetector(rotateListener);
            contentRect.set(0, 0, imageWidth, imageHeight);
            // Dash length is a fortieth of the screen width and the stroke a sixth of that, e.g.
            // 1080 px gives 27 px dashes and a 4.5 px stroke; a zero width falls back to 5.
            float guideSize = screenWidth / 40f;
            guideSize = guideSize > 0 ? guideSize : 5f;
            float guideSpacing = guideSize / 6f;
            guideSpacing = guideSpacing > 0 ? guideSpacing : 5f;
            guidePaint = new Paint();
            guidePaint.setStrokeWidth(guideSpacing);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{guideSize, guideSize}, 0));
            guidePaint.setStyle(Paint.Style.STROKE);

            // Rebuilds the guides now that imageWidth and imageHeight are known; the earlier call
            // from updateBounds saw zeros.
            initGuides();
        }
        /**
         * Set on each ACTION_DOWN; while true, ACTION_MOVE returns false and the image does not
         * pan.
         */
        public boolean touchOutsideImage = true;
        /**
         * Refreshes the image bounds and pushes the current image matrix to every sticker, so
         * stickers follow each pan or zoom step.
         */
        public final void applyMatrix() {
            mappedBounds.set(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            imageMatrix.mapRect(mappedBounds);
            originalBounds.set(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            applyMatrixToStickers(getCombinedMatrix());
        }


        /**
         * Returns the mask's center in screen coordinates in a shared array that the next call
         * overwrites; it reads maskBitmap and maskMatrix.
         */
        public float[] getCenterPoints() {
            centerPoints[0] = (maskBitmap.getWidth() / 2f);
            centerPoints[1] = (maskBitmap.getHeight() / 2f);
            maskMatrix.mapPoints(centerPoints);
            return centerPoints;
        }

        /**
         * True when scaling the bitmap to the full available width keeps its height within
         * availableHeight, e.g. width 1080, bitmap 1000×2000 gives scale 1.08 and height 2160,
         * which fits only if availableHeight ≥ 2160.
         */
        public boolean fitsWidth(Bitmap bitmap) {
            float scale = availableWidth / bitmap.getWidth();
            return availableHeight >= (bitmap.getHeight() * scale);
        }

        /**
         * Scales imageMatrix about the mask's center, clamping each event's factor to the range
         * 0.1 to 5, then syncs the stickers and redraws.
         */
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] pivots;
                float factor;
                if (detector.isInProgress()) {
                    pivots = getCenterPoints();
                    factor = detector.getScaleFactor();
                    // E.g. a factor of 1.05 is used as is, while 7 becomes 5 and 0.05 becomes 0.1.
                    float sf = Math.max(0.1f, Math.min(factor, 5f));
                    imageMatrix.postScale(sf, sf, pivots[0], pivots[1]);
                } else {
                    pivots = getCenterPoints();
                    factor = detector.getScaleFactor();
                    float sf = Math.max(0.1f, Math.min(factor, 5f));
                    imageMatrix.postScale(sf, sf, pivots[0], pivots[1]);
                }
                applyMatrix();
                invalidate();
                return true;
            }
        }

        /**
         * Places the frame, or the bare image when there is none, to fit the area below the
         * toolbar and centered on screen. Without a frame, imageMatrix just fits the base image.
         * With a frame, the image is scaled to cover the mask, centered over it, and given the
         * same screen scale and offset as the frame.
         */
        public void resetMatrices() {
            // Without a base image nothing can be laid out, so the matrices are left as they are.
            if (baseBitmap == null)
                return;

            updateBounds();
            float scale = 0f;

            availableWidth = screenWidth;
            // maskScale is the larger ratio, so the image covers the mask in both directions; e.g.
            // mask 800×600 over a 400×400 image gives 2 and 1.5, so 2, and the image becomes
            // 800×800.
            float frameWidth = maskBitmap == null ? baseBitmap.getWidth() : maskBitmap.getWidth();
            float frameHeight = maskBitmap == null ? baseBitmap.getHeight() : maskBitmap.getHeight();
            float scaleX = frameWidth / baseBitmap.getWidth();
            float scaleY = frameHeight / baseBitmap.getHeight();
            float maskScale = Math.max(scaleX, scaleY);

            // Available height is the screen minus statusBarHeight and the toolbar dimension.
            availableHeight = screenHeight - statusBarHeight - getResources().getDimension(R.dimen.height_toolbar);
            boolean fitWidth = frameBitmap == null ? fitsWidth(baseBitmap) : fitsWidth(frameBitmap);
            int x = frameBitmap == null ? baseBitmap.getWidth() : frameBitmap.getWidth();
            int y = frameBitmap == null ? baseBitmap.getHeight() : frameBitmap.getHeight();
            float left;
            // Fitting by width starts at left = (screenWidth − viewWidth)/2, which is 0 since
            // updateBounds sets viewWidth to screenWidth; fitting by height centers the scaled
            // width horizontally.
            if (fitWidth) {
                scale = availableWidth / x;
                left = (int) (((float) (screenWidth - viewWidth) / 2f));
            } else {
                scale = availableHeight / y;
                left = (float) screenWidth / 2 - x * scale / 2f;
            }

            baseScale = scale;
            translateX = left;
            scaledHeight = y * scale;
            // Centers vertically about (screenHeight + statusBarHeight)/2, e.g. 2000 and 150 with
            // scaledHeight 1000 give 1075 − 500 = 575.
            translateY = ((float) (screenHeight + statusBarHeight) / 2f) - (scaledHeight / 2f);

            if (frameIndex == -1) {
                if (imageMatrix == null)
                    imageMatrix = new Matrix();
                imageMatrix.reset();
                if (fitsWidth(baseBitmap)) {
                    fitScale = availableWidth / baseBitmap.getWidth();
                    offsetX = (int) (((float) (screenWidth - viewWidth) / 2f));
                } else {
                    fitScale = availableHeight / baseBitmap.getHeight();
                    offsetX = (float) screenWidth / 2 - baseBitmap.getWidth() * fitScale / 2f;
                }
                offsetY = (float) (screenHeight + statusBarHeight) / 2 - baseBitmap.getHeight() * fitScale / 2f;
                imageMatrix.postScale(fitScale, fitScale);
                imageMatrix.postTranslate(offsetX, offsetY);
            } else {

                if (imageMatrix == null)
                    imageMatrix = new Matrix();
                imageMatrix.reset();
                imageMatrix.postScale(maskScale, maskScale);
            }

            // Offsets, in mask pixels, that center the cover-scaled image on the mask, e.g. an
            // 800×800 image on an 800×600 mask gives centerX 0 and centerY −100.
            float centerX = -(baseBitmap.getWidth() * maskScale - frameWidth) / 2f;
            float centerY = -(baseBitmap.getHeight() * maskScale - frameHeight) / 2f;
            frameMatrix = new Matrix();
            frameMatrix.reset();
            frameMatrix.postScale(baseScale, baseScale);
            frameMatrix.postTranslate(translateX, translateY);
            maskMatrix = new Matrix();
            maskMatrix.reset();
            maskMatrix.postScale(baseScale, baseScale);
            // The image gets the same screen scale as the mask, so both stay the same size
            // relative to each other on screen.
            if (frameIndex != -1){
                imageMatrix.postScale(baseScale,baseScale);
            }

            maskMatrix.postTranslate(translateX, translateY);

            if (frameIndex != -1) {
                // The centering offsets are in mask pixels, so they are multiplied by baseScale
                // before being added to the screen offset.
                imageMatrix.postTranslate(translateX + centerX * baseScale, translateY + centerY * baseScale);
                // The mask's on-screen rectangle becomes the area where a drag may pan the image.
                frameBounds.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                maskMatrix.mapRect(frameBounds);
            }

            applyMatrixToStickers(getCombinedMatrix());
        }
        /**
         * Full screen width for the view, and the screen height less the 140 dp toolbar for
         * maxHeight.
         */
        public void updateBounds() {
            viewWidth = screenWidth;
            maxHeight = screenHeight - toolbarHeight;
            initGuides();
        }

        /**
         * Builds a crosshair through the bitmap's center that reaches a fifth past each edge, e.g.
         * for 1000×500 the vertical line runs at x 500 from y −100 to 600.
         */
        public final void initGuides() {
            verticalGuide = new Path();
            horizontalGuide = new Path();
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2, -imageHeight / 5);
            verticalGuide.lineTo(imageWidth / 2, imageHeight * 6 / 5);
            horizontalGuide.moveTo(-imageWidth / 5, imageHeight / 2);
            horizontalGuide.lineTo(imageWidth * 6 / 5, imageHeight / 2);
        }
        /**
         * Shared by onDraw and onFrameOk's offscreen canvas, so the saved bitmap matches the
         * screen. Recycled bitmaps are skipped rather than drawn.
         */
        public final void drawContent(Canvas canvas) {
            if (frameIndex != -1) {
                layerBounds.set(0, 0, screenWidth, screenHeight);
                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                    // The separate layer keeps SRC_IN working against the mask alone; without it
                    // the image would be clipped by whatever is already on the canvas.
                    int count = canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(maskBitmap, maskMatrix, backgroundPaint);
                    if (baseBitmap != null && !baseBitmap.isRecycled()) {
                        canvas.drawBitmap(baseBitmap, imageMatrix, maskPaint);
                    }
                    canvas.restoreToCount(count);
                }
                // The frame goes on top of the clipped image with framePaint, which carries the
                // transparency slider's alpha.
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, frameMatrix, framePaint);
                }
            } else if (baseBitmap != null && !baseBitmap.isRecycled()) {
                canvas.drawBitmap(baseBitmap, imageMatrix, framePaint);
            }

            // The guides are drawn through imageMatrix so they turn and move with the image.
            if (guidesVisible) {
                verticalGuide.transform(imageMatrix, transformedVerticalGuide);
                horizontalGuide.transform(imageMatrix, transformedHorizontalGuide);
                canvas.drawPath(transformedVerticalGuide, guidePaint);
                canvas.drawPath(transformedHorizontalGuide, guidePaint);
            }

        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Both gesture detectors see every event before the frame check, so pinch and rotate still
         * reach imageMatrix when no frame is set, while drag panning needs a frame.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            rotateDetector.handleTouch(event);
            float x, y;

            int action = event.getAction();
            if (frameIndex == -1) {
                return false;
            }
            int pointerIndex;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {

                    x = event.getX();
                    y = event.getY();

                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(0);

                    // The drag may pan only if it starts inside the mask's on-screen rectangle.
                    if (lastTouchX >= frameBounds.left && lastTouchX <= frameBounds.right && lastTouchY >= frameBounds.top && lastTouchY <= frameBounds.bottom) {
                        touchOutsideImage = false;
                    } else touchOutsideImage = true;

                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    if (touchOutsideImage)
                        return false;

                    // Follows the tracked pointer id rather than index 0, so panning stays with
                    // the same finger after another finger lifts.
                    pointerIndex = event.findPointerIndex(activePointerId);
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    // Pans by the distance moved since the last event, then stores the new
                    // position as the next event's base.
                    imageMatrix.postTranslate(x - lastTouchX,
                            y - lastTouchY);
                    applyMatrix();

                    lastTouchX = x;
                    lastTouchY = y;

                    invalidate();

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    guidesVisible = false;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    guidesVisible = false;
                    break;
                }
                // Lifting one finger ends the rotation step, so rotation restarts from 0. If the
                // tracked finger lifted, tracking moves to the other of the first two pointers and
                // its position becomes the base, which keeps the image from jumping.
                case MotionEvent.ACTION_POINTER_UP: {
                    rotation = 0;
                    guidesVisible = false;
                    pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
            }

            // Each handled event pushes the image matrix to the stickers and schedules a redraw.
            applyMatrixToStickers(getCombinedMatrix());
            postInvalidate();
            return true;
        }

        final FrameFragment owner() {
            return FrameFragment.this;
        }
    }

    /**
     * A negative index is raised to 0. A null frame or mask switches back to the bare image and
     * keeps the current bitmaps. Otherwise the previous frame and mask bitmaps are recycled, so
     * callers must not use them again. Either way resetMatrices discards the user's pan, zoom and
     * rotation.
     */
    public final void setFrameBitmaps(int index, Bitmap frame, Bitmap mask) {
        if (index < 0)
            index = 0;
        if (frame == null || mask == null) {
            frameIndex = -1;
            if (frameView != null) {
                frameView.resetMatrices();
                frameView.invalidate();
            }
        } else {
            frameIndex = index;
            if (frameBitmap != null)
                frameBitmap.recycle();
            frameBitmap = frame;
            if (maskBitmap != null)
                maskBitmap.recycle();
            maskBitmap = mask;
            if (frameView != null) {
                frameView.resetMatrices();
                frameView.invalidate();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame;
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
    public void bindListeners() {

    }

    /**
     * Works out the on-screen rectangle of the displayed composition and renders it into a bitmap
     * whose longer side is outputSize. It draws the image and frame through drawContent, then the
     * text stickers, pushes the bitmap to EditActivity's history and pops this fragment.
     */
    @OnClick(R.id.btn_ok)
    public void onFrameOk(){
        if (AppUtils.isEditActivity(host)) {
            EditActivity editActivity = (EditActivity) host;
            int outputSize = AppUtils.calculateMaxSampleSize(frameView.maxDimension);
            // on-screen position and size of the shown image
            float left;
            float top;
            float width;
            float height;
            float scale;
            // Without a frame, the base image's on-screen fit is recomputed the same way
            // resetMatrices did.
            if (frameIndex == -1) {
                width = baseBitmap.getWidth();
                height = baseBitmap.getHeight();
                if (frameView.fitsWidth(baseBitmap)) {
                    scale = frameView.availableWidth / baseBitmap.getWidth();
                    left = (int) ((screenWidth - frameView.viewWidth) / 2.0F);
                } else {
                    scale = frameView.availableHeight / baseBitmap.getHeight();
                    left = screenWidth / 2.0F - baseBitmap.getWidth() * scale / 2.0F;
                }
                top = (screenHeight + statusBarHeight) / 2.0F - baseBitmap.getHeight() * scale / 2.0F;
            } else {
                left = frameView.translateX;
                top = frameView.translateY;
                width = frameBitmap.getWidth();
                height = frameBitmap.getHeight();
                // With a frame, a width fit takes the smaller of the width ratio and the ratio to
                // maxHeight; otherwise the layout's baseScale is used.
                if (frameView.fitsWidth(frameBitmap)) {
                    scale = Math.min(frameView.viewWidth / width, frameView.maxHeight / height);
                } else {
                    scale = frameView.baseScale;
                }
            }
            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);
            // Scales the on-screen size so its longer side equals outputSize, e.g. 1080×720 on
            // screen with outputSize 2048 gives about 1.896 and a 2048×1365 bitmap.
            float outputScale = (float) outputSize / Math.max(scaledHeight, scaledWidth);
            int outputWidth = (int) (scaledWidth * outputScale);
            int outputHeight = (int) (scaledHeight * outputScale);
            // If either output side rounds down to 0, the on-screen size is used for that side
            // instead.
            Bitmap result = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth,
                    outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            matrix.reset();
            float dx = -left;
            float dy = -top;
            // Translating before scaling moves the screen point (left, top) to the bitmap's
            // origin, then enlarges everything by outputScale.
            matrix.postTranslate(dx, dy);
            matrix.postScale(outputScale, outputScale);
            canvas.setMatrix(matrix);
            frameView.drawContent(canvas);
            // text stickers are drawn on top of the frame
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                Matrix textMatrix = new Matrix();
                View child = stickerContainer.getChildAt(i);
                if (child instanceof ImageStickerView) {
                    TextData textData = ((ImageStickerView) child).getTextData();
                    if (!textData.ignoreMatrix)
                        textMatrix.set(textData.matrix);
                    textMatrix.postTranslate(dx, dy);
                    textMatrix.postScale(outputScale, outputScale);
                    canvas.setMatrix(textMatrix);
                    TextController.drawText(canvas, textData, screenWidth);
                }
            }
            editActivity.pushHistory(result);
            host.getSupportFragmentManager().popBackStack();
        } else {
            // Outside EditActivity nothing is saved and the fragment stays open.
            Toast.makeText(host, "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnCancel)
    public void onViewClicked() {
        showDiscardDialog();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentManager = getActivity();
    }

    /**
     * Inflates the layout. Without a base image it shows the load error and builds no draw view.
     * Otherwise it measures the display, adds FrameDrawView centered, stacks the slider panel and
     * sticker container above it, and re-hides any editor fragments left from an earlier instance.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(),container,false);
        this.rootView = root;
        ViewGroup rootView =  (ViewGroup) root;
        activity = host;
        // 140 dp converted to pixels, e.g. 420 px at density 3.
        toolbarHeight = 140 * getResources().getDisplayMetrics().density;
        if (baseBitmap == null)
            showLoadError();
        else {
            WindowManager wm = activity.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
            // Holds the pixel height of a standard banner ad; resetMatrices reserves this much
            // height and shifts the vertical center by it.
            statusBarHeight = AdSize.BANNER.getHeightInPixels(activity);

            // The screen sizes above must be set first, because the view's constructor lays out
            // its matrices from them.
            frameView = new FrameDrawView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            rootView.addView(frameView, params);
            rootView.findViewById(R.id.llSb).bringToFront();
            stickerContainer = rootView.findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();
            // The listener is attached before any sticker is added, so it sees every view added to
            // the container.
            stickerContainer.setOnHierarchyChangeListener(new FrameHierarchyListener(FrameFragment.this));
            textController = new TextController();
            stickerController = new FragmentHolder();
            // After a recreation, editor fragments found by tag are hidden. The text editor also
            // gets a new listener bound to this instance's sticker container, since the old
            // container is gone.
            if (savedInstanceState != null) {
                // reattach the editor fragments left over from the previous instance
                if (activity != null && stickerContainer != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    if ((textController.textFragment = (TextEditFragment) manager.findFragmentByTag("myTextLibFragmentTag")) != null) {
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.hide(textController.textFragment);
                        transaction.commitAllowingStateLoss();
                        textController.textFragment.listener = textController.createTextListener(activity, stickerContainer, containerId);
                    }
                }
                if (stickerController != null) {
                    if (activity != null && stickerContainer != null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        if ((stickerController.stickerFragment = (StickerFragment2) manager.findFragmentByTag("myStickerFragmentTag")) != null) {
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.hide(stickerController.stickerFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
        return root;
    }

    /**
     * Every child must be a DecorateView or the cast throws. For children with an origin matrix,
     * the new matrix is the sticker's base matrix followed by the combinedMatrix field, which
     * callers fill through getCombinedMatrix.
     */
    public void applyMatrixToStickers(Matrix combinedMatrix) {
        if (combinedMatrix == null || stickerContainer == null || stickerContainer.getChildCount() <= 0)
            return;
        int n = stickerContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            DecorateView dv = (DecorateView) stickerContainer.getChildAt(i);
            BaseData base = dv.getData();
            if (base.getOriginMatrix() != null) {
                MyMatrix dvm = new MyMatrix(base.getBaseMatrix());
                dvm.postConcat(this.combinedMatrix);
                dv.setMatrix(dvm);
                dv.postInvalidate();
            }
        }
    }


    /**
     * extraMatrix is reset just before the concat, so the result equals imageMatrix; the returned
     * object is the shared field, which the next call overwrites.
     */
    public Matrix getCombinedMatrix() {
        combinedMatrix.reset();
        extraMatrix.reset();

        combinedMatrix.set(imageMatrix);
        combinedMatrix.postConcat(extraMatrix);
        return combinedMatrix;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentManager == null) {
            fragmentManager = getActivity();
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Hands the outgoing bundle and the sticker container to the text controller.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (textController != null)
            textController.restoreState(savedInstanceState, stickerContainer, null);
    }
}
