/*
 * Runs the crop-and-rotate screen on the MVP base activity: createPresenter stores the
 * CropPresenter, and initViews then requires it, wires the ratio list, rotation wheel and buttons
 * to listeners that take this activity, and starts a background decode of the "path" file into the
 * UCropView's gesture image view. The shown size is always the overlay crop rectangle divided by
 * the image's current scale, rounded to whole pixels. animateToWrapBounds remembers the first
 * scale it sees and eases any larger zoom back to it before fitting the image to the crop bounds.
 */
package com.solvalor.newpiceditorrepo.ui.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.custom.HorizontalProgressWheelView;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.photo.editor.features.picphoto.crop.GestureCropImageView;
import com.photo.editor.features.picphoto.crop.OverlayView;
import com.photo.editor.features.picphoto.crop.UCropView;

import app.adapter.RatioAdapter;
import app.base.BaseMvpActivity;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.crop.listeners.CropAspectDialogListener;
import app.crop.listeners.CropAspectRatioSelectListener;
import app.crop.listeners.CropActionClickListener;
import app.crop.listeners.CropPresetsClickListener;
import app.crop.listeners.CropRotate90ClickListener;
import app.crop.listeners.CropRotateBackClickListener;
import app.crop.listeners.CropResetClickListener;
import app.crop.listeners.CropRotationWheelListener;
import app.crop.listeners.CropSaveClickListener;
import app.crop.listeners.CropScaleAnimatorListener;
import app.crop.listeners.CropViewContract;
import app.crop.listeners.CropWrapperCallback;
import app.crop.listeners.CropPresenter;
import ads.loader.AdLoaderHelper;
import app.common.util.bitmap.BitmapLoader;
import app.common.view.crop.image.transform.ImageLoadCallback;
import app.crop.view.TransformImageView;
import app.image.util.AppUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public class CropActivity extends BaseMvpActivity implements CropViewContract {
    public CropPresenter presenter;
    public int adHeight = 0;
    public UCropView ucropView;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    public RatioAdapter.RatioListener ratioListener;
    public HorizontalProgressWheelView.ProgressWheelListener wheelListener;
    public RecyclerView rcyRatio;
    public RatioAdapter ratioAdapter;
    public Button textDegree;
    public HorizontalProgressWheelView progressDegree;
    public DecimalFormat decimalFormat;
    public TextView textResolution;
    public ImageButton btnRotate, btnCancel, btnReset, btnDone;
    public float scaleCrop = 1.0f, scaleFor_deg_0 = 0.0f;
    /**
     * The array holds 16 labels; the first is "0" and the rest are ratio or preset names.
     */
    public static final String[] ratioNames = {"0", "1:1", "3:2", "2:3", "3:4", "4:3", "4:5", "5:7", "16:9", "1:2", "Portrait", "Story", "Facebook", "Pinterest", "Twitter", "Youtube"};
    public String imgPath;
    public Bitmap originBitmap;

    /**
     * An anonymous listener with no overridden methods, registered on the crop image view in
     * initViews.
     */
    public TransformImageView.TransformListener transformListener = new TransformImageView.TransformListener() {
    };

    @Override
    public void initViews() {
        // initViews depends on createPresenter having run first; with the presenter still null
        // this throws a NullPointerException.
        Objects.requireNonNull(this.presenter);
        this.ratioListener = new CropAspectRatioSelectListener(this);
        this.wheelListener = new CropRotationWheelListener(this);
        this.rcyRatio = findViewById(R.id.rcyRatio);
        LinearLayout layout = findViewById(R.id.layout);
        this.textDegree = findViewById(R.id.textDegree);
        this.progressDegree = (HorizontalProgressWheelView) findViewById(R.id.progress_degree);
        this.textResolution = findViewById(R.id.textResolution);
        this.btnRotate = findViewById(R.id.btnRotate);
        this.btnCancel = findViewById(R.id.btnCancel_crop);
        this.btnReset = findViewById(R.id.btnReset_Crop);
        this.progressDegree.setScrollingListener(this.wheelListener);
        RatioAdapter ratioAdapter2 = new RatioAdapter(this.ratioListener);
        this.ratioAdapter = ratioAdapter2;
        // The row that was selected and the new row 0 are both re-bound, so the old highlight
        // clears and the first ratio shows as selected.
        ratioAdapter2.notifyItemChanged(ratioAdapter2.selectedIndex);
        ratioAdapter2.selectedIndex = 0;
        ratioAdapter2.notifyItemChanged(0);
        this.btnDone = findViewById(R.id.btnDone);
        setDegreeText(0.0f);
        this.textDegree.setOnClickListener(CropPresetsClickListener.instance);
        // The pattern "0" rounds to whole numbers, so sizes display without decimals, e.g. 1799.6
        // shows as 1800.
        this.decimalFormat = new DecimalFormat("0");
        this.btnDone.setOnClickListener(new CropSaveClickListener(this));
        this.btnRotate.setOnClickListener(new CropRotate90ClickListener(this));
        this.btnReset.setOnClickListener(new CropRotateBackClickListener(this));
        this.textResolution.setOnClickListener(new CropActionClickListener(this));
        this.btnCancel.setOnClickListener(new CropResetClickListener(this));
        this.rcyRatio.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rcyRatio.setAdapter(this.ratioAdapter);
        // The intent must carry extras with a "path" entry; getExtras() returns null otherwise and
        // this line then throws.
        this.imgPath = getIntent().getExtras().getString("path");
        // This downsized copy is kept in a field, while the crop view below decodes the same file
        // on its own.
        originBitmap = EditActivity.scaleBitmapDown(AppUtils.decodeRotatedBitmap(imgPath));

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        if (AppUtils.isNetworkAvailable()) {
            int a2 = AdSize.BANNER.getHeightInPixels(this);
            adHeight = a2;
            findViewById(R.id.fml_crop_sponsored).getLayoutParams().height = a2;
            AdLoaderHelper.loadDefaultBanner(this, (ViewGroup) findViewById(R.id.fml_crop_sponsored), 1);
        }
        this.ucropView = (UCropView) findViewById(R.id.ucropView);
        this.cropImageView = this.ucropView.getCropImageView();
        // Gesture rotation is turned off, so the image turns only through the degree wheel and the
        // rotate buttons.
        this.cropImageView.setRotateEnabled(false);
        this.overlayView = this.ucropView.getOverlayView();
        this.cropImageView.setTransformImageListener(this.transformListener);
        try {
            GestureCropImageView gestureCropImageView = this.cropImageView;
            Uri inputUri = Uri.fromFile(new File(imgPath));
            // files/temp, the private file that the editor reads for result 12.
            Uri outputUri = Uri.fromFile(new File(getFilesDir(), "temp"));
            // The same maximum is passed for width and height, bounding both sides of the decoded
            // image.
            int maxBitmapSize = gestureCropImageView.getMaxBitmapSize();
            BitmapLoader.decodeInBackground(gestureCropImageView.getContext(), inputUri, outputUri, maxBitmapSize, maxBitmapSize, new ImageLoadCallback(gestureCropImageView));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.cropImageView.setScaleListener(new CropWrapperCallback(this));
        // The resolution text is first filled 200 ms later, on the main thread, rather than at
        // once during setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                CropActivity.this.updateResolutionText();
            }
        }, 200);
    }

    @Override
    public CropPresenter createPresenter() {
        // The presenter is stored in the field and returned, so getPresenter and initViews see the
        // same instance.
        return this.presenter = new CropPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_activity;
    }

    @Override
    public MvpPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    /** Cancel: leaves without a result. */
    public void resetCrop() {
        finishWithFade();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void animateToWrapBounds() {
        // The first call records the scale at that moment as the baseline; a scale of exactly 0.0f
        // means no baseline has been recorded yet.
        if (this.scaleFor_deg_0 == 0.0f) {
            this.scaleFor_deg_0 = this.cropImageView.getCurrentScale();
        }
        float currentScale = this.cropImageView.getCurrentScale();
        this.scaleCrop = currentScale;
        float f2 = this.scaleFor_deg_0;
        // Only a zoom above the baseline is animated, e.g. baseline 1.0 and current 1.6 animate
        // 1.6 to 1.0 over 200 ms; an equal or smaller scale leaves the image unchanged.
        if (currentScale > f2) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{currentScale, f2});
            ofFloat.setDuration(200);
            ofFloat.addUpdateListener(new CropScaleAnimatorListener(this));
            ofFloat.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the scale animation ends, the image is moved or scaled to cover the
                    // crop rectangle, with the call's animate flag set to true.
                    CropActivity.this.cropImageView.setImageToWrapCropBounds(true);
                }
            });
            ofFloat.start();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setDegreeText(float f2) {
        // One decimal place in the device locale, e.g. 12.34 becomes "12.3°"; some locales write
        // the separator as a comma.
        this.textDegree.setText(String.format(Locale.getDefault(), "%.1f°", Float.valueOf(f2)));
    }

    public final void showRatioDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_ratio, (ViewGroup) null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText editText = inflate.findViewById(R.id.edtWidth);
        EditText editText2 = inflate.findViewById(R.id.edtHeight);
        // The fields start at the crop size in image pixels, e.g. a 900 px wide rectangle at scale
        // 0.5 gives 1800.
        editText.setText(String.valueOf(this.decimalFormat.format((double) (this.overlayView.getCropViewRect().width() / this.cropImageView.getCurrentScale()))));
        editText2.setText(String.valueOf(this.decimalFormat.format((double) (this.overlayView.getCropViewRect().height() / this.cropImageView.getCurrentScale()))));
        builder.setView(inflate);
        // Ok passes both fields to CropAspectDialogListener; Cancel has no listener, so it only
        // dismisses the dialog.
        builder.setPositiveButton("Ok", new CropAspectDialogListener(this, editText, editText2));
        builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) null);
        builder.show();
    }

    public final void updateResolutionText() {
        TextView textView = this.textResolution;
        // The text reads width x height in image pixels, e.g. a 900 x 600 rectangle at scale 0.5
        // shows "1800 x 1200".
        textView.setText(this.decimalFormat.format((double) (this.overlayView.getCropViewRect().width() / this.cropImageView.getCurrentScale())) + " x " + this.decimalFormat.format((double) (this.overlayView.getCropViewRect().height() / this.cropImageView.getCurrentScale())));
    }
}
