/*
 * Sets up a border-drawing screen in setupViews. A ShadowView is created from backgroundBitmap,
 * and then the first layout of llBottom sizes it to the free height and adds it to rootImage. The
 * hardness seek bar is tied to the drawer's stroke width through one shared ratio. Colors come
 * from a horizontal swatch list built from the list_colors string array and from a separate picker
 * button, and both listeners receive this fragment. Cancel calls ensureHost, and Next is handled
 * in onViewClicked.
 */
package com.solvalor.newpiceditorrepo.ui.borderobject;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.ColorCalloutAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.model.FlaggedTitleModel;
import app.ui.borderobject.listeners.ColorPickerClickListener;
import app.ui.borderobject.listeners.ShadowView;
import app.ui.borderobject.listeners.SwatchColorListener;
import app.image.util.AppUtils;
import app.task.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a border around backgroundBitmap with a ShadowView. Next trims the transparent edges of the
 * result and pushes it onto EditActivity's history. Set backgroundBitmap before setupViews, because
 * the drawer is built from it there.
 */
public class BorderBitmapFragment extends BaseMvpFragment {
    /**
     * Zero, used only as the margin term in the height calculation in setupViews.
     */
    public static final int DEFAULT_FLAG = 0;
    public Bitmap backgroundBitmap;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(R.id.seekBarHardness1)
    public SeekBar seekBarHardness1;
    @BindView(R.id.seekBarHardness2)
    public SeekBar seekBarHardness2;

    @BindView(R.id.llBottom)
    public RelativeLayout llBottom;
    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    public ShadowView borderDrawer;
    public int screenWidth;
    public int screenHeight;
    @BindView(R.id.textHardness)
    public TextView textHardness;
    @BindView(R.id.textHardness1)
    public TextView textHardness1;
    @BindView(R.id.textHardness2)
    public TextView textHardness2;


    @BindView(R.id.btnPickerColor)
    public ImageButton btnPickerColor;
    @BindView(R.id.reColor)
    public RecyclerView reColor;
    /**
     * Initial hardness: 35 on the seek bar and its label, and 35 / 2.5 = 14 as the stroke width.
     */
    public int defaultHardness = 35;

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


    @OnClick({R.id.btnCancelCrop1, R.id.btnNext})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel skips the switch and reaches ensureHost. Next returns from inside the switch, so
        // ensureHost is not called for it, and any other id returns with no action.
        if (id != R.id.btnCancelCrop1) {
            switch (id) {
                case R.id.btnNext:
                    if (AppUtils.isEditActivity(getActivity())) {
                        // The drawer's final bitmap is trimmed of transparent edges before it
                        // becomes the new history entry. If the host is not an EditActivity,
                        // nothing is pushed and the fragment stays on screen behind a toast.
                        Bitmap bitmap = AppUtils.trimTransparentEdges(borderDrawer.getFinalBitmap());
                        ((EditActivity) getActivity()).pushHistory(bitmap);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }else{
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                default:
                    return;
            }
        }
        ensureHost();
    }

    @Override
    public void setupViews() {
        AppUtils.tintSeekBar(getActivity(), seekBarHardness);
        seekBarHardness.setOnSeekBarChangeListener(hardnessListener);
        seekBarHardness1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            }
        });
        seekBarHardness2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            }
        });
        // backgroundBitmap must be set before this line. The drawer is created now but is sized
        // and attached only in the layout callback below.
        borderDrawer = new ShadowView(getActivity(), backgroundBitmap);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        new BitmapTask();
        // llBottom has no height until its first layout pass, so sizing waits for that pass. The
        // listener removes itself first, so later layouts neither resize the drawer nor add it to
        // rootImage again.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Fit the drawing view into the space left above the bottom panel and the toolbar
                float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                float margin = DEFAULT_FLAG;
                float con = getResources().getDimension(R.dimen.height_toolbar);
                // Example: with screenHeight 1920, llBottom 600px, density 3 (10dp = 30px) and a
                // 168px toolbar, the drawer gets 1920 - 600 - 30 - 168 = 1122px of height and the
                // full screen width.
                int heightScreen = (int) (screenHeight - llBottom.getHeight() - (padding + margin) - con);
                borderDrawer.setHeightScreen(heightScreen);
                borderDrawer.setWidthScreen((int) screenWidth);
                rootImage.addView(borderDrawer);
                // The stroke and label are set here directly because this setProgress call does
                // not come from the user, so hardnessListener ignores it.
                borderDrawer.setStrokeWidth(defaultHardness / 2.5F);
                seekBarHardness.setProgress(defaultHardness);
                textHardness.setText(String.valueOf(defaultHardness));
            }
        });
        btnPickerColor.setOnClickListener(new ColorPickerClickListener(this));
        List<FlaggedTitleModel> flaggedTitleModels = new ArrayList<>();
        // Each entry of list_colors becomes one swatch model, and only the first (i == 0) starts
        // flagged. An empty array gives an empty list with nothing flagged.
        for (int i = 0; i < getResources().getStringArray(R.array.list_colors).length; i++) {
            String str = getResources().getStringArray(R.array.list_colors)[i];
            flaggedTitleModels.add(new FlaggedTitleModel(str, i == 0));
        }
        ColorCalloutAdapter colorCalloutAdapter = new ColorCalloutAdapter(flaggedTitleModels);
        // The listener receives both this fragment and the adapter it is attached to.
        colorCalloutAdapter.listener = new SwatchColorListener(this, colorCalloutAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        reColor.setLayoutManager(linearLayoutManager);
        reColor.setAdapter(colorCalloutAdapter);
    }

    public SeekBar.OnSeekBarChangeListener hardnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            System.currentTimeMillis();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBar.getProgress();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            // Only user drags change the stroke. It uses the same ratio as setupViews, so progress
            // 50 gives a stroke of 20.0 and the label "50".
            if (fromUser) {
                borderDrawer.setStrokeWidth(i / 2.5F);
                textHardness.setText(String.valueOf(i));
            }
        }
    };

    @Override
    public void bindListeners() {}


    @Override
    public int getLayoutId() {
        return R.layout.fragment_border_bitmap;
    }


    /**
     * doInBackground builds a RectF covering backgroundBitmap at its full width and height.
     * onPostExecute hands the task's result to borderDrawer.setBitmap.
     */
    public class BitmapTask extends BaseTask<Integer, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Integer[] integers) {
            RectF boundsFinal = new RectF();
            boundsFinal.left = 0;
            boundsFinal.top = 0;
            boundsFinal.bottom = backgroundBitmap.getHeight();
            boundsFinal.right = backgroundBitmap.getWidth();
            return null;
        }

        @Override
        public void onPostExecute(Bitmap finalBitmap) {
            borderDrawer.setBitmap(finalBitmap);
        }
    }


}
