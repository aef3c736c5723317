/*
 * Runs the image-effect screen inside the editor. A top grid menu picks one of five effect
 * families, and a horizontal list picks a preset within it. Choosing a family in FragmentHandler
 * sets currentMode, swaps the preset list and shows one of four previews: the shader GL view, the
 * focal blur view, the GPUImage image view or the motion view. Setup runs in stages: setupViews
 * builds the lists and adapters, then a delayed runnable creates the focal, preview and motion
 * views and opens the first family. On Done, the preview matching currentMode supplies the bitmap,
 * which is masked and handed back to EditActivity.
 */
package com.solvalor.newpiceditorrepo.ui.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.EditToolAdapter;
import app.base.BaseMvpFragment;
import app.base.BlurSeekBarListener;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.base.ThrottledSeekBarListener;
import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;
import app.ui.gesture.SpacingItemDecoration;
import app.constants.AppConstants;
import app.model.LabelData;
import app.model.TitleModel;
import app.background.canvas.FocalEffectView;
import app.background.canvas.ModeParams;
import app.effect.listener.AngleMotionListener;
import app.effect.listener.BitmapReadyCallback;
import app.effect.listener.BlurFocalListener;
import app.effect.listener.BlurRadiusSeekListener;
import app.effect.listener.BlurSeekListener;
import app.effect.listener.EffectFilterCallback;
import app.effect.listener.EffectStrengthListener;
import app.effect.listener.EffectTouchListener;
import app.effect.listener.FadeFocalListener;
import app.effect.listener.FadeFocalUserListener;
import app.effect.listener.FadeSeekListener;
import app.effect.listener.HardnessSeekListener;
import app.effect.listener.HideRcvMenuAction;
import app.effect.listener.HideRcvMenuRunnable;
import app.effect.listener.HideRcvMenuTask;
import app.effect.listener.HideReceiverMenuRunnable;
import app.effect.listener.IntensitySeekListener;
import app.effect.listener.OpenBlurClickListener;
import app.effect.listener.ResetEffectRunnable;
import app.effect.listener.ResetOwnerRunnable;
import app.effect.listener.SharpnessSeekListener;
import app.effect.listener.SizeSeekListener;
import app.effect.listener.StopOwnerRunnable;
import app.effect.listener.TranslateSeekListener;
import app.effect.listener.TypeEffectItemListener;
import app.effect.listener.TypeSelectListener;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class EffectFragment extends BaseMvpFragment implements MvpView {
    /**
     * Set by FragmentHandler from the menu position: position 0 gives 0, 1 gives 2, 2 gives 1, 3
     * gives 4 and 4 gives 5. onViewClicked reads it to decide which preview supplies the final
     * bitmap.
     */
    public int currentMode = 0;
    public static final String[] EFFECT_NAMES = new String[]{"RGB", "RB", "GB", "RG", "Negative", "Swirl", "Pixel", "Emboss", "Sepia",
            "Bulge", "Cross", "glitch", "neon", "droste", "scanline", "redpaper", "colortint", "TVVHS"};
    public static final String[] FILTER_NAMES = new String[]{"RGB", "RB", "GB", "RG", "Negative", "Swirl", "Pixel", "Emboss", "Sepia",
            "Bulge", "glitch", "neon", "scanline", "redpaper", "colortint", "TVVHS"};
    public ArrayList<TitleModel> basicEffects = new ArrayList<>();
    public ArrayList<TitleModel> blurEffects = new ArrayList<>();
    public ArrayList<TitleModel> distortEffects = new ArrayList<>();
    public ArrayList<TitleModel> artEffects = new ArrayList<>();
    public ArrayList<TitleModel> allEffects = new ArrayList<>();
    /**
     * Indexes into AppConstants.FILTER_CONFIGS. Entries here get "BT" labels, and
     * selectFilterByIndex reads them in this array order, so list position 1 maps to config 5.
     */
    public int[] hiddenIndexes = new int[]{2, 5, 7, 8, 18, 4};
    /**
     * After setupViews filters it, this holds the FILTER_CONFIGS indexes behind each "FT" label in
     * basicEffects, position for position, and selectMenuFilter reads it.
     */
    public List<Integer> menuIndexes = new ArrayList<>();
    public EditToolAdapter menuAdapter;
    public TypeEffectAdapter.ItemListener itemClickListener;
    /**
     * Each of these has its valueLabel pointed at tvCount1_1 just before it is attached to sk1_1,
     * so the single support bar's counter follows whichever listener is active.
     */
    public ValueSeekBarListener eraseAmountListener, filterAmountListener, motionAmountListener, gpuAmountListener;
    public BlurSeekBarListener blurListener;
    public ThrottledSeekBarListener
            focalSizeListener, hardnessListener, motionListener, fadeListener, angleListener,
            strengthListener, radialListener, distortListener, pixelListener;
    public String currentFilterName;
    public GPUImage gpuFilterHelper, secondGpuHelper;
    public List<LabelData> menuItems;
    public FragmentActivity activity;
    public TypeEffectAdapter filterAdapter;
    /**
     * Receives menu selections from menuAdapter. The delayed setup runnable also calls it directly
     * to open the starting family.
     */
    public EditToolAdapter.ItemSelectionListener effectListener = new FragmentHandler();
    public FocalEffectView previewView;
    public FocalEffectView focalView;
    public ModeParams motionView;
    public ModeParams secondMotionView;
    public ImageGLSurfaceView tempGLView;
    public Bitmap maskBitmap, scaledBitmap, sourceBitmap;
    /**
     * Display size in pixels, read inside the delayed setup runnable and used to fit the focal and
     * motion views to the screen.
     */
    public int screenWidth, screenHeight;
    /**
     * Chooses how onViewClicked returns a finished bitmap: 16 and 32 go to sticker calls on
     * EditActivity, and any other value pushes history.
     */
    public int saveMode;
    public Handler handler = new Handler();
    /**
     * viewState starts at -1 and becomes 0 the first time hideAllPreviews runs. defaultAmount is
     * the translate value given to motionView when it is created.
     */
    public int defaultAmount = 25, viewState = -1;
    public String lastFilterName = "";

    @BindView(R.id.btnEraser)
    public ImageButton btnEraser;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.gpuImage)
    public ImageView gpuImage;
    @BindView(R.id.layoutSupport1)
    public LinearLayout layoutSupport1;
    @BindView(R.id.layoutSupport2)
    public LinearLayout layoutSupport2;
    @BindView(R.id.layoutSupport3)
    public LinearLayout layoutSupport3;
    @BindView(R.id.layoutSupport4)
    public LinearLayout layoutSupport4;
    @BindView(R.id.mImageGLView)
    public ImageGLSurfaceView mImageGLView;
    @BindView(R.id.rcvFilter)
    public RecyclerView rcvFilter;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.sk1_1)
    public SeekBar sk1_1;
    @BindView(R.id.sk2_1)
    public SeekBar sk2_1;
    @BindView(R.id.sk2_2)
    public SeekBar sk2_2;
    @BindView(R.id.sk3_1)
    public SeekBar sk3_1;
    @BindView(R.id.sk3_2)
    public SeekBar sk3_2;
    @BindView(R.id.sk3_3)
    public SeekBar sk3_3;
    @BindView(R.id.sk4_1)
    public SeekBar sk4_1;
    @BindView(R.id.sk4_2)
    public SeekBar sk4_2;
    @BindView(R.id.sk4_3)
    public SeekBar sk4_3;
    @BindView(R.id.sk4_4)
    public SeekBar sk4_4;
    @BindView(R.id.tv1_1)
    public TextView tv1_1;
    @BindView(R.id.tv2_1)
    public TextView tv2_1;
    @BindView(R.id.tv2_2)
    public TextView tv2_2;
    @BindView(R.id.tv3_1)
    public TextView tv3_1;
    @BindView(R.id.tv3_2)
    public TextView tv3_2;
    @BindView(R.id.tv3_3)
    public TextView tv3_3;
    @BindView(R.id.tv4_1)
    public TextView tv4_1;
    @BindView(R.id.tv4_2)
    public TextView tv4_2;
    @BindView(R.id.tv4_3)
    public TextView tv4_3;
    @BindView(R.id.tv4_4)
    public TextView tv4_4;
    @BindView(R.id.tvCount1_1)
    public TextView tvCount1_1;
    @BindView(R.id.tvCount2_1)
    public TextView tvCount2_1;
    @BindView(R.id.tvCount2_2)
    public TextView tvCount2_2;
    @BindView(R.id.tvCount3_1)
    public TextView tvCount3_1;
    @BindView(R.id.tvCount3_2)
    public TextView tvCount3_2;
    @BindView(R.id.tvCount3_3)
    public TextView tvCount3_3;
    @BindView(R.id.tvCount4_1)
    public TextView tvCount4_1;
    @BindView(R.id.tvCount4_2)
    public TextView tvCount4_2;
    @BindView(R.id.tvCount4_3)
    public TextView tvCount4_3;
    @BindView(R.id.tvCount4_4)
    public TextView tvCount4_4;
    @BindView(R.id.viewSupportShowing)
    public RelativeLayout viewSupportShowing;

    public EffectFragment() {
    }
    /**
     * Builds the fragment with an arguments bundle holding the two keys, each stored as null.
     */
    public static EffectFragment newInstance(String param1, String param2) {
        EffectFragment fragment = new EffectFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // menuMode is copied from EditActivity.toolType only when the host is an EditActivity.
        // Otherwise it stays 0, and setupViews then builds the full five-entry menu.
        activity = getActivity();
        if (activity instanceof EditActivity) {
            EditActivity activity1 = (EditActivity) this.activity;
            menuMode = (int) activity1.toolType;
        }
    }
    public GPUImageSobelEdgeDetectionFilter focalHelper = new GPUImageSobelEdgeDetectionFilter();
    public GPUImage3x3ConvolutionFilter matrixHelper = new GPUImage3x3ConvolutionFilter();
    public GPUImageEmbossFilter paramHelper = new GPUImageEmbossFilter();
    public GPUImagePosterizeFilter glowHelper = new GPUImagePosterizeFilter();
    public GPUImageHighlightShadowFilter sizeHelper = new GPUImageHighlightShadowFilter();
    public GPUImageSketchFilter hardnessHelper = new GPUImageSketchFilter();

    public GPUImageSharpenFilter blurHelper = new GPUImageSharpenFilter();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect;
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
    public void initViews() {

    }
    @Override
    public void bindListeners() {

    }
    /**
     * Maps a 0–100 progress linearly onto [minOutput, maxOutput]. For example, (50, 0, 25) gives
     * 25 * 50 / 100 + 0 = 12.5, and (25, 1, 300) gives 299 * 0.25 + 1 = 75.75. Values outside
     * 0–100 fall outside the range, since nothing clamps them.
     */
    public float mapProgress(int progress, float minOutput, float maxOutput) {
        return (maxOutput - minOutput) * progress / 100.0f + minOutput;
    }
    /**
     * Draws sourceImage onto a canvas sized to maskBitmap, then draws the mask with DST_IN. That
     * keeps the drawn pixels only where the mask is opaque, scaled by the mask's alpha. The output
     * takes the mask's size and config, so sourceImage is drawn unscaled from the top-left corner.
     * maskBitmap must already be set by setSourceBitmap.
     */
    public final Bitmap applyMask(Bitmap sourceImage) {
        Bitmap maskedResult = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
        Canvas canvas = new Canvas(maskedResult);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(sourceImage, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return maskedResult;
    }
    /**
     * The mask is built from the incoming bitmap, so the alpha of the original image limits every
     * result that applyMask produces. Call this before setupViews, which reads sourceBitmap.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        maskBitmap = Bitmap.createBitmap(bitmap);
    }
    /**
     * Puts the blur slider at 50 and gives focalView the matching blur, mapProgress(50, 0, 25) =
     * 12.5. focalView must already exist, so this only works after the delayed setup runnable.
     */
    public final void showBlurSupport() {
        showSupportBar("Blur", blurListener, 50);
        focalView.setBlur(mapProgress(50, 0, 25));
    }
    /**
     * Looks up the config through hiddenIndexes. Position 0, for example, reads FILTER_CONFIGS[2].
     * The GL view's intensity is then set to 0.25.
     */
    public final void selectFilterByIndex(int position) {
        currentFilterName = AppConstants.FILTER_CONFIGS[hiddenIndexes[position]];
        mImageGLView.setFilterWithConfig(currentFilterName);
        mImageGLView.setFilterIntensity(25 / 100.0f);
    }
    /**
     * Looks up the config through menuIndexes, so FT label n uses FILTER_CONFIGS[menuIndexes.get(n
     * - 1)]. The intensity starts at 0.7.
     */
    public final void selectMenuFilter(int position) {
        currentFilterName = AppConstants.FILTER_CONFIGS[menuIndexes.get(position)];
        mImageGLView.setFilterWithConfig(currentFilterName);
        mImageGLView.setFilterIntensity(70 / 100.0f);
    }
    /**
     * The GL view is released before its surface is paused. onResume only resumes the surface.
     */
    @Override
    public void onPause() {
        super.onPause();
        mImageGLView.release();
        mImageGLView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mImageGLView.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clears every runnable still queued on this handler, including the 200 ms setup runnable,
        // so none of them touch views after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (gpuFilterHelper != null) {
            gpuFilterHelper = null;
        }
    }
    /**
     * Only the first support row is shown. The other three rows stay as hideSupportLayouts left
     * them.
     */
    public final void showSupportBar(String label, SeekBar.OnSeekBarChangeListener listener, int defaultValue) {
        layoutSupport1.setVisibility(View.VISIBLE);
        tv1_1.setText(label);
        // The listener is attached before setProgress. If the value changes, SeekBar reports it to
        // this listener with fromUser false, and the counter text is then set directly.
        sk1_1.setOnSeekBarChangeListener(listener);
        sk1_1.setProgress(defaultValue);
        tvCount1_1.setText(defaultValue + "");
    }

    /**
     * Uses INVISIBLE rather than GONE, so the four support rows keep their space in the layout.
     */
    public final void hideSupportLayouts() {
        layoutSupport1.setVisibility(View.INVISIBLE);
        layoutSupport2.setVisibility(View.INVISIBLE);
        layoutSupport3.setVisibility(View.INVISIBLE);
        layoutSupport4.setVisibility(View.INVISIBLE);
    }
    public int menuMode = 0;
    /**
     * Used only in single-tool modes, where the delayed setup calls it after opening the family.
     */
    public final void adjustSupportMargins() {
        // 40 dp converted to pixels. At a density of 2.0 this is 80 px of top margin for the
        // preset list.
        int pixelValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        if (rcvFilter.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rcvFilter.getLayoutParams()).setMargins(0, pixelValue, 0, 0);
            rcvFilter.requestLayout();
        }

        // A negative bottom margin of 30 dp (60 px at density 2.0) lets the support panel extend
        // below its parent's bottom edge.
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        if (viewSupportShowing.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) viewSupportShowing.getLayoutParams()).setMargins(0, 0, 0, -bottomMargin);
            viewSupportShowing.requestLayout();
        }
    }
    /**
     * Runs while the view is bound, before the views created in the delayed runnable exist.
     * Anything here that needs focalView, motionView or previewView has to wait for that runnable.
     */
    @Override
    public void setupViews() {
        artEffects.add(new TitleModel("sharpness"));
        artEffects.add(new TitleModel("SED"));
        artEffects.add(new TitleModel("Emboss"));
        artEffects.add(new TitleModel("Posterize"));
        artEffects.add(new TitleModel("Grouped"));
        artEffects.add(new TitleModel("HS"));
        artEffects.add(new TitleModel("Lookup"));
        artEffects.add(new TitleModel("CGA"));
        artEffects.add(new TitleModel("Kuwahara"));
        artEffects.add(new TitleModel("Sketch"));
        artEffects.add(new TitleModel("Toon"));
        artEffects.add(new TitleModel("Smooth Toon"));
        artEffects.add(new TitleModel("Laplacian"));
        distortEffects.add(new TitleModel("Blur"));
        distortEffects.add(new TitleModel("Radial"));
        distortEffects.add(new TitleModel("Motion"));
        distortEffects.add(new TitleModel("Focal"));
        // Each listener receives this fragment, so the slider callbacks work on its fields and
        // views.
        blurListener = new EffectTouchListener(this);
        focalSizeListener = new BlurRadiusSeekListener(this);
        hardnessListener = new FadeFocalUserListener(this);
        motionListener = new FadeFocalListener(this);
        fadeListener = new EffectStrengthListener(this);
        angleListener = new AngleMotionListener(this);
        strengthListener = new BlurFocalListener(this);
        radialListener = new SizeSeekListener(this);
        distortListener = new HardnessSeekListener(this);
        pixelListener = new FadeSeekListener(this);
        itemClickListener = new TypeEffectItemListener(this);
        eraseAmountListener = new BlurSeekListener(this);
        filterAmountListener = new IntensitySeekListener(this);
        motionAmountListener = new TranslateSeekListener(this);
        gpuAmountListener = new SharpnessSeekListener(this);
        // Five columns, which matches the five family entries of the full menu.
        rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        rcvMenu.setHasFixedSize(true);
        menuItems = new ArrayList<>();

        // The values 2042–2045 each give a one-entry menu: beauty, blur, art or glitch. Each also
        // posts a menu-handling task after 200 ms, on a separate Handler that onDestroyView does
        // not clear.
        if (menuMode == 2045) {
            LabelData item = new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.glitch));
            menuItems.add(item);

            Handler handler2 = new Handler();
            handler2.postDelayed(new HideRcvMenuTask(this), 200);
        } else if (menuMode == 2042) {
            LabelData item = new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.beauty));
            menuItems.add(item);

            Handler handler2 = new Handler();
            handler2.postDelayed(new HideReceiverMenuRunnable(this), 200);
        } else if (menuMode == 2043) {
            LabelData item = new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.blur));
            menuItems.add(item);

            Handler handler2 = new Handler();
            handler2.postDelayed(new HideRcvMenuRunnable(this), 200);
        } else if (menuMode == 2044) {
            LabelData item = new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.art));
            menuItems.add(item);

            Handler handler2 = new Handler();
            handler2.postDelayed(new HideRcvMenuAction(this), 200);
        } else {
            menuItems.add(new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.filter)));
            menuItems.add(new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.beauty)));
            menuItems.add(new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.blur)));
            menuItems.add(new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.art)));
            menuItems.add(new LabelData(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.glitch)));
        }
        menuAdapter = new EditToolAdapter(menuItems, getActivity());
        menuAdapter.listener = effectListener;
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectItem(0);

        // For each config index, one "BT n" label is added if the index appears in hiddenIndexes.
        // Every index is also added to menuIndexes, which starts as 0 to FILTER_CONFIGS.length -
        // 1.
        for (int i = 0; i < AppConstants.FILTER_CONFIGS.length; i++) {
            for (int i1 = 0; i1 < hiddenIndexes.length; i1++) {
                if (i == hiddenIndexes[i1]) {
                    blurEffects.add(new TitleModel("BT " + (blurEffects.size() + 1)));
                }
            }
            menuIndexes.add(i);
        }
        // remove(int) removes by position, and the list shifts after each removal. Starting from
        // [0, 1, 2, ...], positions 0 to 5 remove the values 0, 2, 4, 6, 8 and 10, leaving [1, 3,
        // 5, 7, 9, 11, 12, ...].
        for (int i1 = 0; i1 < hiddenIndexes.length; i1++) {
            menuIndexes.remove(i1);
        }
        // removes by position, from the highest position down
        List<Integer> toDelete = Arrays.asList(0, 4, 5, 6, 9, 10, 11, 12, 14, 16, 17, 20, 21, 22, 23, 56, 57, 65, 72);
        // Going from the highest position down keeps the lower positions from shifting before they
        // are removed. The list needs more than 72 entries at this point, or the call throws
        // IndexOutOfBoundsException.
        for (int i = toDelete.size() - 1; i >= 0; i--) {
            menuIndexes.remove(toDelete.get(i).intValue());
        }
        // One "FT n" label per remaining entry, so adapter position n - 1 and menuIndexes.get(n -
        // 1) always line up for selectMenuFilter.
        for (int i = 0; i < menuIndexes.size(); i++) {
            basicEffects.add(new TitleModel("FT " + (i + 1)));
        }
        tempGLView = new ImageGLSurfaceView(getContext(), null);
        tempGLView.setImageBitmap(scaledBitmap);

        mImageGLView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        mImageGLView.setSurfaceCreatedCallback(new EffectFilterCallback(this));

        gpuImage.setImageBitmap(sourceBitmap);
        // gpuFilterHelper works on the full-size sourceBitmap. In mode 4 its filtered output
        // becomes the Done result.
        gpuFilterHelper = new GPUImage(getContext());
        gpuFilterHelper.setImage(sourceBitmap);
        secondGpuHelper = new GPUImage(getContext());
        secondGpuHelper.setImage(scaledBitmap);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        rcvFilter.setLayoutManager(layoutManager);
        rcvFilter.setHasFixedSize(true);
        rcvFilter.setItemViewCacheSize(16);
        rcvFilter.addItemDecoration(new SpacingItemDecoration(10, true));
        // The preset adapter starts on basicEffects. FragmentHandler swaps its items for each
        // family.
        filterAdapter = new TypeEffectAdapter(getActivity(), basicEffects, null, itemClickListener);
        filterAdapter.listener = new TypeSelectListener(this);
        rcvFilter.setAdapter(filterAdapter);
        // Moves the highlight to item 0 and refreshes both the old and the new positions so both
        // rows redraw.
        filterAdapter.previousPosition = filterAdapter.selectedPosition;
        filterAdapter.selectedPosition = 0;
        filterAdapter.notifyItemChanged(0);
        filterAdapter.notifyItemChanged(filterAdapter.previousPosition);
        hideSupportLayouts();

        // Delayed by 200 ms so that layout and the GL surface callbacks can run first. Everything
        // that depends on screen size or on focalView and motionView is created here.
        this.handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                screenWidth = getResources().getDisplayMetrics().widthPixels;
                screenHeight = getResources().getDisplayMetrics().heightPixels;
                rootView.getHeight();

                // 156 dp is taken off the screen height, so the focal and motion views fit the
                // area above the bottom controls.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, getResources().getDisplayMetrics());
                focalView = new FocalEffectView(getContext(), sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                focalView.setMatrixSetup(AppUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - px)));
                focalView.setVisibility(View.INVISIBLE);
                rootView.addView(focalView);

                // Quarter size with integer division: 2000 × 1600 becomes 500 × 400, and 1001 wide
                // becomes 250.
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 4, sourceBitmap.getHeight() / 4, false);
                previewView = new FocalEffectView(getContext(), scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                previewView.setMatrixSetup(new Matrix());
                // Preview defaults traced through mapProgress: blur focal 0.002, size 75.75,
                // hardness 25, fade 255 and ratio 0.25.
                previewView.setBlurFocal(mapProgress(100, 0, 0.002f));
                previewView.setSizeFocal(mapProgress(25, 1.0f, 300.0f));
                previewView.setHardness(mapProgress(25, 0, 100.0f));
                previewView.setFadeFocal(mapProgress(100, 0, 255.0f));
                previewView.ratio = mapProgress(25, 0, 1.0f);
                previewView.update();

                // A progress of 0 always yields the lower bound, so the angle is 0 whatever
                // focalView's distance is.
                previewView.setAngleMotion(mapProgress(0, 0.0f, focalView.getDistanceMotion() / 2.0f));
                previewView.setFadeFocal(mapProgress(100, 0, 255.0f));
                previewView.setValueBlurRadius(mapProgress(100, 0, 0.1f));
                previewView.setFadeFocal(mapProgress(100, 0, 255.0f));
                previewView.setBlur(mapProgress(50, 0, 25.0f));

                // allEffects fills the preset list for the fifth family (mode 5). It is built here
                // because that family is only opened after this point.
                for (int i = 0; i < FILTER_NAMES.length; i++) {
                    allEffects.add(new TitleModel(FILTER_NAMES[i]));
                }
                // Like focalView, motionView is fitted to the screen minus 156 dp. It is added
                // hidden until its family is chosen.
                motionView = new ModeParams(getContext(), sourceBitmap);
                motionView.setSetUpMatrix(AppUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - px)));
                motionView.setTranslateValues(defaultAmount);
                rootView.addView(motionView);
                motionView.setVisibility(View.INVISIBLE);

                // Maps the single-tool modes to FragmentHandler's family positions: 2042 to 1,
                // 2043 to 2, 2044 to 3 and 2045 to 4. Those cases switch on this value, not on the
                // one-entry menu's own position.
                int menuModeOffset = 0;
                if (menuMode == 2042) {
                    menuModeOffset = 1;
                } else if (menuMode == 2043) {
                    menuModeOffset = 2;
                } else if (menuMode == 2044) {
                    menuModeOffset = 3;
                } else if (menuMode == 2045) {
                    menuModeOffset = 4;
                } else {
                    // The full menu opens the first family and returns early, so
                    // adjustSupportMargins runs only in single-tool modes.
                    effectListener.onItemSelected(0);
                    return;
                }
                effectListener.onItemSelected(menuModeOffset);
                adjustSupportMargins();
            }
        }, 200);
        mImageGLView.setVisibility(View.VISIBLE);
        handler.post(new ResetEffectRunnable(this));

        btnEraser.setOnClickListener(new OpenBlurClickListener(this));
    }
    /**
     * Cancel defers to ensureHost. Done collects the result from the active preview.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        Bitmap finalBitmap = null;
        switch (view.getId()) {
            case R.id.buttonCancel: {
                ensureHost();
            }
            break;
            case R.id.buttonDone:

                // Each mode reads the preview it showed: focalView for mode 1, the GL view for
                // modes 0 and 2, motionView for mode 5 and gpuFilterHelper for mode 4.
                if (currentMode == 1) {
                    finalBitmap = focalView.getBitmap();
                } else if (currentMode == 2 || currentMode == 0) {
                    // the GL view produces its bitmap on the render thread
                    mImageGLView.getResultBitmap(new BitmapReadyCallback(this));
                    return;
                } else if (currentMode == 5) {
                    finalBitmap = motionView.getResultBitmap();
                } else if (currentMode == 4) {
                    finalBitmap = gpuFilterHelper.getBitmapWithFilterApplied();
                }
                // The result is always masked by the source's alpha before it is returned, so it
                // matches maskBitmap's size.
                finalBitmap = applyMask(finalBitmap);
                // saveMode 16 and 32 return the result through different EditActivity calls;
                // any other mode replaces the current bitmap. The toast appears only when the
                // host is not an EditActivity.
                if (saveMode == 16) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).replaceStickerBitmap(finalBitmap, this);
                        return;
                    }
                } else if (saveMode == 32) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).attachStickerFragment(finalBitmap, this);
                        return;
                    }
                } else if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(finalBitmap);
                    getActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();

                break;
        }
    }
    /**
     * Each family case repeats the same steps. It swaps the adapter's items, attaches a slider
     * listener, sets currentMode, hides every preview and then shows only the preview for that
     * family.
     */
    public class FragmentHandler implements EditToolAdapter.ItemSelectionListener {
        public final EffectFragment fragment = EffectFragment.this;

        @Override
        public void onItemSelected(int position) {
            // Each family switch resets the preset highlight to item 0 and redraws both the old
            // and the new row.
            filterAdapter.previousPosition = filterAdapter.selectedPosition;
            filterAdapter.selectedPosition = 0;
            filterAdapter.notifyItemChanged(0);
            filterAdapter.notifyItemChanged(filterAdapter.previousPosition);
            // The eraser button appears only for family 2, whose click listener is attached in
            // setupViews.
            btnEraser.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            switch (position) {
                // Filter family: FT presets, shader GL preview, slider starting at 25.
                case 0:
                    filterAdapter.items = basicEffects;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    filterAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", filterAmountListener, 25);
                    handler.post(new StopOwnerRunnable(FragmentHandler.this));
                    currentMode = 0;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    filterAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", filterAmountListener, 25);
                    break;
                // Second family: BT presets on the GL preview, slider starting at 70, with
                // currentMode set to 2.
                case 1:
                    filterAdapter.items = blurEffects;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    eraseAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", eraseAmountListener, 70);
                    handler.post(new ResetOwnerRunnable(FragmentHandler.this));
                    currentMode = 2;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    eraseAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", eraseAmountListener, 70);
                    break;
                // Distort family: focal blur preview with the blur slider at 50. It needs
                // focalView, so it can run only after the delayed setup.
                case 2:
                    filterAdapter.items = distortEffects;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    showBlurSupport();
                    currentMode = 1;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    focalView.setVisibility(View.VISIBLE);
                    showBlurSupport();
                    break;
                // Art family: the GPUImage preview on gpuImage is shown, and Done reads
                // gpuFilterHelper.
                case 3:
                    filterAdapter.items = artEffects;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    gpuAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", gpuAmountListener, 50);
                    hideSupportLayouts();
                    currentMode = 4;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    gpuImage.setVisibility(View.VISIBLE);
                    break;
                // Fifth family: motionView preview, with allEffects as presets and the slider
                // starting at 25.
                case 4:
                    hideAllPreviews(EffectFragment.this);
                    motionAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", motionAmountListener, 25);
                    hideSupportLayouts();
                    motionView.setVisibility(View.VISIBLE);

                    filterAdapter.items = allEffects;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    currentMode = 5;
                    motionAmountListener.valueLabel = tvCount1_1;
                    showSupportBar("Amount", motionAmountListener, 25);
                    break;
            }
        }
    }
    /**
     * Hides all four previews and sets viewState to 0. It dereferences focalView and motionView,
     * so it can run only after the delayed setup runnable has created them.
     */
    public static void hideAllPreviews(EffectFragment fragment) {
        fragment.focalView.setVisibility(View.INVISIBLE);
        fragment.mImageGLView.setVisibility(View.INVISIBLE);
        fragment.motionView.setVisibility(View.INVISIBLE);
        fragment.gpuImage.setVisibility(View.INVISIBLE);
        fragment.viewState = 0;
    }
}
