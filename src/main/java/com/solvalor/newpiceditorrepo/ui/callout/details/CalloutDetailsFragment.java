/*
 * Edits callouts laid over a base image: the image is drawn into a preview scaled to fit the
 * screen, and each callout is a CalloutView added to containerGrid together with a hidden
 * AutoResizeTextView. setupViews needs sourceBitmap to be set first, because it builds baseMatrix,
 * the preview and the first callout from it and from the screen size. The toolbar tabs switch
 * between the fill colour, text colour, font and opacity panels, while other buttons duplicate,
 * reorder or add callouts. On Done every callout is drawn back onto a same-sized copy of the image
 * through the inverse of baseMatrix, and the result is handed to EditActivity. Undo and redo work
 * on two bitmap lists, where undoHistory is always a prefix of redoHistory, and refreshPreview
 * rebuilds the preview from the newest undo entry.
 */
package com.solvalor.newpiceditorrepo.ui.callout.details;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.custom.AutoResizeTextView;
import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.ColorCalloutAdapter;
import app.adapter.FontAdapter;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.base.BaseMvpFragment;
import app.background.canvas.CalloutView;
import app.background.callout.details.CalloutRefreshRunnable;
import app.background.callout.details.CalloutViewHandler;
import app.background.callout.details.ColorSelectHandler;
import app.background.callout.details.FontSelectHandler;
import app.background.callout.details.OpacitySeekBarListener;
import app.background.callout.details.PickerColorClickListener;
import app.model.FlaggedTitleModel;
import app.image.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as its own MvpView: createPresenter and createView both return null, and all
 * behaviour sits in the click handler and helper methods.
 */
public class CalloutDetailsFragment extends BaseMvpFragment implements MvpView {

    public static final int NO_VALUE = 0;
    /**
     * Drawable resource id read from the "resBackground" argument and used as the background of
     * the first callout's text view; it stays 0 when no arguments are given.
     */
    public int resBackground;
    /**
     * Text of the first callout, read from the "string" argument.
     */
    public String calloutText;

    /**
     * Maps source bitmap pixels to preview coordinates; rebuilt by createPreview, and its scale
     * and translation entries are inverted on Done.
     */
    public Matrix baseMatrix;

