/*
 * Lets the user adjust a picture's exposure and saturation with one shared SeekBar, then hands the
 * result to the editing activity. The two modes share the bar. selectedMode 1 writes progress into
 * enhanceProgress and mode 2 into saturationProgress, and the mode buttons swap the bar's max and
 * restore the stored value. Each progress change re-renders the preview by running originalBitmap
 * through the exposure filter and then the saturation filter, both on one GPUImage instance. Done
 * repeats the two passes on previewBitmap, pushes the result onto EditActivity's history and pops
 * the back stack. Nothing in the class assigns originalBitmap or previewBitmap, so callers must
 * set both before setupViews runs.
 */
package com.solvalor.newpiceditorrepo.ui.enhance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

public class EnhanceFragment extends BaseMvpFragment implements MvpView {

    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.apply_header)
    public LinearLayout applyHeader;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.btnEnhance)
    public Button btnEnhance;
    @BindView(R.id.btnSaturation)
    public Button btnSaturation;
    @BindView(R.id.fml_enhance_sponsored)
    public FrameLayout fmlEnhanceSponsored;
    @BindView(R.id.menu)
    public LinearLayout menu;
    @BindView(R.id.previewImage)
    public ImageView preImage;
    @BindView(R.id.sbEnhance)
    public SeekBar sbEnhance;
    @BindView(R.id.coutEnhance)
    public TextView tvCount;
    /**
     * This is the source of every live preview render. It is read on each progress change and
     * never written here.
     */
    public Bitmap originalBitmap;
    /**
     * This is shown as the first preview, and Done uses it as the source when it builds the final
     * image.
     */
    public Bitmap previewBitmap;
    /**
     * 1 means the bar edits exposure. Any other value, such as the 2 set by the saturation button,
     * takes the saturation branch of the progress listener.
     */
    public int selectedMode = 1;

    /**
     * Both filters are kept as fields so each render reuses the same filter objects and only
     * updates their parameter before applying them.
     */
    public GPUImageExposureFilter brightnessFilter = new GPUImageExposureFilter();
    public GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
    /**
     * This is created in setupViews, and both the progress listener and the Done handler need it
     * to exist.
     */
    public GPUImage imageProcessor;
    /**
     * Each mode's last slider value is kept separately so switching modes restores it. Both start
     * at the midpoint, 50.
     */
    public int enhanceProgress = 50;
    public int saturationProgress = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enhance;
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

    @Override
    public void initViews() {}

    @Override
    public void setupViews() {
        preImage.setImageBitmap(previewBitmap);
        imageProcessor = new GPUImage(getContext());
        // The progress is set while max is still the SeekBar default of 100, and then max drops to
        // 80. The value 50 fits both ranges.
        sbEnhance.setProgress(50);
        tvCount.setText("50");
        btnEnhance.setSelected(true);
        sbEnhance.setMax(80);


        sbEnhance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppUtils.setValueText(progress, "", tvCount);
                // Only the active mode's value changes here, but both filters are applied below,
                // so the preview always reflects both stored values.
                if (selectedMode == 1) {
                    enhanceProgress = progress;
                } else {
                    saturationProgress = progress;
                }
                ImageView image = preImage;
                // With enhanceProgress at 50, this calls scaleValue(6, 50, 100, -3) through
                // scaleProgress.
                brightnessFilter.setExposure(scaleProgress(enhanceProgress, -3.0f, 3.0f));

                // Bước 2: Áp dụng brightnessFilter lên ảnh gốc và chuẩn bị ảnh đầu ra
                imageProcessor.setImage(originalBitmap); // Luôn sử dụng originalBitmap làm ảnh nguồn
                // getBitmapWithFilterApplied renders with whatever image and filter are currently
                // set. Because one GPUImage serves both passes, each pass must set both again.
                imageProcessor.setFilter(brightnessFilter);
                Bitmap brightenBitmap = imageProcessor.getBitmapWithFilterApplied(); // Lưu kết quả vào brightenBitmap

                // Bước 3: Áp dụng saturationFilter lên ảnh đã được làm sáng và hiển thị
                saturationFilter.setSaturation(scaleProgress(saturationProgress, 0.0f, 2.0f));
                imageProcessor.setImage(brightenBitmap); // Sử dụng brightenBitmap làm ảnh nguồn cho Saturation
                imageProcessor.setFilter(saturationFilter);
                Bitmap saturateBitmap = imageProcessor.getBitmapWithFilterApplied();

                // The preview bitmap is replaced on every progress event, so each drag step costs
                // two full renders.
                image.setImageBitmap(saturateBitmap);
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
     * AppUtils.scaleValue receives the span max - min (6 for -3..3, 2 for 0..2), a fixed scale of
     * 100 and min as the offset. The 100 does not follow the SeekBar max, which is 80 in enhance
     * mode.
     */
    public float scaleProgress(int progress, float min, float max) {
        return (AppUtils.scaleValue(max - min, progress, 100.0f, min));
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnEnhance, R.id.btnSaturation, R.id.btnUndo, R.id.btnRedo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                ensureHost();
                break;

            case R.id.btnEnhance:
                selectedMode = 1;
                // setProgress calls onProgressChanged when the value actually changes, which
                // re-renders the preview with the restored value.
                sbEnhance.setProgress(enhanceProgress);
                tvCount.setText("" + enhanceProgress);
                btnEnhance.setSelected(true);
                btnEnhance.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnSaturation.setTextColor(getResources().getColor(R.color.white));
                btnSaturation.setSelected(false);
                sbEnhance.setMax(80);
                break;

            case R.id.btnSaturation:
                selectedMode = 2;
                // Max is raised to 100 before setProgress so that a stored saturation above 80 is
                // not clamped by the enhance-mode max still in place.
                sbEnhance.setMax(100);
                sbEnhance.setProgress(saturationProgress);
                tvCount.setText("" + saturationProgress);
                btnEnhance.setSelected(false);
                btnSaturation.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnEnhance.setTextColor(getResources().getColor(R.color.white));
                btnSaturation.setSelected(true);
                sbEnhance.setMax(100);
                break;

            case R.id.buttonDone:
                // Only an EditActivity host receives the result. Any other host gets a toast, and
                // the fragment stays open.
                if (AppUtils.isEditActivity(getActivity())) {
                    EditActivity editActivity = (EditActivity) getActivity();

                    // Tính toán và áp dụng Brightness
                    // Áp dụng Brightness (phạm vi -3..3)
                    float brightnessValue = scaleProgress(enhanceProgress, -3.0f, 3.0f);
                    brightnessFilter.setExposure(brightnessValue);
                    imageProcessor.setImage(previewBitmap); // Luôn lấy từ previewBitmap gốc
                    imageProcessor.setFilter(brightnessFilter);
                    Bitmap intermediateBitmap = imageProcessor.getBitmapWithFilterApplied();

                    // Áp dụng Saturation lên kết quả từ Brightness (phạm vi 0..2)
                    float saturationValue = scaleProgress(saturationProgress, 0.0f, 2.0f);
                    saturationFilter.setSaturation(saturationValue);
                    imageProcessor.setImage(intermediateBitmap); // SAU ĐÓ áp dụng lên intermediateBitmap
                    imageProcessor.setFilter(saturationFilter);
                    Bitmap finalBitmap = imageProcessor.getBitmapWithFilterApplied();
                    // The final bitmap goes onto the activity's history first, and then the back
                    // stack pop closes this fragment.
                    editActivity.pushHistory(finalBitmap);
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
