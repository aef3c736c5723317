/*
 * Runs the border editor screen in a fixed order. bindListeners puts the MaskPreviewView over
 * rootView with its fit matrix, and setupViews gives each mode button, color picker and seek bar a
 * listener object built with this fragment, whose fields are all public. On Apply, the preview's
 * final bitmap goes to EditActivity by one of two paths chosen by mode. Cancel calls ensureHost.
 * When the host is not an EditActivity, Apply only shows a toast.
 */
package com.solvalor.newpiceditorrepo.ui.border;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import app.ui.border.listeners.InnerColorClickListener;
import app.ui.border.listeners.InnerModeClickListener;
import app.ui.border.listeners.InnerSeekBarListener;
import app.ui.border.listeners.OuterColorClickListener;
import app.ui.border.listeners.OuterModeClickListener;
import app.ui.border.listeners.OuterSeekBarListener;
import app.ui.border.listeners.RadiusSeekBarListener;
import app.background.canvas.MaskPreviewView;
import app.image.util.AppUtils;

/**
 * Border editing screen. It shows a MaskPreviewView built from backgroundBitmap and sends the final bitmap
 * to EditActivity on Apply. Set backgroundBitmap and mode before bindListeners runs, because the preview and
 * its fit matrix are built from backgroundBitmap there.
 */
public class BorderFragment extends BaseMvpFragment implements MvpView {


    public MaskPreviewView borderView;
    /**
     * Chooses the Apply path in onViewClicked. The value 12 sends the bitmap to
     * replaceStickerBitmap together with this fragment, and any other value, including the default
     * zero, goes to pushHistory followed by popping the back stack.
     */
    public int mode;
    public Bitmap backgroundBitmap;


    @BindView(R.id.layout)
    public LinearLayout rootView;


    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonApply)
    public ImageButton buttonApply;

    @BindView(R.id.skbOuter)
    public SeekBar skbOuter;
    @BindView(R.id.tvOuterCount)
    public TextView tvOuterCount;
    @BindView(R.id.btnOuterPick)
    public Button btnOuterPick;

    @BindView(R.id.skbInner)
    public SeekBar skbInner;
    @BindView(R.id.tvInnerCount)
    public TextView tvInnerCount;
    @BindView(R.id.btnInnerPick)
    public Button btnInnerPick;
    @BindView(R.id.skbRadius)
    public SeekBar skbRadius;
    @BindView(R.id.tvRadiusCount)
    public TextView tvRadiusCount;
    public int borderColor = Color.WHITE;


    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;

    @BindView(R.id.buttonOutside)
    public LinearLayout buttonOutside;
    @BindView(R.id.buttonInside)
    public LinearLayout buttonInside;
    @BindView(R.id.tvOuter)
    public TextView tvOuter;
    @BindView(R.id.tvInner)
    public TextView tvInner;
    @BindView(R.id.tvRadius)
    public TextView tvRadius;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;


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


    @OnClick({R.id.buttonCancel, R.id.buttonApply, R.id.buttonOutside, R.id.buttonInside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonApply:
                // Both branches check the host with AppUtils.isEditActivity before casting, so a
                // fragment attached to another activity gets a toast instead of a failed cast.
                if (mode == 12) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).replaceStickerBitmap(borderView.getBitmapFinal(), this);
                    }else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory(borderView.getBitmapFinal());
                        getActivity().getSupportFragmentManager().popBackStack();
                    }else{
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.buttonCancel:
                ensureHost();
                break;
        }
    }

    @Override
    public void bindListeners() {
        // backgroundBitmap must already be set here, because it is both the preview's content and
        // the input to the fit matrix.
        borderView = new MaskPreviewView(getActivity(), backgroundBitmap);
        int sw = getResources().getDisplayMetrics().widthPixels;
        int sh = getResources().getDisplayMetrics().heightPixels;
        // Height kept free below the preview is 216dp plus EditActivity.adHeight. For example, a
        // 1920px-tall screen at density 3 gives 216dp = 648px, and with adHeight 150 the bitmap is
        // fitted into 1920 - 648 - 150 = 1122px of height and the full screen width.
        float tabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, getResources().getDisplayMetrics());
        Matrix matrix = AppUtils.getFitMatrix(backgroundBitmap, sw, (int) (sh - tabHeight - EditActivity.adHeight));
        // The matrix is set before the view is added to rootView, so the view already has it when
        // it joins the layout.
        borderView.setMatrixRoot(matrix);
        rootView.addView(borderView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_border;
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

    @Override
    public void setupViews() {
        // Outside mode starts out selected. A View holds one click listener, so these calls
        // replace any listener already on buttonOutside or buttonInside, and whichever of this
        // method and the view binding runs later decides which listener fires.
        buttonOutside.setSelected(true);
        buttonOutside.setOnClickListener(new OuterModeClickListener(this));
        buttonInside.setOnClickListener(new InnerModeClickListener(this));
        // Each listener takes this fragment as its only argument.
        btnOuterPick.setOnClickListener(new OuterColorClickListener(this));
        btnInnerPick.setOnClickListener(new InnerColorClickListener(this));
        skbOuter.setOnSeekBarChangeListener(new OuterSeekBarListener(this));
        skbInner.setOnSeekBarChangeListener(new InnerSeekBarListener(this));
        skbRadius.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
    }
}
