/*
 * Provides a perspective editor with a horizontal and a vertical mode that share one degree wheel.
 * setupViews fits sourceBitmap into the screen area above 100dp, wraps it in a CanvasView added to
 * rootView, and gives the wheel and the done button to listener objects that receive this
 * fragment. onViewClicked switches axes: it shows that axis's stored degree, marks and colours the
 * chosen button, sets the canvas mode (-1 horizontal, -2 vertical) and moves the wheel to the
 * stored value. sourceBitmap must be assigned before setupViews runs.
 */
package com.solvalor.newpiceditorrepo.ui.perspective;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.util.AppUtils;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import photo.editor.app.ui.canvas.CanvasView;
import app.ui.perspective.PerspectiveDegreeListener;
import app.ui.perspective.PerspectiveSaveListener;

import com.solvalor.newpiceditorrepo.custom.HorizontalProgressWheelView;

public class PerspectiveFragment extends BaseMvpFragment implements MvpView {

    /**
     * One stored angle per axis, read when switching axes to restore the label and the wheel
     * position.
     */
    public float horizontalDegree = 0.0f;
    public float verticalDegree = 0.0f;

    @BindView(R.id.layout)
    public LinearLayout rootView;

    @BindView(R.id.buttonCancel)
    public View buttonCancel;

    @BindView(R.id.buttonDone)
    public View buttonDone;

    @BindView(R.id.btnHorizontal)
    public Button btnHorizontal;

    @BindView(R.id.btnVertical)
    public Button btnVertical;

    @BindView(R.id.progress_degree)
    public HorizontalProgressWheelView horizontalProgressWheelView;

    @BindView(R.id.textDegree)
    public Button resetDegree;

    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    public CanvasView canvasView;
    public Bitmap sourceBitmap;

    public int screenWidth = 0;
    public int screenHeight = 0;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void setupViews() {
        // Horizontal starts selected, matching the 0 ° label and the wheel's starting mode.
        btnHorizontal.setSelected(true);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        resetDegree.setText("0 °");
        canvasView = new CanvasView(getContext(), sourceBitmap);
        // Fit area is the full screen width and the screen height minus 100dp; on a 1920px screen
        // at density 3 that is 1920 − 300 = 1620px.
        canvasView.setMatrixSetUp(AppUtils.getFitMatrix(sourceBitmap, this.screenWidth, (int) (this.screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, getResources().getDisplayMetrics()) - 0)));
        rootView.addView(canvasView);
        horizontalProgressWheelView.setScrollingListener(new PerspectiveDegreeListener(this));
        buttonDone.setOnClickListener(new PerspectiveSaveListener(this));
    }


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
        return R.layout.fragment_perspective;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnHorizontal, R.id.btnVertical})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHorizontal:
                // The int cast truncates the label, so 12.7 degrees shows as "12 °".
                resetDegree.setText((int) horizontalDegree + " °");
                btnHorizontal.setSelected(true);
                btnVertical.setSelected(false);
                // Mode -1 selects the horizontal axis on the canvas and -2 the vertical one; the
                // wheel then drives whichever axis is active.
                canvasView.setMode(-1);
                // Moves the wheel to this axis's saved angle so it does not carry over the other
                // axis's value.
                horizontalProgressWheelView.setDistance(horizontalDegree);
                btnHorizontal.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnVertical.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btnVertical:
                resetDegree.setText((int) verticalDegree + " °");
                btnVertical.setSelected(true);
                btnHorizontal.setSelected(false);
                canvasView.setMode(-2);
                horizontalProgressWheelView.setDistance(verticalDegree);
                btnVertical.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnHorizontal.setTextColor(getResources().getColor(R.color.white));
                break;
            // A done click matches no case here, so this method does nothing for it; only cancel
            // and the two axis buttons act.
            case R.id.buttonCancel:
                ensureHost();
                break;
        }
    }
}
