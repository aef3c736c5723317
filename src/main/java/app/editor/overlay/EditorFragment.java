/*
 * Builds the overlay editor screen. It inflates the layout, wires its buttons, menus and seek bars
 * to listener objects that each receive this fragment, and turns every file in the overlay2 asset
 * folder into an item in a horizontal picker. The source image is shown by a nested view that
 * draws a bitmap through a matrix. That matrix is fitted to the screen width and to the screen
 * height, less a fixed bar and the ad height. Shared state lives in public fields that the
 * listeners reach through the fragment reference. commitSticker moves the erased result from the
 * eraser view back into the sticker view.
 */
package app.editor.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;
import com.solvalor.newpiceditorrepo.ui.viewCustom.MenuConstrainLayout;

import app.background.canvas.BlurEraserFragment;
import app.image.util.AppUtils;
import app.model.SortableItem;
import photo.frame.decorate.StickerView;
import eraser.EraserView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditorFragment extends Fragment {
    public ImageButton backEraserButton;
    public LinearLayout rootLayout, adjustLayout;
    public MatrixBitmapView canvasView;
    public RecyclerView backgroundRecycler;
    public ItemAdapter frameAdapter;
    public ImageButton backButton, saveButton;
    /**
     * Pixel size of the display, read in onCreateView and used as the bounds the source image is
     * fitted into.
     */
    public int screenWidth, screenHeight;
    /**
     * sourceBitmap is read by onCreateView to build and fit the canvas view, so the image it holds
     * at that moment is the one shown.
     */
    public Bitmap sourceBitmap, previewBitmap, maskBitmap;
    public RelativeLayout extendsBackgroundLayout, stickerEditLayout, stickerContainer;
    public MenuConstrainLayout backgroundMenu, photoMenu, adjustMenu, eraserMenu;
    public SeekBar opacitySeekBar, blurSeekBar, sizeSeekBar, hardnessSeekBar;
    public CircleSizePaint circleSizePaint;
    /**
     * Eraser view being edited; commitSticker copies its bitmap and alpha into stickerView and
     * then removes it from stickerContainer.
     */
    public EraserView currentSticker;
    public StickerView stickerView;
    public StickerView.StickerDeleteListener stickerListener;
    public Context context;
    /**
     * Entries are appended, not replaced, each time onCreateView runs.
     */
    public List<SortableItem> overlayItems = new ArrayList<>();
    public LinearLayout eraserLayout, redrawLayout, zoomLayout;
    public ImageButton eraserCutButton, redrawCutButton, zoomCutButton;
    public BlurEraserFragment.Callback adjustPanel;
    public ImageButton eraserUndoButton, eraserRedoButton, btnEraserDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.overlay_fragment, container, false);
        this.context = getContext();

        eraserUndoButton = rootView.findViewById(R.id.btn_eraser_undo);
        eraserRedoButton = rootView.findViewById(R.id.btn_eraser_redo);
        backEraserButton = rootView.findViewById(R.id.btnBackEraser);
        btnEraserDone = rootView.findViewById(R.id.btn_eraser_sticker_done);
        eraserLayout = rootView.findViewById(R.id.layout_eraser);
        redrawLayout = rootView.findViewById(R.id.layout_redraw);
        zoomLayout = rootView.findViewById(R.id.layout_zoom);
        eraserCutButton = rootView.findViewById(R.id.btn_eraser_cut);
        // The eraser tool starts as the selected one; clearEraserSelection clears this button and
        // the redraw and zoom buttons together.
        eraserCutButton.setSelected(true);
        redrawCutButton = rootView.findViewById(R.id.btn_redraw_cut);
        zoomCutButton = rootView.findViewById(R.id.btn_zoom_cut);

        eraserLayout.setOnClickListener(new SelectModeTwoListener(this));
        redrawLayout.setOnClickListener(new SelectModeThreeListener(this));
        zoomLayout.setOnClickListener(new SelectModeFourListener(this));
        backEraserButton.setOnClickListener(new HidePanelListener(this));
        btnEraserDone.setOnClickListener(new CloseListener(this));


        // Starts as an empty array so that, if listing the asset folder throws, the loop below
        // runs zero times and the picker is empty.
        String[] list = new String[0];
        try {
            list = getActivity().getAssets().list("overlay2");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < list.length; i++) {
            // Each asset entry becomes an item whose path is built from the "overlay2/" prefix and
            // the entry name, so it can be opened again from the assets.
            SortableItem item = new SortableItem(-1, AppUtils.newBuilder("overlay2/").append(list[i]).toString());
            item.kind = 3;
            this.overlayItems.add(item);
        }

        extendsBackgroundLayout = rootView.findViewById(R.id.llExtendsBackground);
        backButton = rootView.findViewById(R.id.btnBack);
        saveButton = rootView.findViewById(R.id.btnSave);
        rootLayout = rootView.findViewById(R.id.layout);
        adjustLayout = rootView.findViewById(R.id.llExtendsAdjust);
        stickerContainer = rootView.findViewById(R.id.llStickerContainer);

        backgroundMenu = rootView.findViewById(R.id.llBackground);
        photoMenu = rootView.findViewById(R.id.llPhoto);
        adjustMenu = rootView.findViewById(R.id.llAdjust);
        eraserMenu = rootView.findViewById(R.id.llEraser);

        backgroundMenu.setResDrawableImv(R.drawable.ic_background_overlay);
        backgroundMenu.setResDrawableSelect(R.drawable.ic_background_select_overlay);
        backgroundMenu.setColorText(Color.WHITE);
        backgroundMenu.setColorTextSelect(Color.RED);
        // The background menu is the one shown as selected when the screen opens.
        backgroundMenu.setSelected(true);

        adjustMenu.setResDrawableImv(R.drawable.ic_adjust_overlay);
        adjustMenu.setResDrawableSelect(R.drawable.ic_adjust_select_overlay);
        adjustMenu.setColorText(Color.WHITE);
        adjustMenu.setColorTextSelect(Color.RED);

        opacitySeekBar = rootView.findViewById(R.id.sbOpacity);
        blurSeekBar = rootView.findViewById(R.id.sbBlur);
        stickerEditLayout = rootView.findViewById(R.id.ll_sticker_edit_eraser);

        sizeSeekBar = rootView.findViewById(R.id.seekbar_size_cut);
        hardnessSeekBar = rootView.findViewById(R.id.seekbar_hardness_cut);
        circleSizePaint = rootView.findViewById(R.id.circleSize);
        // The brush size preview starts hidden.
        circleSizePaint.setShow(false);

        backgroundRecycler = rootView.findViewById(R.id.reBackground);
        backButton.setOnClickListener(new ApplyOrCloseListener(this));
        saveButton.setOnClickListener(new SaveImageListener(this));

        sizeSeekBar.setOnSeekBarChangeListener(new HardnessSeekListener(this));
        hardnessSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));

        backgroundMenu.setOnClickListener(new ToggleMenuListener(this));
        photoMenu.setOnClickListener(new PickImageListener(this));
        adjustMenu.setOnClickListener(new MenuToggleListener(this));
        eraserMenu.setOnClickListener(new EnableEditListener(this));

        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.stickerListener = new StickerRemovedListener(this);
        // The view is created with whatever sourceBitmap holds now; if that is null, its onDraw
        // draws nothing.
        this.canvasView = new MatrixBitmapView(getContext(), this.sourceBitmap);
        // The fit height is the screen height minus 106dp and minus the ad height. At
        // density 3.0 the 106dp is 318px. A 2340px screen gives 2022, truncated to int, and
        // then EditActivity.adHeight is subtracted.
        this.canvasView.setCanvasMatrix(AppUtils.getFitMatrix(this.sourceBitmap, this.screenWidth, ((int) (((float) this.screenHeight) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0f, getResources().getDisplayMetrics()))) - EditActivity.adHeight));
        this.rootLayout.addView(this.canvasView);
        // The adapter is created after the asset loop, so it receives the filled list.
        this.frameAdapter = new ItemAdapter(this.overlayItems, getActivity(), false, R.layout.item_frame_02);
        this.frameAdapter.listener = new ImageSelectHandler(this);
        // A horizontal list, not reversed, for the overlay thumbnails.
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        this.backgroundRecycler.setAdapter(this.frameAdapter);

        return rootView;
    }

    /**
     * True once onCreateView has assigned the deletion listener.
     */
    public final boolean hasStickerListener() {
        return this.stickerListener != null;
    }

    /**
     * Needs both stickerView and currentSticker to be set. It reads the eraser view's bitmap and
     * alpha before removing that view from the container. It then flags the sticker as erased and
     * hides the eraser editing panel.
     */
    public final void commitSticker() {
        StickerView stickerView = this.stickerView;
        stickerView.setBitmapSticker(this.currentSticker.getSourceBitmap());
        stickerView = this.stickerView;
        stickerView.erased = true;
        stickerView.setBitmapAlpha(this.currentSticker.getBitmapAlpha());
        this.stickerEditLayout.setVisibility(View.INVISIBLE);
        this.stickerContainer.removeView(this.currentSticker);
    }

    public final void clearEraserSelection() {
        eraserCutButton.setSelected(false);
        redrawCutButton.setSelected(false);
        zoomCutButton.setSelected(false);
    }


    /**
     * Draws one bitmap through a matrix. Each setter calls postInvalidate, which may be called off
     * the UI thread, so the next frame uses the new value.
     */
    public class MatrixBitmapView extends View {
        public Bitmap bitmap;
        public Matrix matrix = new Matrix();

        public MatrixBitmapView(Context context, Bitmap src) {
            super(context);
            bitmap = src;
        }


        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A null bitmap is skipped, so the view stays blank until setSrcBitmap gives it an
            // image.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, null);
            }
        }

        /**
         * Keeps the caller's matrix object itself, not a copy, so later changes the caller makes
         * to it show up on the next redraw.
         */
        public void setCanvasMatrix(Matrix matrix) {
            this.matrix = matrix;
            postInvalidate();
        }

        public void setSrcBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            postInvalidate();
        }
    }
}
