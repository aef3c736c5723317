/*
 * Blends an overlay image chosen from the app's "overlay" asset folder onto baseBitmap at an
 * adjustable opacity. setupViews turns each asset name into a list item in a horizontal
 * RecyclerView, fits baseBitmap into the screen area left after 126dp and EditActivity.adHeight,
 * adds an OverlayView2 to the layout, and selects the first item through the shared pick listener.
 * OverlayView2 composites baseBitmap and overlayBitmap into a cache bitmap on every draw, then
 * paints that cache onto the screen through overlayMatrix. baseBitmap must be set before
 * setupViews, since the fit matrix and the view's cache both read it.
 */
package com.solvalor.newpiceditorrepo.ui.overlayList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;

import app.image.util.AppUtils;
import app.adapter.ColorPickListener;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.model.SortableItem;
import app.editor.overlay.ItemAdapter;
import app.overlaylist.Overlay2DismissClickListener;
import app.overlaylist.Overlay2ItemSelectListener;
import app.overlaylist.Overlay2SaveClickListener;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class Overlay2Fragment extends BaseMvpFragment {

    public Bitmap baseBitmap;

    @BindView(R.id.buttonCancel)
    public ImageButton btnBack;

    @BindView(R.id.buttonSave)
    public ImageButton btnDone;

    @BindView(R.id.reOverlay)
    public RecyclerView reOverlay;

    @BindView(R.id.layout)
    public FrameLayout layout;

    @BindView(R.id.sbOpacity)
    public SeekBar sbOpacity;

    public Bitmap overlayBitmap;

    public int screenWidth;
    public int screenHeight;

    /**
     * Alpha for the overlay paint on the 0–255 scale; the start value is about half strength and
     * is truncated to 125 when drawn.
     */
    public float opacity = 125.5f;
    /**
     * Maps the composite (in baseBitmap pixels) onto the screen area; computed once in setupViews.
     */
    public Matrix overlayMatrix;
    /**
     * Places overlayBitmap inside baseBitmap's pixel space; starts as the identity, so the overlay
     * is drawn at the top-left at its own size until something changes it.
     */
    public Matrix overlayTransform = new Matrix();

    public ArrayList<SortableItem> overlayItems = new ArrayList<>();

    public ItemAdapter overlayAdapter;

    public ColorPickListener overlayListener;

    public OverlayView2 overlayView;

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


        // create overlay image list
        String list[] = new String[0];
        // If the asset listing fails, the list stays empty and no items are added.
        try {
            list = getActivity().getAssets().list("overlay");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < list.length; i++) {
            // The folder prefix makes each path relative to the assets root; for example "a.png"
            // becomes "overlay/a.png".
            String item = "overlay/" + list[i];
            SortableItem sortable_item = new SortableItem(-1, item);
            sortable_item.kind = 3;
            overlayItems.add(sortable_item);
        }


        // set listener to recycle view adapter
        overlayListener = new Overlay2ItemSelectListener(this);

        // create adapter
        overlayAdapter = new ItemAdapter(overlayItems, getActivity(), false, R.layout.item_frame_02);
        overlayAdapter.listener = overlayListener;

        // set adapter
        reOverlay.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        reOverlay.setAdapter(overlayAdapter);



        // screen size config
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Available height is the screen height minus 126dp of controls minus the ad height; with
        // 1920px at density 3 and an ad of 150px, that is 1920 − 378 − 150 = 1392px.
        this.overlayMatrix =  AppUtils.getFitMatrix(
                baseBitmap,
                screenWidth,
                (int) (screenHeight
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 126.0f, getResources().getDisplayMetrics())
                        - EditActivity.adHeight));


        // create overlay view class
        overlayView = new OverlayView2(getContext());

        // add that view to layout
        layout.addView(overlayView);




        // opacity seekBar listener
        sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales seek bar progress to alpha: a progress of 50 gives 127.5, drawn as 127,
                // and a progress of 100 gives 255.
                opacity = progress * 2.55f;
                overlayView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnBack.setOnClickListener(new Overlay2DismissClickListener(this));
        btnDone.setOnClickListener(new Overlay2SaveClickListener(this));

        // Preselects the first overlay. This needs at least one asset, because on an empty list
        // get(0) throws IndexOutOfBoundsException.
        overlayListener.onPicked(overlayItems.get(0), 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.overlay2_fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }


    /**
     * Inner (non-static) view, so it reads the fragment's bitmaps, matrices and opacity directly
     * rather than holding its own copies.
     */
    public class OverlayView2 extends View {

        public Bitmap cacheBitmap;
        public Canvas cacheCanvas;
        public Paint paint;

        public OverlayView2(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            // The cache has the same size and config as the base, so overlayTransform works in
            // base-image pixels, independent of the screen.
            this.cacheBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
            this.cacheCanvas = new Canvas(cacheBitmap);
        }

        @Override
        public void onDraw(Canvas paramCanvas) {
            super.onDraw(paramCanvas);
            // The float opacity is cast down to an int alpha here, on every draw.
            this.paint.setAlpha((int) opacity);
            // The base is copied in first on each draw, so wherever it is opaque the earlier
            // composite is covered and the overlay alpha does not build up across redraws.
            this.cacheCanvas.drawBitmap(baseBitmap, 0.0F, 0.0F, null);
            if (overlayBitmap != null) this.cacheCanvas.drawBitmap(overlayBitmap, overlayTransform, this.paint);
            paramCanvas.drawBitmap(this.cacheBitmap, overlayMatrix, null);
        }
    }

}
