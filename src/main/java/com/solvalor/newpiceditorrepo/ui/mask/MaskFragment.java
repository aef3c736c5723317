/*
 * Builds an editing panel that layers effects over a source picture and shows the result in a
 * custom view. setupViews restores a Parameter from saved state or arguments, builds three
 * horizontal thumbnail lists and a three-item menu, and the menu selection decides which panel is
 * visible; bindListeners computes the screen-fitting viewMatrix and adds the CanvasView. MaskTask
 * rebuilds maskBitmap in the background from sourceBitmap plus the chosen overlay and texture,
 * while applyMask rebuilds it on the calling thread from sourceBitmap plus the chosen gradient
 * under transformMatrix. Both writers and CanvasView.onDraw lock on the fragment itself, and the
 * Done button hands maskBitmap to the host EditActivity's history.
 */
package com.solvalor.newpiceditorrepo.ui.mask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.photo.frame.collageFunction.helper.Parameter;

import app.adapter.EditToolAdapter;
import app.adapter.FilterAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.eraser.EraserFragment;
import app.image.util.AppUtils;
import app.mask.listeners.HighOpacitySeekListener;
import app.mask.listeners.HueRangeListener;
import app.mask.listeners.HueSeekListener;
import app.mask.listeners.HueValueListener;
import app.mask.listeners.LowOpacitySeekListener;
import app.mask.listeners.ModeSelectListener;
import app.mask.listeners.OpacitySeekListener;
import app.mask.listeners.OpacityRangeListener;
import app.mask.listeners.SaturationValueListener;
import app.mask.listeners.VisibilityModeListener;
import app.model.LabelData;
import app.task.BaseTask;
import app.constants.AppConstants;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MaskFragment extends BaseMvpFragment implements MvpView {


    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;

    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;

    @BindView(R.id.overlayRecyclerView)
    public RecyclerView overlayRecyclerView;
    @BindView(R.id.textureRecyclerView)
    public RecyclerView textureRecyclerView;

    @BindView(R.id.llOverlay)
    public LinearLayout llOverlay;
    @BindView(R.id.llGradient)
    public LinearLayout llGradient;
    @BindView(R.id.llTexture)
    public LinearLayout llTexture;
    @BindView(R.id.gradientRecyclerView)
    public RecyclerView gradientRecyclerView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonEraser)
    public ImageButton buttonEraser;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.hueView)
    public LinearLayout hueView;
    @BindView(R.id.opacityView)
    public LinearLayout opacityView;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.skbHue)
    public SeekBar skbHue;
    @BindView(R.id.skTexture)
    public SeekBar skTexture;
    @BindView(R.id.tvHueCount)
    public TextView tvHueCount;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;

    @BindView(R.id.skTransparent)
    public SeekBar skTransparent;

    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    /**
     * Latest background render; runMaskTask replaces it with a fresh task on each start, so only
     * the newest task is tracked.
     */
    public MaskTask maskTask;
    public FilterAdapter overlayAdapter;
    public FilterAdapter gradientAdapter;
    public FilterAdapter textureAdapter;

    /**
     * Paint for the gradient layer in applyMask; setupViews gives it filtering and an OVERLAY
     * transfer mode, so the constructor must have created it first.
     */
    public Paint overlayPaint;

    /**
     * The unedited picture that every redraw starts from, read by setupViews, bindListeners,
     * applyMask and MaskTask; it must be set before those run.
     */
    public Bitmap sourceBitmap;
    /**
     * Working result, created lazily as a mutable ARGB_8888 copy of sourceBitmap and guarded by
     * this fragment's monitor. The eraser fragment receives this same object.
     */
    public Bitmap maskBitmap;
    /**
     * Drawn with maskPaint onto the gradient layer in applyMask, but only when both are non-null;
     * the eraser fragment receives the same object.
     */
    public Path maskPath;
    public Paint maskPaint;
    /**
     * Rotations and flips from the four transform buttons, accumulated with post-concatenation and
     * applied only to the gradient bitmap in applyMask.
     */
    public Matrix transformMatrix;
    /**
     * Maps bitmap coordinates to the screen in CanvasView.onDraw; the eraser fragment receives
     * this object as its transformMatrix.
     */
    public Matrix viewMatrix;

    public CanvasView canvasView;
    /**
     * Compared with bitmapHeight only to decide whether overlay and gradient bitmaps are turned 90
     * degrees to match the picture's orientation.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    public int screenWidth;
    public int screenHeight;

    public FragmentActivity activity;

    /**
     * GPUImage wrapper that applyMask runs over the gradient layer whenever the hue seek bar is
     * not at zero.
     */
    public GPUImage hueFilter;
    public GPUImageHueFilter blendHelper;

    public Context context;

    @Override
    public void bindListeners() {
        // viewMatrix fits sourceBitmap into the screen width and the screen height minus 210dp.
        // For example, a 1080x1920 screen at density 3.0 reserves 630 px, which
        // leaves a 1080x1290 area.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        
        float f = screenHeight;

        float f1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210.0F, getResources().getDisplayMetrics());
        viewMatrix = AppUtils.getFitMatrix(this.sourceBitmap, this.screenWidth, (int) (f - f1));


        // canvasView is created only here, yet applyMask and MaskTask.onPostExecute call
        // invalidate on it, so this method has to run before either of them.
        canvasView = new CanvasView(this.activity);
        rootView.addView(canvasView);
        this.llOverlay.setVisibility(View.VISIBLE);
        this.llTexture.setVisibility(View.GONE);

    }




    /**
     * Gradient index read by applyMask and used for the gradient list highlight; the default 0
     * means no gradient layer is drawn.
     */
    public int selectedIndex = 0;
    /**
     * Decides which of the three panels is visible; the menu positions 0, 1 and 2 match the order
     * of menuItems built in setupViews.
     */
    public EditToolAdapter.ItemSelectionListener menuListener = new MenuPageListener();
    public List<LabelData> menuItems;
    public EditToolAdapter menuAdapter;

    /**
     * Holds overlayIndex and textureIndex, which MaskTask reads; it is written to and read from
     * the bundle under the same string key.
     */
    public Parameter parameter;

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        // Both fields point to the host activity, and setupViews sets them again, so later code
        // does not depend on this callback alone.
        context=getActivity();
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        activity = getActivity();
    }

    @Override
    public int getLayoutId() {
        return beauty.shop.hair.color.changer.different.hair.colors.R.layout.fragment_mask;
    }


    @Override
    public void setupViews() {

        // Saved state wins over the arguments; if neither bundle has a Parameter under the key, a
        // fresh default one is used so parameter is never null after this block.
        if (savedState != null || getArguments() != null) {
            Bundle bundle = savedState != null ? savedState : getArguments();

            parameter = bundle.getParcelable(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.effect_parameter_bundle_name));
        }
        if (parameter == null) {
            parameter = new Parameter();

        }
        context=getActivity();
        activity = getActivity();
        transformMatrix = new Matrix();

        // Each adapter builds thumbnails from sourceBitmap with the 1000 size limit set in the
        // constructor, and gets one listener through the constructor and another through its
        // listener field; the final numbers 10, 20 and 21 differ for each list.
        this.textureAdapter = new FilterAdapter(this.sourceBitmap, AppConstants.textures, new HueRangeListener(this), beauty.shop.hair.color.changer.different.hair.colors.R.color.bg_main4, beauty.shop.hair.color.changer.different.hair.colors.R.color.red_main, this.sizeLimit, true, getContext(), 10);
        this.textureAdapter.listener = new HueValueListener(this);
        this.overlayAdapter = new FilterAdapter(this.sourceBitmap, AppConstants.overlays, new OpacityRangeListener(this), beauty.shop.hair.color.changer.different.hair.colors.R.color.bg_main4, beauty.shop.hair.color.changer.different.hair.colors.R.color.red_main, this.sizeLimit, true, getContext(), 20);
        this.overlayAdapter.listener = new SaturationValueListener(this);
        this.gradientAdapter = new FilterAdapter(this.sourceBitmap, AppConstants.gradients, new VisibilityModeListener(this), beauty.shop.hair.color.changer.different.hair.colors.R.color.bg_main4, beauty.shop.hair.color.changer.different.hair.colors.R.color.red_main, this.sizeLimit, true, this.activity, 21);
        this.gradientAdapter.listener = new ModeSelectListener(this);

        // Each list needs its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        textureRecyclerView.setLayoutManager(layoutManager);
        textureRecyclerView.setAdapter(textureAdapter);
        textureRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        overlayRecyclerView.setLayoutManager(layoutManager1);
        overlayRecyclerView.setAdapter(overlayAdapter);
        overlayRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        gradientRecyclerView.setLayoutManager(layoutManager2);
        gradientRecyclerView.setAdapter(gradientAdapter);
        gradientRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Highlights are restored from parameter: the texture index and the overlay index,
        // the same fields MaskTask reads.
        textureAdapter.selectItem(parameter.textureIndex);
        overlayAdapter.selectItem(parameter.overlayIndex);
        gradientAdapter.selectItem(this.selectedIndex);


        // OVERLAY mode makes the gradient drawn in applyMask blend with the picture beneath it
        // instead of covering it.
        this.overlayPaint.setFilterBitmap(true);
        this.overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        hueFilter = new GPUImage(activity);
        this.blendHelper = new GPUImageHueFilter();

        getResources().getDimension(R.dimen.thumb_save_size);

        // Tints all four seek bars before their listeners are attached; each listener receives
        // this fragment so it can reach the shared state.
        AppUtils.tintSeekBar(activity, skTransparent);
        AppUtils.tintSeekBar(activity, skbOpacity);
        AppUtils.tintSeekBar(activity, skbHue);
        AppUtils.tintSeekBar(activity, skTexture);


        skTexture.setOnSeekBarChangeListener(new LowOpacitySeekListener(this));
        this.llOverlay.setVisibility(View.INVISIBLE);
        this.llTexture.setVisibility(View.INVISIBLE);

        skTransparent.setOnSeekBarChangeListener(new HighOpacitySeekListener(this));
        this.skbOpacity.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        skbHue.setOnSeekBarChangeListener(new HueSeekListener(this));


        // Three columns fit the three menu entries in a single row, and selecting 0 starts with
        // the first entry highlighted.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.getActivity(), 3);
        rcvMenu.setLayoutManager(mLayoutManager);
        rcvMenu.setHasFixedSize(true);

        menuItems = new ArrayList<>();
        menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, getString(R.string.light)));
        menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, getString(R.string.texture)));
        menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.bg_transparent, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.color_gradient)));

        menuAdapter = new EditToolAdapter(menuItems, getActivity());
        menuAdapter.listener = menuListener;
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectItem(0);

    }

    @Override
    public void initData() {
    }

    /**
     * Maps an overlay index to the mode used by drawOverlay: index 2 gives 2, so the overlay is
     * drawn without a transfer mode, and any other index gives 1, so it is drawn in SCREEN mode.
     * For example, index 5 returns 1.
     */
    public static int getBlendMode(int maskResId) {
        if (maskResId == 2) {
            return 2;
        }
        return 1;
    }



    public long lastTimestamp = 0;

    /**
     * Passed to every new EraserFragment; the callback holds a reference back to this fragment.
     */
    public EraserFragment.EraserListener eraserListener = new EraserCallback();

    public class EraserCallback implements EraserFragment.EraserListener {
        public final MaskFragment fragment = MaskFragment.this;
    }

    /**
     * Starts a new MaskTask unless the current one reports status 2, so repeated taps do not stack
     * renders while that status holds. Any exception thrown while starting the task is swallowed,
     * and the previous result then stays on screen.
     */
    public void runMaskTask() {
        if (this.maskTask == null || this.maskTask.status != 2) {
            MaskTask task = this.maskTask = new MaskTask();
            try {
                task.execute(new Void[0]);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Syncs the list highlights with parameter and then renders again. The null checks let it run
     * before setupViews has built the adapters.
     */
    public void refreshAdapters() {


        if (textureAdapter != null)
            textureAdapter.selectItem(parameter.textureIndex);
        if (overlayAdapter != null)
            overlayAdapter.selectItem(parameter.overlayIndex);
        
        runMaskTask();

    }

    public class CanvasView extends View {
        public CanvasView(Context context) {
            super(context);
        }

        /**
         * Draws in bitmap coordinates through viewMatrix and falls back to sourceBitmap until a
         * result exists. Locking on the fragment keeps it from reading maskBitmap while MaskTask
         * or applyMask is rewriting it, because both hold the same monitor.
         */
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.setMatrix(MaskFragment.this.viewMatrix);
            synchronized (MaskFragment.this) {
            if (MaskFragment.this.maskBitmap != null) {
                canvas.drawBitmap(MaskFragment.this.maskBitmap, 0.0F, 0.0F, null);
            } else {
                canvas.drawBitmap(MaskFragment.this.sourceBitmap, 0.0F, 0.0F, null);
            }
            }

        }
    }

    public class MaskTask extends BaseTask {

        public MaskTask() {
            super();
            new Matrix();
            new Paint(2);
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Runs with the fragment's monitor held, so onDraw and applyMask wait until the render
         * finishes. It resets maskBitmap from sourceBitmap, then draws the overlay, then the
         * texture, and checks isAdded between steps so a detached fragment stops early.
         */
        @Override
        public Object doInBackground(Object[] params) {
            synchronized (MaskFragment.this) {
            if (isAdded()) {

                if (maskBitmap == null) {
                    maskBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    Canvas canvas1 = new Canvas(maskBitmap);
                    canvas1.drawBitmap(sourceBitmap, 0.0F, 0.0F, new Paint());
                }

                if (!isAdded()) {
                    future.cancel(true);
                } else {

                    Bitmap target = MaskFragment.this.maskBitmap;

                    int overlayIndex = MaskFragment.this.parameter.overlayIndex;
                    Bitmap overlay;

                    // load the selected overlay as ARGB_8888, rotated to the view orientation
                    if (isAdded()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Samples at full size when more than 1.024E07 is reported as available,
                        // otherwise at half width and half height, which cuts pixel memory to a
                        // quarter.
                        options.inSampleSize = AppUtils.getAvailableMemory() > 1.024E07 ? 1 : 2;
                        // Overlay index 0, and any index outside AppConstants.overlays, mean that
                        // no overlay is drawn.
                        if (overlayIndex > 0 && overlayIndex < AppConstants.overlays.length) {
                            overlay = BitmapFactory.decodeResource(activity.getResources(), AppConstants.overlays[overlayIndex], options);
                            // Converting keeps every later draw in ARGB_8888; the old bitmap is
                            // recycled only when copy returned a distinct object.
                            if (overlay.getConfig() != Bitmap.Config.ARGB_8888) {
                                Bitmap converted = overlay.copy(Bitmap.Config.ARGB_8888, false);
                                if (converted != overlay) {
                                    overlay.recycle();
                                }
                                overlay = converted;
                            }
                            int width = overlay.getWidth();
                            int height = overlay.getHeight();
                            // Rotates the overlay 90 degrees only when its orientation differs
                            // from the picture's (one is landscape, the other portrait). When
                            // bitmapWidth equals bitmapHeight, or the overlay is square, it is left as
                            // decoded.
                            if (bitmapWidth > bitmapHeight && height < width || bitmapWidth < bitmapHeight && height > width) {
                                Matrix rotation = new Matrix();
                                rotation.postRotate(90.0F);
                                Bitmap rotated = Bitmap.createBitmap(overlay, 0, 0, overlay.getWidth(), overlay.getHeight(), rotation, true);
                                if (rotated != overlay) {
                                    overlay.recycle();
                                }
                                overlay = rotated;
                            }
                        } else {
                            overlay = null;
                        }
                    } else {
                        overlay = null;
                    }

                    if (overlay != null && !overlay.isRecycled()) {
                        // Passes false, so drawOverlay scales uniformly to cover the target. For a
                        // 1000x800 target and a 500x500 overlay the factors are 2 and 1.6; the
                        // larger, 2, makes the overlay 1000x1000, and the bottom 200 rows fall
                        // outside the target.
                        MaskFragment.this.drawOverlay(overlay, target, getBlendMode(MaskFragment.this.parameter.overlayIndex), false);
                    }


                    int textureIndex = MaskFragment.this.parameter.textureIndex;

                    // Texture index 0 means no texture, so only the overlay result remains.
                    if (textureIndex != 0 && isAdded()) {

                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;

                        // textureModes picks the blend: 1 is MULTIPLY, 2 is OVERLAY, and 0 or any
                        // other value keeps SCREEN. The shared multiplyPaint gets a new transfer
                        // mode on every run.
                        if (AppConstants.textureModes[textureIndex] == 1) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else if (AppConstants.textureModes[textureIndex] == 2) {
                            mode = PorterDuff.Mode.OVERLAY;
                        } else if (AppConstants.textureModes[textureIndex] == 0) {
                            mode = PorterDuff.Mode.SCREEN;
                        }
                        multiplyPaint.setXfermode(new PorterDuffXfermode(mode));
                        Matrix matrix = new Matrix();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (AppUtils.getAvailableMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), AppConstants.textures[textureIndex], options);
                        // Unlike the overlay, the texture is stretched on each axis separately to
                        // cover the target exactly; a 500x500 texture on a 1000x800 target scales
                        // by 2 and 1.6.
                        float scaleX = (float) target.getWidth() / (float) texture.getWidth();
                        float scaleY = (float) target.getHeight() / (float) texture.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(target);
                        matrix.postScale(scaleX, scaleY);
                        canvas.drawBitmap(texture, matrix, multiplyPaint);
                        // The decoded texture is used only for this one draw, so it is recycled
                        // right away to free memory.
                        if (target != texture) {
                            texture.recycle();
                        }
                    }


                    Canvas canvas1 = new Canvas(target);
                    canvas1.drawBitmap(target, 0.0F, 0.0F, new Paint());


                    return null;
                }
            }
            }

            return null;
        }

        /**
         * Redraws only while the fragment is still attached, because canvasView belongs to this
         * fragment's view tree.
         */
        @Override
        public void onPostExecute(Object result) {
            if (isAdded()) {
                MaskFragment.this.canvasView.invalidate();
            }
        }
    }

    /**
     * Maps seek bar progress 0 to 100 linearly onto from to to. For example, progress 25 with from
     * -1 and to 1 gives a range of 2 and returns -1 + 50 / 100 = -0.5.
     */
    public float progressToValue(int progress, float from, float to) {
        float range = (float) (to - from);

        return (float) (from) + (range * (float) progress) / 100.0f;
    }


    /**
     * Shared by drawOverlay calls; each call resets its transfer mode, so no setting carries over
     * from an earlier call.
     */
    public Paint blendPaint;

    @SuppressLint("NewApi")
    public void drawOverlay(Bitmap ogOverlay, Bitmap dstOverlay, int blendMode, boolean isGradient) {

        blendPaint.setFilterBitmap(true);
        // Mode 0 selects OVERLAY, mode 2 clears the transfer mode for a plain draw, and any other
        // value selects SCREEN; getBlendMode itself only returns 1 or 2.
        PorterDuff.Mode mode = blendMode == 0 ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN;
        blendPaint.setXfermode(blendMode == 2 ? null : new PorterDuffXfermode(mode));

        Matrix mat = new Matrix();
        float scaleWidth = ((float) dstOverlay.getWidth()) / (float) ogOverlay.getWidth();
        float scaleHeight = ((float) dstOverlay.getHeight()) / (float) ogOverlay.getHeight();
        mat.reset();
        Canvas c = new Canvas(dstOverlay);

        // Gradients are stretched to fill the target exactly; other overlays use the larger of the
        // two factors, so they cover the target while keeping their aspect ratio, and are drawn
        // from the top-left corner.
        if (isGradient)
            mat.postScale(scaleWidth, scaleHeight);
        else {
            float ratio = Math.max(scaleWidth, scaleHeight);
            mat.postScale(ratio, ratio);
        }
        c.drawBitmap(ogOverlay, mat, blendPaint);
    }

    public class MenuPageListener implements EditToolAdapter.ItemSelectionListener {

        public MenuPageListener() {
        }

        /**
         * Shows one panel and hides the others; indices other than 0 to 2 change nothing. Entry 1
         * also resets textureIndex to 0, so opening the texture panel starts with no texture.
         * Entry 2 leaves supportFooter as it was.
         */
        @Override
        public void onItemSelected(int index) {
            switch (index) {
                case 0:
                    if (overlayAdapter != null) {
                        supportFooter.setVisibility(View.GONE);
                        llGradient.setVisibility(View.GONE);
                        llOverlay.setVisibility(View.VISIBLE);
                        llTexture.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (textureAdapter != null) {
                        parameter.textureIndex = 0;
                        supportFooter.setVisibility(View.GONE);
                        llGradient.setVisibility(View.GONE);
                        llOverlay.setVisibility(View.GONE);
                        llTexture.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2:
                    llTexture.setVisibility(View.GONE);
                    llOverlay.setVisibility(View.GONE);
                    llGradient.setVisibility(View.VISIBLE);
                    break;


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public Paint multiplyPaint;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same string key that setupViews reads, so parameter survives recreation of the
        // fragment.
        outState.putParcelable(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.effect_parameter_bundle_name), parameter);
        super.onSaveInstanceState(outState);
    }




    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.btnVertical, R.id.btnHorizontal,
            R.id.buttonCancel, R.id.buttonDone, R.id.buttonEraser})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // Pivots are the source centre, so a 800x600 picture turns about (400, 300);
                // post-concatenation stacks each tap on the earlier ones, and applyMask redraws at
                // once.
                transformMatrix.postRotate(-90, sourceBitmap.getWidth() / (float) 2, sourceBitmap.getHeight() / (float) 2);
                applyMask();
                break;
            case R.id.btnRight:
                transformMatrix.postRotate(90, sourceBitmap.getWidth() / (float) 2, sourceBitmap.getHeight() / (float) 2);
                applyMask();
                break;
            case R.id.btnVertical:
                // Scale factors of -1 mirror the gradient about the centre line; two taps on the
                // same button cancel out.
                transformMatrix.postScale(1, -1, sourceBitmap.getWidth() / (float) 2, sourceBitmap.getHeight() / (float) 2);
                applyMask();
                break;
            case R.id.btnHorizontal:
                transformMatrix.postScale(-1, 1, sourceBitmap.getWidth() / (float) 2, sourceBitmap.getHeight() / (float) 2);
                applyMask();
                break;


            case R.id.buttonCancel:
                ensureHost();
                break;

            case R.id.buttonDone:
                // With no result there is nothing to record, and the fragment just leaves. If the
                // host is not an EditActivity, the method returns without popping, so the panel
                // stays open.
                if (maskBitmap != null) {
                    if (!AppUtils.isEditActivity(activity))
                        return;
                    ((EditActivity) activity).pushHistory(maskBitmap);
                }
                activity.getSupportFragmentManager().popBackStack();
                break;

            case R.id.buttonEraser:

                // An eraser already added under this tag is reused: it gets the current maskPath
                // and is shown instead of being created again.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("eraserImageFragment");
                if (fragment instanceof EraserFragment) {
                    EraserFragment eraserFragment = (EraserFragment) fragment;
                    eraserFragment.maskPath = (maskPath);
                    FragmentTransaction transaction = ((EditActivity) activity).getSupportFragmentManager().beginTransaction();
                    transaction.show(eraserFragment);
                    transaction.commit();

                    return;
                }


                // The new eraser gets references to this fragment's maskBitmap, sourceBitmap and
                // viewMatrix. These are the same objects, so changes through either fragment are
                // seen by both. Its view copies maskPath, so it starts with the strokes kept so far.
                EraserFragment eraserFragment = new EraserFragment();

                Bundle arguments = new Bundle();
                eraserFragment.setArguments(arguments);
                eraserFragment.maskBitmap = maskBitmap;
                eraserFragment.maskPath = maskPath;
                eraserFragment.sourceBitmap = sourceBitmap;
                eraserFragment.transformMatrix = viewMatrix;

                eraserFragment.listener = eraserListener;
                ((EditActivity) activity).showFragment(eraserFragment, "eraserImageFragment");

                break;

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reacts to request 2334 with an OK result and data, and only once canvasView exists.
        // It opens the private file named temp and closes it at once; an IOException, including a
        // missing file, is only printed.
        if (requestCode == 2334 && resultCode == Activity.RESULT_OK && data != null && canvasView != null) {
            try {
                activity.openFileInput("temp").close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // redraws the result from the source image and the transformed gradient layer
    public final synchronized void applyMask() {
        if (maskBitmap == null) {
            maskBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int gradientIndex = this.selectedIndex;
        Bitmap gradientBitmap;
        if (isAdded()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The sample size shrinks the decoded gradient, since it is later rescaled to
            // maskBitmap's size anyway.
            options.inSampleSize = 3;
            // Gradient index 0, and any index outside AppConstants.gradients, leave only the source
            // in the result.
            if (gradientIndex > 0 && gradientIndex < AppConstants.gradients.length) {
                Bitmap decoded = BitmapFactory.decodeResource(activity.getResources(), AppConstants.gradients[gradientIndex], options);
                if (decoded.getConfig() != Bitmap.Config.ARGB_8888) {
                    Bitmap converted = decoded.copy(Bitmap.Config.ARGB_8888, false);
                    if (converted != decoded) {
                        decoded.recycle();
                    }
                    decoded = converted;
                }
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                if (bitmapWidth > bitmapHeight && height < width || bitmapWidth < bitmapHeight && height > width) {
                    Matrix rotation = new Matrix();
                    rotation.postRotate(90.0F);
                    gradientBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
                    if (gradientBitmap != decoded) {
                        decoded.recycle();
                    }
                } else {
                    gradientBitmap = decoded;
                }
            } else {
                gradientBitmap = null;
            }
        } else {
            gradientBitmap = null;
        }
        Bitmap layer = null;
        if (gradientBitmap != null) {
            // transformMatrix is applied first and the result is then stretched to maskBitmap's
            // size, so a 90-degree turn of a 300x200 gradient gives 200x300 before the stretch.
            layer = Bitmap.createScaledBitmap(Bitmap.createBitmap(gradientBitmap, 0, 0, gradientBitmap.getWidth(),
                    gradientBitmap.getHeight(), transformMatrix, true), maskBitmap.getWidth(), maskBitmap.getHeight(), true);
            if (maskPath != null && maskPaint != null) {
                new Canvas(layer).drawPath(maskPath, maskPaint);
            }
        }
        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
        if (layer != null) {
            // Progress 0 skips the GPU pass and draws the layer unfiltered.
            if (skbHue.getProgress() != 0) {
                hueFilter.setImage(layer);
                layer = hueFilter.getBitmapWithFilterApplied();
            }
            canvas.drawBitmap(layer, 0.0F, 0.0F, overlayPaint);
        }
        // The layer is rebuilt on every call, so it is recycled once drawn to keep repeated taps
        // from holding memory.
        if (layer != null && !layer.isRecycled()) {
            layer.recycle();
        }
        canvasView.invalidate();
    }


    public int sizeLimit;


    /**
     * Creates the three paints that setupViews, drawOverlay and MaskTask set up later; sizeLimit
     * must hold 1000 before setupViews passes it to the adapters.
     */
    public MaskFragment() {
        new Parameter();
        sizeLimit = 1000;
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        multiplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null instead of a view object; the presenter factory below does the same.
     */
    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

}
