/*
 * Lets the user apply eight GPUImage colour adjustments to a bitmap and hands the result back to
 * EditActivity. Each adjustment keeps its slider value in adjustValues, and selectedIndex marks
 * the one being edited. Picking a menu item calls applyFiltersUpTo, which bakes every other
 * adjustment into previewBitmap. buildFilteredBitmap then applies only the selected adjustment on
 * top of that preview. On Done, the output is clipped to maskBitmap's alpha with DST_IN and routed
 * by callerType. setSourceBitmap must run before setupViews, because setupViews builds the first
 * preview from sourceBitmap.
 */
package com.solvalor.newpiceditorrepo.ui.adjust;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.EditToolAdapter;
import app.background.seekbar.SeekBarChangeAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;
import app.model.LabelData;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import java.util.ArrayList;
import java.util.List;

public class AdjustFragment extends BaseMvpFragment implements MvpView {
    /**
     * Position of the adjustment being edited: 0 to 7 follow the order of adjustValues and of the
     * filter branches. After a reset it is -100, which no branch in buildFilteredBitmap matches,
     * so that method returns a plain copy of sourceBitmap. The adjustValues slots hold slider
     * positions and are cast to int before conversion.
     */
    public int selectedIndex = 0;
    // brightness, contrast, saturation, hue, sharpen, gamma, sepia, highlight
    public float[] adjustValues = {50.0F, 50.0F, 50.0F, 0.0F, 50.0F, 60.0F, 0.0F, 0.0F};
    /**
     * Copy of the source made in setSourceBitmap. Its width, height and config size the Done
     * output, and its alpha decides which pixels of the adjusted image are kept.
     */
    public Bitmap maskBitmap;
    /**
     * Input image, never filtered in place. Both applyFiltersUpTo and the reset path start again
     * from it.
     */
    public Bitmap sourceBitmap;
    /**
     * The source with every adjustment except the selected one applied. applyFiltersUpTo rebuilds
     * it and buildFilteredBitmap reads it.
     */
    public Bitmap previewBitmap;
    public ProgressDialog progressDialog;
    /**
     * Created when the field is initialised, so it already exists when setupViews attaches it to
     * the menu adapter.
     */
    public EditToolAdapter.ItemSelectionListener itemListener = new AdjustItemListener();
    public GPUImage imageEditor;
    /**
     * Chooses what Done does with the result: 15 replaces a sticker bitmap, 25 attaches a sticker
     * fragment, and any other value pushes to history.
     */
    public int callerType;
    // khởi tạo các filter để cập nhật sau
    public GPUImageBrightnessFilter brightnessFilter;
    /**
     * There is one filter instance per adjustment. Both build methods reuse it and overwrite its
     * parameter before each use, so no earlier setting carries over.
     */
    public GPUImageContrastFilter contrastFilter;
    public GPUImageHueFilter hueFilter;
    public GPUImageSharpenFilter sharpenFilter;
    public GPUImageGammaFilter gammaFilter;
    public GPUImageSaturationFilter saturationFilter;
    public GPUImageSepiaToneFilter sepiaFilter;
    public GPUImageHighlightShadowFilter highlightFilter;
    @BindView(R.id.ll_seekbar)
    public LinearLayout llSeekbar;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.seek_bar)
    public SeekBar mSeekbar;
    @BindView(R.id.footer)
    public LinearLayout supportFooter;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.root_view)
    public LinearLayout rootView;
    @BindView(R.id.fml_adjust_sponsored)
    public FrameLayout fml_adjust_sponsored;
    @BindView(R.id.imgPreview)
    public ImageView preview;
    @BindView(R.id.rcv_menu)
    public RecyclerView rcvMenu;
    public EditToolAdapter menuAdapter;
    public List<LabelData> menuItems;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;

    /**
     * Creates the GPU pipeline and filters before building the menu. The closing
     * applyFiltersUpTo(0) uses them, and also needs sourceBitmap to be set already.
     */
    @Override
    public void setupViews() {
        // imageEditor sẽ build nguồn mới thông qua các filters
        imageEditor = new GPUImage(getContext());
        // khởi tạo đối tượng và đặt giá trị ban đầu (sẽ được cập nhật sau)
        brightnessFilter = new GPUImageBrightnessFilter(0.0F);
        contrastFilter = new GPUImageContrastFilter();
        hueFilter = new GPUImageHueFilter();
        sharpenFilter = new GPUImageSharpenFilter();
        gammaFilter = new GPUImageGammaFilter();
        saturationFilter = new GPUImageSaturationFilter();
        sepiaFilter = new GPUImageSepiaToneFilter();
        highlightFilter = new GPUImageHighlightShadowFilter();

        // set progressDialog mới
        progressDialog = new ProgressDialog(getContext());
        // The dialog is only created and given a message here.
        progressDialog.setMessage("Applying");

        // khởi tạo seekbarChangeListener
        mSeekbar.setOnSeekBarChangeListener(new SeekBarChangeAdapter(this));

        // khởi tạo các LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Gives the menu a horizontal row of items.
        rcvMenu.setLayoutManager(linearLayoutManager);
        rcvMenu.setHasFixedSize(true); // có kích thước cố định
        // khởi tạo các giá trị bên trong rcv_menu
        menuItems = new ArrayList<>();
        menuItems.add(new LabelData(R.drawable.ic_adjust_brightness, R.drawable.ic_adjust_brightness_active, getString(R.string.brightness)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_contrast, R.drawable.ic_adjsut_contrast_active, getString(R.string.contrast)));
        menuItems.add(new LabelData(R.drawable.ic_saturation, R.drawable.ic_saturation_active, getString(R.string.saturation)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_hue, R.drawable.ic_adjust_hue_active, getString(R.string.hue)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_sharpen, R.drawable.ic_adjust_sharpen_active, getString(R.string.sharpen)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_gramma, R.drawable.ic_adjust_gramma_active, getString(R.string.gramma)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_sepia, R.drawable.ic_adjust_sepia_active, getString(R.string.sepia)));
        menuItems.add(new LabelData(R.drawable.ic_adjust_highlight, R.drawable.ic_adjust_highlight_active, getString(R.string.highlight)));
        // Reset sits at position 8, after the eight adjustments. The listener's select == 8 check
        // depends on this order, and positions 0 to 7 must stay aligned with adjustValues and the
        // filter branches.
        menuItems.add(new LabelData(R.drawable.ic_adjust_reset, R.drawable.ic_adjust_reset_active, getString(R.string.reset)));
        // đặt menuAdapter cho rcv_menu
        menuAdapter = new EditToolAdapter(menuItems, getActivity());
        menuAdapter.listener = itemListener;
        rcvMenu.setAdapter(menuAdapter);
        // chọn mục đầu tiên (Brightness)
        menuAdapter.selectItem(0);
        // set mặc định cho seekbar là 50
        mSeekbar.setProgress(50);
        // The initial label is the integer text "50". Later selections write the float form, such
        // as "50.0".
        tvCount.setText("50");
        // Pre-bakes every adjustment except brightness, so that buildFilteredBitmap has a ready
        // preview for the default selection.
        applyFiltersUpTo(0);
    }

    /**
     * Applies only the selected adjustment, with its value from adjustValues, on top of
     * previewBitmap. For example, with selectedIndex 1 the preview already holds brightness,
     * saturation, hue and the rest, and only contrast is added here from adjustValues[1]. GPUImage
     * holds one filter at a time, so each branch sets its own filter before rendering.
     */
    public final Bitmap buildFilteredBitmap() {
        // bắt đầu từ ảnh đã áp dụng các điều chỉnh khác
        imageEditor.setImage(previewBitmap);
        // Each branch passes the same pair of bounds as the matching step in applyFiltersUpTo. If
        // the two differ, a value renders one way while selected and another way once baked.
        if (selectedIndex == 0) {
            brightnessFilter.setBrightness(AppUtils.getProgressValue((int) adjustValues[0], -0.8F, 0.8F));
            imageEditor.setFilter(brightnessFilter);
        } else if (selectedIndex == 1) {
            contrastFilter.setContrast(AppUtils.getProgressValue((int) adjustValues[1], 0.0F, 2.0F));
            imageEditor.setFilter(contrastFilter);
        } else if (selectedIndex == 2) {
            saturationFilter.setSaturation(AppUtils.getProgressValue((int) adjustValues[2], 0.0F, 2.0F));
            imageEditor.setFilter(saturationFilter);
        } else if (selectedIndex == 3) {
            hueFilter.setHue(AppUtils.getProgressValue((int) adjustValues[3], 0.0F, 360.0F));
            imageEditor.setFilter(hueFilter);
        } else if (selectedIndex == 4) {
            sharpenFilter.setSharpness(AppUtils.getProgressValue((int) adjustValues[4], -4.0F, 4.0F));
            imageEditor.setFilter(sharpenFilter);
        } else if (selectedIndex == 5) {
            gammaFilter.setGamma(AppUtils.getProgressValue((int) adjustValues[5], 0.5F, 3.0F));
            imageEditor.setFilter(gammaFilter);
        } else if (selectedIndex == 6) {
            sepiaFilter.setIntensity(AppUtils.getProgressValue((int) adjustValues[6], 0.0F, 2.0F));
            imageEditor.setFilter(sepiaFilter);
        } else if (selectedIndex == 7) {
            // highlight == index cuối cùng
            highlightFilter.setHighlights(AppUtils.getProgressValue((int) adjustValues[7], 0.0F, 1.0F));
            imageEditor.setFilter(highlightFilter);
        } else {
            // không có mục nào được chọn (sau khi reset)
            return Bitmap.createBitmap(sourceBitmap);
        }
        // Renders previewBitmap through the single filter chosen above.
        return imageEditor.getBitmapWithFilterApplied();
    }

    /**
     * Rebuilds previewBitmap by running the source through each adjustment in turn, from
     * brightness to highlight, and skipping only the one at index. For index 3 there are seven
     * passes, with hue left out. An index outside 0 to 7, such as 8 or -100, runs all eight. At
     * least seven steps always run, so result always ends up as a freshly rendered bitmap rather
     * than the old preview.
     */
    public final void applyFiltersUpTo(int index) {
        Bitmap result = previewBitmap;
        // Starts from the untouched source, so adjustments baked into an earlier preview are not
        // applied twice.
        imageEditor.setImage(sourceBitmap);
        // áp dụng mọi điều chỉnh trừ mục đang chọn vào previewBitmap
        if (index != 0) {
            brightnessFilter.setBrightness(AppUtils.getProgressValue((int) adjustValues[0], -0.8F, 0.8F));
            imageEditor.setFilter(brightnessFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            // Feeding each output back in as the next input is what stacks the filters. Without
            // it, each step would filter the source alone and only the last would survive.
            imageEditor.setImage(result);
        }
        if (index != 1) {
            contrastFilter.setContrast(AppUtils.getProgressValue((int) adjustValues[1], 0.0F, 2.0F));
            imageEditor.setFilter(contrastFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 2) {
            saturationFilter.setSaturation(AppUtils.getProgressValue((int) adjustValues[2], 0.0F, 2.0F));
            imageEditor.setFilter(saturationFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 3) {
            hueFilter.setHue(AppUtils.getProgressValue((int) adjustValues[3], 0.0F, 360.0F));
            imageEditor.setFilter(hueFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 4) {
            sharpenFilter.setSharpness(AppUtils.getProgressValue((int) adjustValues[4], -4.0F, 4.0F));
            imageEditor.setFilter(sharpenFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 5) {
            gammaFilter.setGamma(AppUtils.getProgressValue((int) adjustValues[5], 0.5F, 3.0F));
            imageEditor.setFilter(gammaFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 6) {
            sepiaFilter.setIntensity(AppUtils.getProgressValue((int) adjustValues[6], 0.0F, 2.0F));
            imageEditor.setFilter(sepiaFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        if (index != 7) {
            highlightFilter.setHighlights(AppUtils.getProgressValue((int) adjustValues[7], 0.0F, 1.0F));
            imageEditor.setFilter(highlightFilter);
            result = imageEditor.getBitmapWithFilterApplied();
            imageEditor.setImage(result);
        }
        // Keeps the stacked result for buildFilteredBitmap.
        previewBitmap = result;
    }

    @Override
    public void initViews() {
        // Shows the unadjusted source when the view appears.
        preview.setImageBitmap(sourceBitmap);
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

    /**
     * Drops the GPU pipeline reference along with the view. setupViews creates a new one if the
     * view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageEditor != null) {
            imageEditor = null;
        }
    }

    /**
     * Cancel calls ensureHost. Done clips the adjusted image to the mask and hands it on.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.buttonCancel) {
            ensureHost();
        } else if (id == R.id.buttonDone) {
            // Uses the preview from the last selection plus the selected filter. After a reset
            // this is an unadjusted copy of the source.
            Bitmap result = buildFilteredBitmap();
            // The output has the mask's size and config. Drawing the adjusted image first and then
            // the mask with DST_IN keeps the image's pixels only where the mask is opaque.
            Bitmap finalBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // thêm ảnh đã adjust vào
            canvas.drawBitmap(result, 0f, 0f, paint);
            // dùng Xfermode mode DST_IN để cắt theo mask
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // sau cùng tạo mask shape cho finalBitmap
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
            // Each route returns once EditActivity takes the bitmap. The toast below is reached
            // only when the host is not an EditActivity.
            if (callerType == 15) {
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).replaceStickerBitmap(finalBitmap, this);
                    return;
                }
            } else if (callerType == 25) {
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).attachStickerFragment(finalBitmap, this);
                    return;
                }
            } else {
                // thêm vào stack đã
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(finalBitmap);
                    // After the bitmap is pushed to history, this fragment is popped off the back
                    // stack.
                    getActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
            }
            // This is shown when no route could deliver the result.
            Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the fragment with an argument bundle. The caller still has to call setSourceBitmap
     * before the view is set up.
     */
    public static AdjustFragment newInstance(String param1, String param2) {
        AdjustFragment fragment = new AdjustFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment, which provides the views bound above.
        return R.layout.fragment_adjust;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created.
        return null;
    }

    @Override
    public MvpView createView() {
        // No separate view is created.
        return null;
    }

    /**
     * Reacts to menu selections. It switches the active adjustment, rebuilds the preview without
     * that adjustment, and restores the slider to its stored value.
     */
    public class AdjustItemListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int select) {
            // Position 8 is reset. INVISIBLE hides the slider but keeps its space in the layout,
            // so the menu does not shift.
            if (select == 8) {
                // reset ~ ResetFilter
                llSeekbar.setVisibility(View.INVISIBLE); // ẩn seekbar thôi
            } else {
                llSeekbar.setVisibility(View.VISIBLE);
            }
            // Each case sets selectedIndex first, then rebuilds the preview without that
            // adjustment. The slider is set last, from the stored value, so it matches the slot
            // being edited.
            switch (select) {
                case 0 -> {
                    selectedIndex = 0;
                    applyFiltersUpTo(0);
                    mSeekbar.setProgress((int) adjustValues[0]); // get từ adjustValues
                    // Shows the float form of the stored value, for example "50.0".
                    tvCount.setText(adjustValues[0] + "");
                }
                case 1 -> {
                    selectedIndex = 1;
                    applyFiltersUpTo(1);
                    mSeekbar.setProgress((int) adjustValues[1]); // get từ adjustValues
                    tvCount.setText(adjustValues[1] + "");
                }
                case 2 -> {
                    selectedIndex = 2;
                    applyFiltersUpTo(2);
                    mSeekbar.setProgress((int) adjustValues[2]); // get từ adjustValues
                    tvCount.setText(adjustValues[2] + "");
                }
                case 3 -> {
                    selectedIndex = 3;
                    applyFiltersUpTo(3);
                    mSeekbar.setProgress((int) adjustValues[3]); // get từ adjustValues
                    tvCount.setText(adjustValues[3] + "");
                }
                case 4 -> {
                    selectedIndex = 4;
                    applyFiltersUpTo(4);
                    mSeekbar.setProgress((int) adjustValues[4]); // get từ adjustValues
                    tvCount.setText(adjustValues[4] + "");
                }
                case 5 -> {
                    selectedIndex = 5;
                    applyFiltersUpTo(5);
                    mSeekbar.setProgress((int) adjustValues[5]); // get từ adjustValues
                    tvCount.setText(adjustValues[5] + "");
                }
                case 6 -> {
                    selectedIndex = 6;
                    applyFiltersUpTo(6);
                    mSeekbar.setProgress((int) adjustValues[6]); // get từ adjustValues
                    tvCount.setText(adjustValues[6] + "");
                }
                case 7 -> {
                    selectedIndex = 7;
                    applyFiltersUpTo(7);
                    mSeekbar.setProgress((int) adjustValues[7]); // get từ adjustValues
                    tvCount.setText(adjustValues[7] + "");
                }
                case 8 -> {
                    // -100 matches no filter branch, so Done after a reset clips an unadjusted
                    // copy of the source.
                    selectedIndex = -100;
                    // reset mọi giá trị index cho sourceBitmap
                    adjustValues = new float[]{50.0F, 50.0F, 50.0F, 0.0F, 50.0F, 50.0F, 0.0F, 0.0F};
                    // Shows the original source. previewBitmap is not rebuilt until another item
                    // is selected.
                    preview.setImageBitmap(sourceBitmap); // đặt về sourceBitmap ban đầu
                }
                default -> {
                }
            }
        }
    }

    /**
     * Stores the input and takes the mask as a copy of it, so Done's DST_IN pass clips the output
     * to the source's own alpha.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        this.maskBitmap = Bitmap.createBitmap(sourceBitmap);
    }

}