    /**
     * Screen size in pixels, read in setupViews before any callout is created, since the text
     * views are sized from the width.
     */
    public int screenWidth, screenHeight;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.layoutHeaderSupport)
    public LinearLayout layoutHeaderSupport;
    @BindView(R.id.buttonDemo)
    public ImageButton buttonDemo;
    /**
     * Not bound by ButterKnife; createPreview creates it and adds it to layout, and refreshPreview
     * replaces it.
     */
    public PreviewView previewView;
    @BindView(R.id.btnAdd)
    public RelativeLayout btnAdd;
    @BindView(R.id.applyHeader)
    public LinearLayout applyHeader;
    @BindView(R.id.layout)
    public RelativeLayout layout;
    @BindView(R.id.btnClose)
    public RelativeLayout btnClose;
    @BindView(R.id.menu)
    public RelativeLayout menu;

    @BindView(R.id.btnTextColor)
    public Button btnTextColor;
    @BindView(R.id.btnCallout)
    public Button btnCallout;
    @BindView(R.id.btnAddPhoto)
    public Button btnAddPhoto;
    @BindView(R.id.btnText)
    public Button btnText;
    @BindView(R.id.btnSticker)
    public Button btnSticker;
    @BindView(R.id.containerGrid)
    public RelativeLayout containerGrid;
    @BindView(R.id.btnFill)
    public Button btnFill;
    @BindView(R.id.reColor)
    public RecyclerView reColor;
    @BindView(R.id.btnPickerColor)
    public ImageButton btnPickerColor;
    @BindView(R.id.btnFont)
    public Button btnFont;
    @BindView(R.id.skbOpacityCallout)
    public SeekBar skbOpacityCallout;
    @BindView(R.id.llFill)
    public LinearLayout llFill;
    @BindView(R.id.btnOpacity)
    public Button btnOpacity;
    @BindView(R.id.llSeekbar)
    public LinearLayout llSeekbar;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.maskMove)
    public View maskMove;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;
    @BindView(R.id.reFont)
    public RecyclerView reFont;
    @BindView(R.id.llFont)
    public LinearLayout llFont;
    @BindView(R.id.btnDuplicate)
    public Button btnDuplicate;
    @BindView(R.id.btnMoveUp)
    public Button btnMoveUp;
    @BindView(R.id.btnMoveDown)
    public Button btnMoveDown;
    @BindView(R.id.maskOption)
    public View maskOption;
    @BindView(R.id.layoutAddMenu)
    public LinearLayout layoutAddMenu;
    @BindView(R.id.supportFooter)
    public RelativeLayout supportFooter;
    /**
     * The value 23 makes Done send the raw callout bitmaps to the collage instead of pushing a
     * composite image.
     */
    public int fromMode = 1;
            /**
             * Set to 3 by the text colour tab and 4 by the fill tab; the default 4 matches the
             * fill tab that setupViews selects.
             */
            public int targetMode = 4;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.buttonUndo)
    public ImageButton buttonUndo;
    @BindView(R.id.buttonRedo)
    public ImageButton buttonRedo;
    /**
     * Base image that callouts are drawn onto; refreshPreview replaces it with a bitmap built from
     * the latest undo entry.
     */
    public Bitmap sourceBitmap;
    /**
     * Callout currently marked active, or null after the add button deselects it.
     */
    public CalloutView selectedCallout;
    public FontAdapter fontAdapter;
    public FontAdapter.FontSelectListener fontSelectListener;
    public ColorCalloutAdapter colorAdapter;
    /**
     * Entry 0 is "none", flagged true; the entries after it are R.array.list_colors shifted by one
     * index.
     */
    public List<FlaggedTitleModel> colorItems;
    /**
     * Asset file names under "font_text", or null when listing them throws.
     */
    public String[] fontNames;


        @Override
        public int getLayoutId() {
            return R.layout.fragment_frame_details;
        }

        @Override
        public void initViews() {

        }

        @Override
        public void setupViews() {
            fontSelectListener = new FontSelectHandler(this);
            skbOpacityCallout.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
            // Must be created before addCallout below, which hands calloutListener to the new
            // CalloutView.
            calloutListener = new CalloutViewHandler(this);
            // Read here because createPreview and addCallout size the preview and the callout from
            // these values.
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            try {
                fontNames = getActivity().getAssets().list("font_text");
            } catch (IOException e) {
                fontNames = null;
                e.printStackTrace();
            }
            // Starts the opacity control at full, and the label is set by hand to match.
            skbOpacityCallout.setProgress(100);
            tvOpacityCount.setText("100");
            // Builds baseMatrix and the preview from sourceBitmap, then adds the initial callout
            // as the selected one.
            createPreview();
            addCallout(resBackground, calloutText);
                // Font items are 50dp square, converted to pixels; at density 3 that is 150px.
                fontAdapter = new FontAdapter(fontNames, getContext(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                fontAdapter.listener = fontSelectListener;
                LinearLayoutManager fontManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                reFont.setLayoutManager(fontManager);
                reFont.setAdapter(fontAdapter);
                fontAdapter.setSelectedIndex(0);
                colorItems = new ArrayList<>();
                // "none" is flagged as the selected colour at start.
                colorItems.add(new FlaggedTitleModel("none", true));
                for (int i = 0; i < getResources().getStringArray(R.array.list_colors).length; i++) {
                    colorItems.add(new FlaggedTitleModel(getResources().getStringArray(R.array.list_colors)[i], false));
                }
                colorAdapter = new ColorCalloutAdapter(colorItems);
                colorAdapter.listener = new ColorSelectHandler(this);
                LinearLayoutManager colorManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                reColor.setLayoutManager(colorManager);
                reColor.setAdapter(colorAdapter);
                // Clears every tab; the lines below then select the fill tab to match targetMode
                // 4.
                resetToolbar();

            hideFooter();
            llFill.setVisibility(View.VISIBLE);
            btnFill.setTextColor(getResources().getColor(R.color.editor_selected_item));
            btnFill.setSelected(true);
            btnPickerColor.setOnClickListener(new PickerColorClickListener(this));

            // Leaves the footer shown and both the option mask and the add menu hidden.
            supportFooter.setVisibility(View.VISIBLE);
            maskOption.setVisibility(View.INVISIBLE);
            layoutAddMenu.setVisibility(View.INVISIBLE);
        }

        @OnClick({R.id.btnAdd, R.id.btnClose, R.id.btnCallout, R.id.btnAddPhoto, R.id.btnText, R.id.btnSticker, R.id.btnFill, R.id.btnTextColor, R.id.btnFont, R.id.btnOpacity, R.id.btnDuplicate, R.id.btnMoveUp, R.id.btnMoveDown, R.id.buttonDemo,
                R.id.buttonCancel, R.id.buttonDone, R.id.buttonUndo, R.id.buttonRedo})
        public void onViewClicked(View view) {
            // Dispatches on the id of the clicked view; each id in the annotation has a case.
            switch (view.getId()) {
                case R.id.btnCallout:
                    // Opens the callout picker, with a new Bundle holding from=1 set as its
                    // arguments.
                    Fragment fragment = CalloutFragment.newInstance(null, null);
                    Bundle args = new Bundle();
                    args.putInt("from", 1);
                    fragment.setArguments(args);
                    ((EditActivity) getActivity()).showFragment(fragment, "calloutFragment");
                    break;
                case R.id.btnAddPhoto:
                    ((EditActivity) getActivity()).openPhotoFragment("callout", Bitmap.createBitmap(sourceBitmap));
                    break;
                case R.id.btnText:
                    ((EditActivity) getActivity()).openTextFragment("callout", Bitmap.createBitmap(sourceBitmap));
                    break;
                case R.id.btnSticker:
                    ((EditActivity) getActivity()).openStickerFragment("callout", Bitmap.createBitmap(sourceBitmap));
                    break;
                case R.id.buttonDone:
                    // create an image base on the calloutView in the container grid
                    Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                    Canvas canvas = new Canvas(resultBitmap);
                    // The source is drawn first with the identity matrix, so callouts land on top
                    // of it.
                    canvas.drawBitmap(sourceBitmap, 0, 0, null);
                    // A preview point equals source point times scale plus translation, so undoing
                    // it means subtracting the translation and then dividing by the scale. For
                    // example, with xScale 0.5 and xTrans 40, a callout at screen x 140 maps to
                    // (140 - 40) / 0.5 = 200 source pixels. Only the scale and translation entries
                    // are read.
                    float[] baseMatValue = new float[9];
                    baseMatrix.getValues(baseMatValue);
                    float xTrans = baseMatValue[Matrix.MTRANS_X];
                    float yTrans = baseMatValue[Matrix.MTRANS_Y];
                    float xScale = baseMatValue[Matrix.MSCALE_X];
                    float yScale = baseMatValue[Matrix.MSCALE_Y];
                    List<Bitmap> newPhotoList = new ArrayList<>();
                    for (int i = 0; i < containerGrid.getChildCount(); i++) {
                        View view1 = containerGrid.getChildAt(i);
                        if (view1 instanceof CalloutView) {
                            CalloutView calloutView = (CalloutView) view1;
                            // The callout's matrix places its bitmap on screen; the two post steps
                            // below then carry it into source pixel coordinates.
                            Matrix calloutMatrix = calloutView.getCanvasMatrix();
                            calloutMatrix.postTranslate(-xTrans, -yTrans);
                            calloutMatrix.postScale(1 / xScale, 1 / yScale);
                            // setMatrix replaces the canvas matrix rather than concatenating, so
                            // each callout is drawn with only its own transform.
                            canvas.setMatrix(calloutMatrix);
                            canvas.drawBitmap(calloutView.getBitmap(), 0, 0, null);
                            // The collage path takes the untransformed callout bitmaps.
                            newPhotoList.add(calloutView.getBitmap());
                        }
                    }
                    // In collage mode resultBitmap is not used: the callout bitmaps go to
                    // addPhotosToCollage and the fragment is popped.
                    if (fromMode == 23) {
                        // Without an EditActivity host it shows a toast and returns, so the
                        // fragment stays open.
                        if (!AppUtils.isEditActivity(getActivity())) {
                            Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((EditActivity)getActivity()).addPhotosToCollage(newPhotoList);
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    }
                    if (!AppUtils.isEditActivity(getActivity())) {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((EditActivity) getActivity()).pushHistory(resultBitmap);
                    if (AppUtils.isEditActivity(host)) {
                        ((EditActivity) host).removeFragmentByTag("calloutDetailsFrament");
                    } else {
                        try {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case R.id.buttonCancel:
                    ensureHost();
                    break;
                case R.id.btnAdd:
                    // Deactivates the selected callout so none is drawn as selected while the add
                    // menu is open.
                    if (selectedCallout != null) {
                        selectedCallout.active = false;
                        selectedCallout.invalidate();
                        selectedCallout = null;
                    }
                    layoutAddMenu.setVisibility(View.VISIBLE);
                    hideFooter();
                    break;
                case R.id.btnClose:
                    layoutAddMenu.setVisibility(View.GONE);
                    break;
                case R.id.buttonUndo:
                    // A lastIndex of 0 means only the first bitmap is left, and it is kept. For
                    // example, with undo size 3 and redo size 3, undo leaves sizes 2 and 3, so the
                    // redo mask is hidden.
                    int lastIndex = undoHistory.size() - 1;
                    if (lastIndex == 0) return;  // remove the default build input bitmap in first init
                    undoHistory.remove(undoHistory.size() - 1);
                    updateRedoMask();
                    updateUndoMask();
                    refreshPreview();
                    break;
                case R.id.buttonRedo:
                    // The next redo entry sits at index undoHistory.size(), and equal sizes mean
                    // nothing is left to redo. For example, with sizes 2 and 3, redo re-adds
                    // redoHistory[2].
                    int index = undoHistory.size();
                    if (index == redoHistory.size()) return;
                    undoHistory.add(redoHistory.get(index));
                    updateRedoMask();
                    updateUndoMask();
                    refreshPreview();
                    break;
                case R.id.btnTextColor:
                    targetMode = 3;
                    resetToolbar();
                    llFill.setVisibility(View.VISIBLE);
                    btnTextColor.setSelected(true);
                    btnTextColor.setTextColor(getResources().getColor(R.color.editor_selected_item));
                    break;
                case R.id.btnFill:
                    targetMode = 4;
                    resetToolbar();
                    llFill.setVisibility(View.VISIBLE);
                    btnFill.setSelected(true);
                    btnFill.setTextColor(getResources().getColor(R.color.editor_selected_item));
                    break;
                case R.id.btnFont:
                    resetToolbar();
                    llFont.setVisibility(View.VISIBLE);
                    btnFont.setSelected(true);
                    btnFont.setTextColor(getResources().getColor(R.color.editor_selected_item));
                    break;
                case R.id.btnOpacity:
                    resetToolbar();
                    llSeekbar.setVisibility(View.VISIBLE);
                    btnOpacity.setSelected(true);
                    btnOpacity.setTextColor(getResources().getColor(R.color.editor_selected_item));
                    break;
                case R.id.btnDuplicate:
                    if (selectedCallout != null) {
                        // The selected callout's state is captured before it is deactivated and
                        // copied onto the new callout below.
                        int fillColor = selectedCallout.getfillColor();
                        Typeface typeface = selectedCallout.getFont();
                        int textColor = selectedCallout.getAutoResizeTextView().getCurrentTextColor();
                        // Read as an alpha value from 0 to 255, then converted for setOpacity
                        // below; for example 128 gives 128 * 100 / 255 = 50.19, which truncates to
                        // 50.
                        int opacity = (int) selectedCallout.getOpacity();
                        Matrix matrix = new Matrix();
                        matrix.set(selectedCallout.getCanvasMatrix());
                        // postTranslate moves in screen pixels, so the 10dp offset is applied as
                        // is. For example, at density 3 it is a 30px shift at any scale, so the
                        // copy appears just below the original.
                        matrix.postTranslate(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

                        String text = selectedCallout.getAutoResizeTextView().getText().toString();
                        int resDrawable = selectedCallout.getResDrawable();

                        selectedCallout.active = false;
                        selectedCallout.invalidate();

                        // Built like the text view in addCallout, but without a text resize
                        // listener.
                        AutoResizeTextView textView = new AutoResizeTextView(getActivity(), null);

                        textView.setBackground(getResources().getDrawable(resDrawable));
                        textView.setWidth(screenWidth / 3);
                        textView.setHeight(screenWidth / 4);
                        textView.setTextSize(screenWidth / 2);
                        textView.setText(text);
                        textView.setGravity(Gravity.CENTER);

                        CalloutView calloutView = new CalloutView(getActivity(), resDrawable);
                        calloutView.setAutoResizeTextView(textView);
                        calloutView.setCalloutListener(calloutListener);
                        calloutView.setCurrentResDrawable(resDrawable);
                        // The text view stays invisible and is added before its CalloutView, so
                        // the callout sits above it in drawing order.
                        textView.setVisibility(View.INVISIBLE);
                        containerGrid.addView(textView);
                        containerGrid.addView(calloutView);
                        calloutView.active = true;
                        calloutView.invalidate();
                        maskMove.setVisibility(View.INVISIBLE);
                        // The copy becomes the selection, so later tab changes apply to it and not
                        // to the original.
                        selectedCallout = calloutView;
                        selectedCallout.setColorFill(fillColor);
                        selectedCallout.setTypeface(typeface);
                        // convert the 0-255 alpha value to a 0-100 percentage
                        selectedCallout.setOpacity((int) ((opacity - 0.0F) * 100.0F / 255.0F));
                        selectedCallout.setCanvasMatrix(matrix);
                        selectedCallout.getAutoResizeTextView().setTextColor(textColor);
                    }
                    break;
                case R.id.btnMoveUp:
                    // Later children draw on top, so moving up means one step later in the list.
                    // If the selection is not found, indexOfSelected gives 0 and the first callout
                    // moves.
                    List<View> views = getCalloutViews();
                    int pos = indexOfSelected(views);
                    // Already the last child, so it is already drawn on top.
                    if (pos == views.size() - 1) return;
                    View tempView = views.get(pos);
                    views.remove(pos);
                    views.add(pos + 1, tempView);
                    // removeAllViews drops every child and only the listed CalloutViews are added
                    // back, so the invisible text views are no longer children afterwards.
                    containerGrid.removeAllViews();
                    for (View view1 : views)
                        containerGrid.addView(view1);
                    break;
                case R.id.btnMoveDown:
                    views = getCalloutViews();
                    pos = indexOfSelected(views);
                    // Already the first child, so there is no lower position.
                    if (pos == 0) return;
                    tempView = views.get(pos);
                    views.remove(pos);
                    views.add(pos - 1, tempView);
                    containerGrid.removeAllViews();
                    for (View view1 : views)
                        containerGrid.addView(view1);
                    break;
                case R.id.buttonDemo:
                    // Toggles the support header; maskMove is shown only when the header is being
                    // shown and no callout is selected, and is hidden in all other cases.
                    if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                        layoutHeaderSupport.setVisibility(View.INVISIBLE);
                    } else {
                        layoutHeaderSupport.setVisibility(View.VISIBLE);
                        if (selectedCallout == null) {
                            maskMove.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    maskMove.setVisibility(View.INVISIBLE);
                    break;

            }
        }

        public final void updateRedoMask() {
            // Returns early while either mask is not bound yet. The redo mask stays visible,
            // blocking redo, unless there are redo entries beyond the undo position.
            if (maskRedo == null || maskUndo == null) return;
            maskRedo.setVisibility(undoHistory.size() < redoHistory.size() ? View.INVISIBLE : View.VISIBLE);
        }

        public final void updateUndoMask() {
            if (maskRedo == null || maskUndo == null) return;
            // The undo mask is hidden only when more than one entry exists, matching the undo case
            // that keeps the first bitmap.
            maskUndo.setVisibility(undoHistory.size() > 1 ? View.INVISIBLE : View.VISIBLE);
        }

        public final int indexOfSelected(List<View> views) {
            for (int i = 0; i < views.size(); i++) {
                View item = views.get(i);
                // Compares by identity; returns 0 when selectedCallout is null or missing, not -1.
                if (item == selectedCallout) return i;
            }
            return 0;
        }

        public final List<View> getCalloutViews() {
            // Returns only the CalloutView children, in drawing order, leaving out their hidden
            // text views.
            List<View> list = new ArrayList<>();
            for (int i = 0; i < containerGrid.getChildCount(); i++) {
                View view = containerGrid.getChildAt(i);
                if (view instanceof CalloutView)
                    list.add(view);
            }
            return list;
        }

        public void resetToolbar() {

            // Hides all three option panels and clears the selection and highlight colour of every
            // tab; callers then select one tab.
            llFill.setVisibility(View.INVISIBLE);
            btnFill.setSelected(false);
            btnFont.setSelected(false);
            btnOpacity.setSelected(false);
            llFont.setVisibility(View.INVISIBLE);
            llSeekbar.setVisibility(View.INVISIBLE);
            btnFill.setTextColor(Color.WHITE);
            btnFont.setTextColor(Color.WHITE);
            btnOpacity.setTextColor(Color.WHITE);
            btnTextColor.setSelected(false);
            btnTextColor.setTextColor(Color.WHITE);

        }

        public CalloutView.CalloutViewListener calloutListener;

        @Override
        public void bindListeners() {

        }

        @Override
        public MvpPresenter createPresenter() {
            return null;
        }

        @Override
        public MvpView createView() {
            return null;
        }

        public void addCallout(int resBackground, String calloutText) {

            // Text view sized width/3 by width/4 pixels, for example 360 by 270 on a 1080px-wide
            // screen, with a starting text size of screenWidth / 2.
            AutoResizeTextView textView = new AutoResizeTextView(getActivity(), null);

            // When the text view reports a resize, resetCalloutText restores its text if the text
            // has become empty.
            textView.setmTextResizeListener(() -> resetCalloutText(textView));

            textView.setBackground(getResources().getDrawable(resBackground));
            textView.setWidth(screenWidth / 3);
            textView.setHeight(screenWidth / 4);
            textView.setTextSize(screenWidth / 2);

            textView.setText(calloutText);
            textView.setGravity(Gravity.CENTER);
            CalloutView calloutView = new CalloutView(getActivity(), resBackground);
            calloutView.setTextContent(calloutText);
            calloutView.setAutoResizeTextView(textView);
            calloutView.setCalloutListener(calloutListener);

            calloutView.setCurrentResDrawable(resBackground);
            // Kept invisible; the CalloutView is what shows on screen.
            textView.setVisibility(View.INVISIBLE);

            containerGrid.addView(textView);
            containerGrid.addView(calloutView);
            calloutView.active = true;
            calloutView.invalidate();
            maskMove.setVisibility(View.INVISIBLE);

            selectedCallout = calloutView;
            // Posts a CalloutRefreshRunnable on the new callout to run after 50 ms, once the
            // callout has been added and marked active.
            calloutView.postDelayed(new CalloutRefreshRunnable(this, calloutView), 50);
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments are optional; without them the first callout gets resource id 0 and
            // null text.
            if (getArguments() != null) {
                resBackground = getArguments().getInt("resBackground");
                calloutText = getArguments().getString("string");
            }
            getActivity();
        }

        /**
         * Both lists stay null until addHistoryBitmap first runs. redoHistory holds every entry,
         * and undoHistory is its prefix up to the current position.
         */
        public List<Bitmap> undoHistory;
        public List<Bitmap> redoHistory;

        @Override
        public void showDiscardDialog() {
            // Asks for confirmation; when the dialog's click listener runs, it removes the
            // fragment the same way Done does, discarding edits.
            AppUtils.showSimpleDialog(host,
                    null,
                    getString(R.string.discard_unsave_change),
                    getString(R.string.discard),
                    true, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AppUtils.isEditActivity(host)) {
                                ((EditActivity) host).removeFragmentByTag("calloutDetailsFrament");
                            } else {
                                try {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
        }

        public void addHistoryBitmap(Bitmap resBitmap) {
            if (undoHistory == null || redoHistory == null) {
                undoHistory = new ArrayList<>();
                redoHistory = new ArrayList<>();
            }
            // A new edit drops every redo entry past the current position. For example, with undo
            // size 2 and redo size 4, redo is cut to 2, and then both lists grow to 3.
            redoHistory.subList(undoHistory.size(), redoHistory.size()).clear();
            undoHistory.add(resBitmap);
            redoHistory.add(resBitmap);
            updateRedoMask();
            updateUndoMask();
            refreshPreview(); // refresh the preview base on the undoHistory last element

        }

        public final void resetCalloutText(AutoResizeTextView view) {
            // Acts only when the text is empty: it widens the view by 10% (300px becomes 330px),
            // takes the text from selectedCallout, re-registers itself and fixes the size at 30sp.
            if (view.getText().equals("")) {
                view.setWidth((int) (view.getWidth() * 1.1));
                view.setText(selectedCallout.getText());
                view.setmTextResizeListener(() ->
                        resetCalloutText(view));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                view.invalidate();
                selectedCallout.invalidate();

            }
        }

        public final void createPreview() {
            // The fit area leaves out 100dp of height; on a 2000px screen at density 3 that is
            // 1700px. Each call adds a new preview view.
            baseMatrix = AppUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
            previewView = new PreviewView(getContext());
            layout.addView(previewView);
        }

        /**
         * Draws sourceBitmap through baseMatrix, reading both fields at draw time, so a rebuilt
         * preview uses the newest bitmap.
         */
        public class PreviewView extends View {

            public PreviewView(Context context) {
                super(context);
            }

            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                canvas.setMatrix(baseMatrix);
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
            }
        }

        public final void hideFooter() {
            // Hides the footer and shows maskOption over the option area.
            supportFooter.setVisibility(View.INVISIBLE);
            maskOption.setVisibility(View.VISIBLE);
        }

        public final void refreshPreview() {
            // Builds the base image from the entry that AppUtils.getFromEnd(undoHistory, 1)
            // returns. The preview is rebuilt only if it already exists, which also recomputes
            // baseMatrix in case the bitmap size changed.
            sourceBitmap = Bitmap.createBitmap((Bitmap) AppUtils.getFromEnd(undoHistory, 1));
            if (previewView != null) {
                layout.removeView(previewView);
                createPreview();
            }
        }


}
