/*
 * Runs the text-sticker editor. It shows the source bitmap on a custom canvas view and stacks
 * movable ImageStickerView text stickers in a container above it. A bottom menu opens style panels
 * whose seek bars and color lists hand their events to listener objects that hold this fragment.
 * Selection events go from the TextController through TextSelectionHandler, which records
 * selectedTextView and loads that sticker's TextData into the panel controls. The canvas keeps the
 * bitmap's screen transform in imageMatrix and pushes it to the stickers through
 * getTransformMatrix and applyMatrixToStickers after touches. Done either moves the stickers to
 * the photo fragment or renders bitmap and text into one image for the callout fragment or the
 * edit activity's history.
 */
package com.solvalor.newpiceditorrepo.ui.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.util.AppUtils;
import app.adapter.ColorCalloutAdapter;
import app.adapter.FontAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.ui.gesture.SpacingItemDecoration;
import app.model.FlaggedTitleModel;
import app.editor.text.ContainerHolder;
import app.editor.text.TextController;
import app.editor.text.TextEditFragment;
import app.editor.main.ui.photo.text.TextStickerSelectedListener;
import ui.text.listeners.AlphaSeekBarListener;
import ui.text.listeners.EmptyHierarchyListener;
import ui.text.listeners.FontSelectionListener;
import ui.text.listeners.HideMenuClickListener;
import ui.text.listeners.HidePanelsRunnable;
import ui.text.listeners.LetterSpacingSeekBarListener;
import ui.text.listeners.NoOpDialogClickListener;
import ui.text.listeners.NoOpSelectionListener;
import ui.text.listeners.OptionSelectListener;
import ui.text.listeners.OutlineColorSelectListener;
import ui.text.listeners.OutlineOptionClickListener;
import ui.text.listeners.RoundnessSeekBarListener;
import ui.text.listeners.ShadowColorSelectListener;
import ui.text.listeners.ShowTextPanelClickListener;
import ui.text.listeners.SizeSeekBarListener;
import ui.text.listeners.StrokeWidthSeekBarListener;
import ui.text.listeners.TabFiveClickListener;
import ui.text.listeners.TabFourClickListener;
import ui.text.listeners.TabOneClickListener;
import ui.text.listeners.TabSevenClickListener;
import ui.text.listeners.TabSixClickListener;
import ui.text.listeners.TabTwoClickListener;
import ui.text.listeners.TabZeroClickListener;
import ui.text.listeners.TextAlignToggleClickListener;
import ui.text.listeners.TextChangeWatcher;
import ui.text.listeners.TextColorOptionClickListener;
import ui.text.listeners.TextColorSelectListener;
import ui.text.listeners.TextFragmentListener;
import ui.text.listeners.TextOptionClickListener;
import photo.frame.decorate.DecorateView;
import rotation.RotationDetector;
import com.photo.frame.sticker.text.ImageStickerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.viewCustom.MenuConstrainLayout;
import com.solvalor.newpiceditorrepo.ui.viewCustom.TextStickerFrameLayout;
import com.photo.editor.sticker.TextData;
import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

import java.io.IOException;
import java.util.ArrayList;

public class TextFragment extends BaseMvpFragment implements MvpView {

    /**
     * Reused buffers: getTransformMatrix refills tempMatrix on every call and returns that same
     * object, so a caller that keeps the result sees it change on the next call.
     */
    public Matrix tempMatrix = new Matrix();
    public Matrix tempMatrix2 = new Matrix();

    /**
     * selectPanel treats this code as "open the text editor"; the other panel codes it checks are
     * plain numbers (1 font, 2 color, 4 stroke, 5 opacity, 6 shadow, 7 line, 8 spacing), not these
     * fields.
     */
    public static final int MODE_NONE = 0;
    public int MODE_FONT = 1;
    public int MODE_COLOR = 2;
    public int MODE_OPACITY = 3;

    /**
     * Set by TextSelectionHandler.onSelected and by the duplicate button, and cleared by
     * onDeselected; the methods that edit a sticker return early while it is null.
     */
    public ImageStickerView selectedTextView;

    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.btnNewText)
    public ImageButton btnNewText;
    @BindView(R.id.btnExtends)
    public ImageButton btnExtends;
    @BindView(R.id.textMenu)
    public LinearLayout textMenu;
    @BindView(R.id.textSupportContainer)
    public RelativeLayout textSupportContainer;
    @BindView(R.id.header_view)
    public LinearLayout headerView;
    public SeekBar textOpacitySeekBar;
    public SeekBar textAmountSeekBar;
    @BindView(R.id.btnDuplicate)
    public Button btnDuplicate;
    @BindView(R.id.btnMoveUp)
    public Button btnMoveUp;
    @BindView(R.id.btnMoveDown)
    public Button btnMoveDown;
    /**
     * Holds the sticker views; it is assigned only in onCreateView when sourceBitmap is already
     * set, and otherwise stays null.
     */
    public TextStickerFrameLayout textViewContainer;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    @BindView(R.id.mask)
    public View mask;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    @BindView(R.id.layout_support_header)
    public LinearLayout layoutHeaderSupport;

    @BindView(R.id.layoutMenuBottom)
    public HorizontalScrollView llMenuBottom;
    /**
     * Display size in pixels, read in onCreateView before the canvas view is built, because the
     * canvas constructor sizes the bitmap from these values; they stay 0 when there is no source
     * bitmap.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * Backing lists for the color adapters, filled from R.array.list_colors in onCreateView; the
     * stroke list also backs the shadow adapter.
     */
    public ArrayList<FlaggedTitleModel> strokeColorItems;
    public ArrayList<FlaggedTitleModel> colorItems;

    public RecyclerView fontsRecycler;
    public RecyclerView colorsRecycler;
    public RecyclerView strokeColorsRecycler;
    public RecyclerView shadowColorsRecycler;
    public FontAdapter fontAdapter;
    public ColorCalloutAdapter shadowColorAdapter;
    public ColorCalloutAdapter strokeColorAdapter;
    public EditText textInput;
    public SeekBar shadowBlurSeekBar;
    public SeekBar lineSeekBar;
    public SeekBar spacingSeekBar;

    public View fontPanel;
    public View opacityPanel;
    public View colorPanel;
    public View strokePanel;
    public View shadowPanel;
    public View linePanel;
    public View spacingPanel;

    public String[] fontNames;
    public View pipFragmentContainer;
    public ImageButton colorPickerButton;
    public ImageButton strokePickerButton;
    public ImageButton shadowColorPicker;

    /**
     * Handle images for duplicated stickers, decoded on the first duplicate and reused by each
     * later one.
     */
    public Bitmap deleteBitmap;
    public Bitmap zoomBitmap;
    public Bitmap keyboardFrameBitmap;
    public Bitmap switchBitmap;
    public Bitmap circleBitmap;

    /**
     * Image the text is placed on; it has to be assigned before onCreateView runs, since the
     * canvas view and sticker container are set up only when it is present.
     */
    public Bitmap sourceBitmap;

    public TextSelectionListener textSelectionListener;
    public TextController textHelper;

    public MenuConstrainLayout keyboardMenu;
    public MenuConstrainLayout opacityMenu;
    public MenuConstrainLayout fontMenu;
    public MenuConstrainLayout colorMenu;
    public MenuConstrainLayout strokeMenu;
    public MenuConstrainLayout alignMenu;
    public MenuConstrainLayout shadowMenu;
    public MenuConstrainLayout lineMenu;
    public MenuConstrainLayout spacingMenu;

    /**
     * With -1 the canvas fits sourceBitmap into imageMatrix, draws it, and ignores touches; any
     * other value takes the alternative branches of the canvas code.
     */
    public int editMode = -1;
    /**
     * The value 14 sends the Done button to the photo fragment hand-off instead of rendering a
     * bitmap.
     */
    public int editorType;
    public int defaultMode = 2;
    /**
     * canvasMatrix and previewMatrix both receive the fitted scale and translation of the bitmap
     * in the canvas constructor.
     */
    public Matrix canvasMatrix;
    public TextCanvasView canvasView;
    /**
     * Maps bitmap pixels to screen pixels; drag and rotation gestures post their changes onto it,
     * and drawOverlay and renderBitmap draw the bitmap through it.
     */
    public Matrix imageMatrix;
    public Matrix previewMatrix;
    /**
     * Value of the "from" argument; the Done button checks it for "callout".
     */
    public String fromSource;
    /**
     * headerHeight is subtracted from screenHeight to get the available height; adHeight is the
     * banner height in pixels and shifts the vertical centering of the bitmap.
     */
    public float headerHeight;
    public float adHeight;

    /**
     * Back press while the text editor from openTextLibrary is open removes only that editor and
     * skips the base dialog.
     */
    @Override
    public void showDiscardDialog() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        if (fragment != null && fragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            return;
        }
        super.showDiscardDialog();
    }

    /**
     * Links a new selection handler to a new TextController so the controller's selection events
     * reach TextSelectionHandler; bindListeners later attaches this same controller and skips the
     * attach if it is still null.
     */
    @Override
    public void initViews() {
        textSelectionListener = new TextSelectionHandler();
        textHelper = new TextController();
        textHelper.selectionListener = textSelectionListener;
        btnNewText.setOnClickListener(new ShowTextPanelClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default is used only when the key is missing; without an arguments bundle
            // fromSource stays null.
            fromSource = arguments.getString("from", "editActivity");
        }
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        rootView = view;

        ViewGroup par = (ViewGroup) view;
        // 140dp converted to pixels; at density 3 this is 420px.
        headerHeight = getResources().getDisplayMetrics().density * 140.0f;

        // The canvas view and sticker container are set up only for a source bitmap; without one,
        // canvasView and textViewContainer remain null.
        if (sourceBitmap != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            // adHeight is the height of a standard banner ad in pixels for this activity.
            adHeight = AdSize.BANNER.getHeightInPixels(getActivity());
            // The canvas constructor reads screenWidth, screenHeight and adHeight, so they must be
            // assigned above before it runs.
            canvasView = new TextCanvasView(getActivity());
            mainEditorView = par.findViewById(R.id.mainEditorView);
            mainEditorView.addView(canvasView);
            textViewContainer = par.findViewById(R.id.text_view_container);
            // bringToFront moves the container to the end of its parent's child order so the
            // stickers draw above their siblings.
            textViewContainer.bringToFront();
            textViewContainer.invalidate();
            // The listener is told whenever a sticker view is added to or removed from the
            // container.
            textViewContainer.setOnHierarchyChangeListener(new EmptyHierarchyListener(this));
        }
        // This container receives the TextEditFragment opened by openTextLibrary; raising it lets
        // the editor cover the canvas and menus.
        pipFragmentContainer = view.findViewById(R.id.pip_text_view_fragment_container);
        pipFragmentContainer.bringToFront();
        view.findViewById(R.id.pip_text_view_fragment_container).invalidate();
        textOpacitySeekBar = view.findViewById(R.id.seekbar_text_color_opacity);
        textAmountSeekBar = view.findViewById(R.id.seekBarAmount);
        // These views are bound by annotation but are looked up again from the inflated view and
        // raised to the top of their parents.
        textMenu = view.findViewById(R.id.textMenu);
        textSupportContainer = view.findViewById(R.id.textSupportContainer);
        textSupportContainer.bringToFront();
        textMenu.bringToFront();
        LinearLayout linearLayout = view.findViewById(R.id.text_lib_toolbar);
        fontsRecycler = view.findViewById(R.id.rcvFonts);
        colorsRecycler = view.findViewById(R.id.rcvColors);
        strokeColorsRecycler = view.findViewById(R.id.rcvStrokeColor);
        shadowColorsRecycler = view.findViewById(R.id.rcvShadowColor);
        lineSeekBar = view.findViewById(R.id.sbLine);
        spacingSeekBar = view.findViewById(R.id.sbSpacing);
        shadowBlurSeekBar = view.findViewById(R.id.sbBlurShadow);
        shadowColorPicker = view.findViewById(R.id.btnPickerShadowColor);
        // Hidden input mirroring the selected sticker's text; its watcher receives every change,
        // including the setText call in onSelected.
        textInput = view.findViewById(R.id.tempTextinput);
        textInput.addTextChangedListener(new TextChangeWatcher(this));
        shadowColorPicker.setOnClickListener(new OutlineOptionClickListener(this));

        fontPanel = view.findViewById(R.id.llReFont);
        opacityPanel = view.findViewById(R.id.llReOpacity);
        colorPanel = view.findViewById(R.id.llReColor);
        strokePanel = view.findViewById(R.id.llReStroke);
        shadowPanel = view.findViewById(R.id.llReShadow);
        linePanel = view.findViewById(R.id.llReLine);
        spacingPanel = view.findViewById(R.id.llReSpacing);

        // Each menu item gets a white label, a highlight color for the selected state, and a
        // normal and an active icon; selectPanel and resetPanelSelection flip its selected state.
        keyboardMenu = view.findViewById(R.id.llKeyboard);
        keyboardMenu.setColorText(Color.WHITE);
        keyboardMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        keyboardMenu.setResDrawableImv(R.drawable.ic_text_keyboard);
        keyboardMenu.setResDrawableSelect(R.drawable.ic_text_keyboard_active);

        fontMenu = view.findViewById(R.id.llFont);
        fontMenu.setColorText(Color.WHITE);
        fontMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        fontMenu.setResDrawableImv(R.drawable.ic_text_font);
        fontMenu.setResDrawableSelect(R.drawable.ic_text_font_active);

        opacityMenu = view.findViewById(R.id.llOpacity);
        opacityMenu.setColorText(Color.WHITE);
        opacityMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        opacityMenu.setResDrawableImv(R.drawable.ic_opacity);
        opacityMenu.setResDrawableSelect(R.drawable.ic_opacity_active);

        colorMenu = view.findViewById(R.id.llColor);
        colorMenu.setColorText(Color.WHITE);
        colorMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        colorMenu.setResDrawableImv(R.drawable.ic_fit_color);
        colorMenu.setResDrawableSelect(R.drawable.ic_fit_color_active);

        strokeMenu = view.findViewById(R.id.llStroke);
        strokeMenu.setColorText(Color.WHITE);
        strokeMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        strokeMenu.setResDrawableImv(R.drawable.ic_stroke);
        strokeMenu.setResDrawableSelect(R.drawable.ic_stroke_active);

        // The align item gets no colors or icons here; updateAlignment sets its icon and label
        // from the selected sticker.
        alignMenu = view.findViewById(R.id.llCenter);

        shadowMenu = view.findViewById(R.id.llShadow);
        shadowMenu.setColorText(Color.WHITE);
        shadowMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        shadowMenu.setResDrawableImv(R.drawable.ic_shadow);
        shadowMenu.setResDrawableSelect(R.drawable.ic_shadow_active);

        lineMenu = view.findViewById(R.id.llLine);
        lineMenu.setColorText(Color.WHITE);
        lineMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        lineMenu.setResDrawableImv(R.drawable.ic_line);
        lineMenu.setResDrawableSelect(R.drawable.ic_line_text_active);

        spacingMenu = view.findViewById(R.id.llSpacing);
        spacingMenu.setColorText(Color.WHITE);
        spacingMenu.setColorTextSelect(getResources().getColor(R.color.editor_selected_item));
        spacingMenu.setResDrawableImv(R.drawable.ic_spacing);
        spacingMenu.setResDrawableSelect(R.drawable.ic_spacing_active);
        colorPickerButton = view.findViewById(R.id.btnPickerColor);
        strokePickerButton = view.findViewById(R.id.btnPickerStrokeColor);
        colorPickerButton.setOnClickListener(new TextOptionClickListener(this));
        strokePickerButton.setOnClickListener(new TextColorOptionClickListener(this));
        GridView gridView = view.findViewById(R.id.gridViewBackgroundColor);
        RelativeLayout relativeLayout = view.findViewById(R.id.rootTextlib);
        LinearLayout linearLayout2 = view.findViewById(R.id.layoutCanvasText);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        // Each menu item gets its own listener object holding this fragment; the spacing item uses
        // HideMenuClickListener rather than a tab listener.
        keyboardMenu.setOnClickListener(new TabZeroClickListener(this));
        fontMenu.setOnClickListener(new TabOneClickListener(this));
        opacityMenu.setOnClickListener(new TabFiveClickListener(this));
        colorMenu.setOnClickListener(new TabTwoClickListener(this));
        strokeMenu.setOnClickListener(new TabFourClickListener(this));
        alignMenu.setOnClickListener(new TextAlignToggleClickListener(this));

        shadowMenu.setOnClickListener(new TabSixClickListener(this));
        lineMenu.setOnClickListener(new TabSevenClickListener(this));
        spacingMenu.setOnClickListener(new HideMenuClickListener(this));

        // The initial progress of these bars comes from updateSelectedTextViewSettings, which
        // converts TextData values with toPercent over fixed ranges.
        lineSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        shadowBlurSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        spacingSeekBar.setOnSeekBarChangeListener(new LetterSpacingSeekBarListener(this));
        textOpacitySeekBar.setOnSeekBarChangeListener(new RoundnessSeekBarListener(this));
        textAmountSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekBarListener(this));

        try {
            // Font files come from the assets folder "font_text"; on IOException a toast is shown
            // and fontNames stays null, and that null is what FontAdapter then receives.
            fontNames = host.getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "don't load fonts", Toast.LENGTH_LONG).show();
        }

        // Font items are sized to 30dp in pixels, for example 90px at density 3.
        fontAdapter = new FontAdapter(fontNames, getActivity(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getContext().getResources().getDisplayMetrics()));

        fontsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fontsRecycler.addItemDecoration(new SpacingItemDecoration(20, true));
        fontsRecycler.setAdapter(fontAdapter);
        fontAdapter.listener = new FontSelectionListener(this);

        // The first color entry is kept and flagged selected in colorItems, while the stroke list
        // replaces it with "none", also flagged selected; with entries [a, b, c] this gives [a*,
        // b, c] and [none*, b, c], so both lists have the same length.
        colorItems = new ArrayList<>();
        strokeColorItems = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.list_colors);
        for (int i = 0; i < stringArray.length; i++) {
            if (i == 0) {
                colorItems.add(new FlaggedTitleModel(stringArray[i], true));
                strokeColorItems.add(new FlaggedTitleModel("none", true));
            } else {
                colorItems.add(new FlaggedTitleModel(stringArray[i], false));
                strokeColorItems.add(new FlaggedTitleModel(stringArray[i], false));
            }
        }
        // The adapter for colorsRecycler is kept only in this local variable, and its listener
        // receives the adapter itself.
        ColorCalloutAdapter adapter = new ColorCalloutAdapter(colorItems);
        adapter.listener = new ShadowColorSelectListener(this, adapter);
        colorsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorsRecycler.setAdapter(adapter);
        strokeColorAdapter = new ColorCalloutAdapter(strokeColorItems);
        strokeColorAdapter.listener = new TextColorSelectListener(this);
        strokeColorsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        strokeColorsRecycler.setAdapter(strokeColorAdapter);
        // The shadow adapter is handed the same strokeColorItems list object as
        // strokeColorAdapter.
        shadowColorAdapter = new ColorCalloutAdapter(strokeColorItems);
        shadowColorAdapter.listener = new OutlineColorSelectListener(this);
        shadowColorsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shadowColorsRecycler.setAdapter(shadowColorAdapter);
        // The font panel is open when the view first appears.
        selectPanel(1);

        return view;
    }

    /**
     * Draws sourceBitmap through imageMatrix along with dashed center guides while rotation is
     * snapped. It turns drags and two-finger rotation into imageMatrix changes, and renderBitmap
     * produces the final image of bitmap plus text.
     */
    public class TextCanvasView extends View {
        public float lastTouchX;
        public float lastTouchY;
        public float mAvailableHeight;
        public float mAvailableWidth;
        /**
         * Passed to AppUtils.calculateMaxSampleSize in renderBitmap to obtain the longest side of
         * the output bitmap.
         */
        public int maxTextureSize = 1280;
        public RectF mContentRect = new RectF();
        public RectF baseRect = new RectF();
        public int activePointerId = -1;
        public RectF touchRect = new RectF();
        /**
         * Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), which smooths
         * edges and scaled bitmap draws.
         */
        public Paint bitmapPaint = new Paint(3);
        public Paint maskPaint = new Paint(3);
        public float[] points = new float[2];
        public RectF screenRect = new RectF();
        /**
         * Records whether the current touch began outside touchRect; when it did, ACTION_MOVE
         * returns false and the image is not dragged.
         */
        public boolean isOutside = true;
        public Paint overlayPaint = new Paint(3);
        public float[] centerValues = new float[2];
        public PointF centerPoint = new PointF();
        public Path verticalGuideOut = new Path();
        public Path horizontalGuideOut = new Path();
        /**
         * True while rotation is held at a right angle; drawOverlay draws the guides only then,
         * and UP, CANCEL and POINTER_UP clear it.
         */
        public boolean isSnap = false;
        public RectF bitmapRect = new RectF();
        /**
         * Gesture rotation already applied to imageMatrix in the current two-finger gesture, so
         * each event rotates only by the change; it is reset to 0 on ACTION_POINTER_UP.
         */
        public float rotationAngle = 0.0f;
        /**
         * Degrees within which a rotation snaps to a right angle.
         */
        public float angleSnapEpsilon = 4.0f;
        /**
         * Turns the detector's cumulative gesture rotation into an incremental rotation of
         * imageMatrix about the bitmap's on-screen center, pulling the result onto 0, ±90 or ±180
         * degrees when it comes within angleSnapEpsilon.
         */
        public RotationDetector.RotationListener rotationListener = new RotationDetector.RotationListener() {
            @Override
            public void onRotation(RotationDetector gestureDetector) {
                float rotation = gestureDetector.rotation;

                float[] values = new float[9];
                imageMatrix.getValues(values);
                // Current rotation of the matrix in whole degrees, where 57.29577951308232 is
                // 180/π; an unrotated matrix has MSKEW_X 0 and a positive MSCALE_X, so angle is 0.
                float angle = (float) Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * 57.29577951308232);

                // When the image already sits on a right angle and the gesture moved less than
                // epsilon since the last event, the rotation is skipped so the image stays there;
                // for instance angle 0, rotationAngle 5 and rotation 7 give |5-7| = 2 < 4, so it
                // returns.
                if (angle == 0.0f || angle == 90.0f || angle == 180.0f || angle == -180.0f || angle == -90.0f) {
                    if (Math.abs(rotationAngle - rotation) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                        TextCanvasView.this.isSnap = true;
                        return;
                    }
                }
                // Snap the rotation to the nearest right angle when close enough
                if (Math.abs((angle - rotationAngle) + rotation) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                    TextCanvasView.this.isSnap = true;
                    // For angle 10, rotationAngle 0 and rotation -8, |10-0-8| = 2 < 4, so rotation
                    // becomes 0-10 = -10 and the postRotate below turns by 0-(-10) = 10 degrees.
                    rotation = rotationAngle - angle;
                } else {

                    // The remaining tests run the same comparison against +90, +180, -180 and -90
                    // through AppUtils.angleDistance; on a hit, rotation is set to rotationAngle
                    // plus that right angle minus the current angle, and if none hits, snapping is
                    // turned off.
                    if (AppUtils.angleDistance(angle, rotationAngle, rotation, 90.0f) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                        TextCanvasView.this.isSnap = true;
                        rotation = (rotationAngle + 90.0f) - angle;
                    } else {

                        if (AppUtils.angleDistance(angle, rotationAngle, rotation, 180.0f) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                            TextCanvasView.this.isSnap = true;
                            rotation = (rotationAngle + 180.0f) - angle;
                        } else {

                            if (AppUtils.angleDistance(angle, rotationAngle, rotation, -180.0f) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                                TextCanvasView.this.isSnap = true;
                                rotation = (rotationAngle - 180.0f) - angle;
                            } else {

                                if (AppUtils.angleDistance(angle, rotationAngle, rotation, -90.0f) < ((float) TextCanvasView.this.angleSnapEpsilon)) {
                                    TextCanvasView.this.isSnap = true;
                                    rotation = (rotationAngle - 90.0f) - angle;
                                } else {

                                    TextCanvasView.this.isSnap = false;
                                }
                            }
                        }
                    }
                }

                // Recreates the scratch buffers if they were cleared, since the mapping below
                // writes into them.
                if (TextCanvasView.this.centerPoint == null) {
                    TextCanvasView.this.centerPoint = new PointF();
                }
                if (TextCanvasView.this.centerValues == null) {
                    TextCanvasView.this.centerValues = new float[2];
                }
                // The pivot is the bitmap center mapped through imageMatrix to screen space, so
                // the image turns about its visible center; a 1000x500 bitmap maps the point (500,
                // 250).
                float halfHeight = TextCanvasView.this.bitmapHeight / 2.0f;
                TextCanvasView.this.centerValues[0] = TextCanvasView.this.bitmapWidth / 2.0f;
                TextCanvasView.this.centerValues[1] = halfHeight;
                imageMatrix.mapPoints(TextCanvasView.this.centerValues);
                TextCanvasView.this.centerPoint.set(TextCanvasView.this.centerValues[0], TextCanvasView.this.centerValues[1]);
                // Rotates by the difference from the previous event and then records the new
                // value, so repeated events do not add up the whole gesture again.
                imageMatrix.postRotate(TextCanvasView.this.rotationAngle - rotation, TextCanvasView.this.centerPoint.x, TextCanvasView.this.centerPoint.y);
                TextCanvasView.this.rotationAngle = rotation;
                TextCanvasView.this.invalidate();
            }
        };
        public Paint guidePaint = new Paint();
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public float maxWidth;
        public float maxHeight;
        public float scale;
        public float newDx;
        public float scaledHeight;
        public float newDy;
        public float baseScale;
        public float baseDy;
        public float baseDx;
        public ScaleGestureDetector scaleGestureDetector;
        public float bitmapWidth;
        public float bitmapHeight;
        public RotationDetector rotateGesture;

        /**
         * Needs screenWidth, screenHeight and adHeight from onCreateView. When sourceBitmap is
         * present it computes a fit to the width or to the height below the toolbar and ad, builds
         * imageMatrix, previewMatrix and canvasMatrix from that fit, and pushes the transform to
         * the stickers. It then sets up the gesture detectors and the dashed guide paint.
         */
        public TextCanvasView(Context context) {
            super(context);
            // SRC_IN keeps only destination pixels that are already opaque, tinted by the source.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            maxWidth = screenWidth;
            // Sets the available width to screenWidth and the height to screenHeight minus
            // headerHeight; the guide lines built now use zero bitmap sizes and are rebuilt at the
            // end of the constructor.
            updateScreenBounds();
            if (sourceBitmap != null) {
                updateScreenBounds();
                maxWidth = screenWidth;
                float scaleWidth = ((float) sourceBitmap.getWidth());
                float scaleHeight = ((float) sourceBitmap.getHeight());
                float baseWidth = ((float) sourceBitmap.getWidth());
                float baseHeight = ((float) sourceBitmap.getHeight());
                // Both ratios compare the bitmap with itself, so for any bitmap scaleFactor is 1
                // and the offsets computed below are 0.
                float scaleFactor = Math.max(scaleWidth / baseWidth, scaleHeight / baseHeight);

                // Height left for the image: for example 1920 screen, 150 ad and 168 toolbar leave
                // 1602px.
                maxHeight = (((float) screenHeight) - adHeight) - getResources().getDimension(R.dimen.height_toolbar) - 0;
                boolean fits = fitsWidth(sourceBitmap);
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                // Width fit scales to maxWidth, otherwise to maxHeight; a 1000x3000 bitmap with
                // maxWidth 1080 would be 3240 tall, so with maxHeight 1602 it takes the height fit
                // with scale 0.534.
                if (fits) {
                    scale = maxWidth / width;
                    // mAvailableWidth equals screenWidth at this point, so newDx is 0 and a
                    // width-fitted image starts at the left edge.
                    newDx = (int) ((screenWidth - mAvailableWidth) / 2.0f);
                } else {
                    scale = maxHeight / height;
                    newDx = AppUtils.centerStart(width, scale, 2.0f, screenWidth / 2.0f);
                }
                scaledHeight = height * scale;
                // Centers the scaled image on a point shifted down by half the ad height; with
                // screen 1920, ad 150 and scaled height 540 this gives 1035 - 270 = 765.
                newDy = (screenHeight + adHeight) / 2.0f - scaledHeight / 2.0f;
                // With editMode -1, imageMatrix is rebuilt from scratch with the same fit choice,
                // using AppUtils.centerStart for the offsets.
                if (editMode == -1) {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }
                    imageMatrix.reset();
                    if (fitsWidth(sourceBitmap)) {
                        baseScale = maxWidth / ((float) sourceBitmap.getWidth());
                        baseDx = (int) ((screenWidth - mAvailableWidth) / 2.0f);
                    } else {
                        baseScale = maxHeight / ((float) sourceBitmap.getHeight());
                        baseDx = AppUtils.centerStart(sourceBitmap.getWidth(), baseScale, 2.0f, screenWidth / 2.0f);
                    }
                    baseDy = AppUtils.centerStart(sourceBitmap.getHeight(), baseScale, 2.0f, (screenHeight + adHeight) / 2.0f);
                    imageMatrix.postScale(baseScale, baseScale);
                    imageMatrix.postTranslate(baseDx, baseDy);
                } else {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }
                    imageMatrix.reset();
                    imageMatrix.postScale(scaleFactor, scaleFactor);
                }
                float offsetX = -(baseWidth * scaleFactor - scaleWidth) / 2.0f;
                float offsetY = -(scaleFactor * baseHeight - scaleHeight) / 2.0f;

                // previewMatrix and canvasMatrix both get the fitted scale and translation
                // computed above.
                previewMatrix = new Matrix();
                previewMatrix.reset();
                previewMatrix.postScale(scale, scale);
                previewMatrix.postTranslate(newDx, newDy);

                canvasMatrix = new Matrix();
                canvasMatrix.reset();
                canvasMatrix.postScale(scale, scale);
                if (editMode != -1) {
                    imageMatrix.postScale(scale, scale);
                }

                canvasMatrix.postTranslate(newDx, newDy);

                if (editMode != -1) {
                    imageMatrix.postTranslate(newDx + offsetX, newDy + offsetY);
                    // Always fails with a NullPointerException
                    throw null;
                }
                // Pushes the initial bitmap transform to any stickers already in the container.
                applyMatrixToStickers(getTransformMatrix());
            }

            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
            // The bitmap size defines bitmapRect and the coordinate space used for the guide
            // lines.
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = ((float) sourceBitmap.getHeight());
            rotateGesture = new RotationDetector(rotationListener);
            bitmapRect.set(0.0f, 0.0f, bitmapWidth, bitmapHeight);
            // Dash length and gap are 1/40 of the screen width, so 1080px gives 27px dashes and a
            // 4.5px stroke; zero or negative values fall back to 5.
            float handleSize = ((float) screenWidth) / 40.0f;
            if (handleSize <= 0.0f) {
                handleSize = 5;
            }
            float strokeWidth = handleSize / 6.0f;
            if (strokeWidth <= 0.0f) {
                strokeWidth = 5;
            }
            guidePaint.setStrokeWidth(strokeWidth);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{handleSize, handleSize}, 0.0f));
            guidePaint.setStyle(Paint.Style.STROKE);
            // Rebuilds the guides now that bitmapWidth and bitmapHeight hold the real size.
            updateGuideLines();
        }

        /**
         * Builds an ARGB_8888 bitmap whose longer side is desiredSize, repeats the on-screen fit
         * to learn where the image sits, and draws bitmap and stickers through a matrix that maps
         * that screen area onto the output.
         */
        public Bitmap renderBitmap() {
            getActivity();
            // desiredSize is the longest side the output may have, as computed by AppUtils from
            // maxTextureSize.
            int desiredSize = AppUtils.calculateMaxSampleSize(maxTextureSize);
            if (TextFragment.this.editMode != -1) {
                // Always fails with a NullPointerException
                throw null;
            }
            float bitmapWidth = sourceBitmap.getWidth();
            float bitmapHeight = sourceBitmap.getHeight();
            float scale1;
            float dX;
            // Repeats the fit used for imageMatrix when editMode is -1, so dX and dY give the
            // screen position of the image's top-left corner.
            if (fitsWidth(sourceBitmap)) {
                scale1 = maxWidth / sourceBitmap.getWidth();
                dX = (int) ((screenWidth - mAvailableWidth) / 2.0f);
            } else {
                scale1 = maxHeight / sourceBitmap.getHeight();
                dX = AppUtils.centerStart(sourceBitmap.getWidth(), scale1, 2.0f, screenWidth / 2.0f);
            }
            float dY = AppUtils.centerStart(sourceBitmap.getHeight(), scale1, 2.0f, (screenHeight + adHeight) / 2.0f);
            int scaledWidth = (int) (bitmapWidth * scale1);
            int scaledHeight = (int) (bitmapHeight * scale1);
            // Scale the output so that its longer side matches the allowed size
            float outputScale = (float) desiredSize / Math.max(scaledHeight, scaledWidth);
            // For a scaled size of 1080x540 and desiredSize 1280, outputScale is about 1.185 and
            // the output is 1280x640.
            int outputWidth = (int) (scaledWidth * outputScale);
            int outputHeight = (int) (scaledHeight * outputScale);
            // If truncation gives a zero side, the on-screen scaled size is used instead, because
            // createBitmap rejects a zero dimension.
            Bitmap bitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth, outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix1 = new Matrix();
            matrix1.reset();
            float translateX = -dX;
            float translateY = -dY;
            // Translating by -dX, -dY moves the image's screen origin to 0,0 before scaling to
            // output size; drawOverlay then draws the bitmap through imageMatrix, which is applied
            // before this canvas matrix.
            matrix1.postTranslate(translateX, translateY);
            matrix1.postScale(outputScale, outputScale);
            canvas.setMatrix(matrix1);
            drawOverlay(canvas);
            // Each ImageStickerView is drawn with its own matrix, or identity when ignoreMatrix is
            // set, followed by the same screen-to-output mapping, so text keeps its on-screen
            // position relative to the image; other child types are skipped.
            for (int i = 0; i < TextFragment.this.textViewContainer.getChildCount(); i++) {
                Matrix matrix2 = new Matrix();
                View childAt = TextFragment.this.textViewContainer.getChildAt(i);
                if (childAt instanceof ImageStickerView) {
                    TextData textData = ((ImageStickerView) childAt).getTextData();
                    if (!textData.ignoreMatrix) {
                        matrix2.set(textData.matrix);
                    }
                    matrix2.postTranslate(translateX, translateY);
                    matrix2.postScale(outputScale, outputScale);
                    canvas.setMatrix(matrix2);
                    TextController.drawText(canvas, textData, TextFragment.this.screenWidth);
                }
            }
            return bitmap;
        }

        /**
         * mContentRect becomes the bitmap's screen bounds under the current imageMatrix, baseRect
         * holds the unmapped bounds, and the new transform is pushed to the stickers.
         */
        public final void updateBounds() {
            mContentRect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            imageMatrix.mapRect(this.mContentRect);
            baseRect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            applyMatrixToStickers(getTransformMatrix());
        }

        /**
         * With editMode -1 the bitmap is drawn unless it is missing or recycled; other modes only
         * record the screen rectangle. The guides are transformed by imageMatrix so they follow
         * the image's center.
         */
        public final void drawOverlay(Canvas canvas) {
            if (TextFragment.this.editMode != -1) {
                screenRect.set(0.0f, 0.0f, TextFragment.this.screenWidth, TextFragment.this.screenHeight);
            } else if (TextFragment.this.sourceBitmap != null && !TextFragment.this.sourceBitmap.isRecycled()) {
                canvas.drawBitmap(TextFragment.this.sourceBitmap, imageMatrix, bitmapPaint);
            }
            if (isSnap) {
                verticalGuide.transform(imageMatrix, verticalGuideOut);
                horizontalGuide.transform(imageMatrix, horizontalGuideOut);
                canvas.drawPath(verticalGuideOut, guidePaint);
                canvas.drawPath(horizontalGuideOut, guidePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleGestureDetector.onTouchEvent(event);
            rotateGesture.handleTouch(event);
            int action = event.getAction();

            if (TextFragment.this.editMode == -1) {
                return false;
            }

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    float y = event.getY();
                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(0);

                    // A drag starts only when the first finger lands inside touchRect.
                    if (x >= touchRect.left && x <= touchRect.right && y >= touchRect.top && y <= touchRect.bottom) {
                        isOutside = false;
                    } else {
                        isOutside = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isOutside) {
                        int pointerIndex = event.findPointerIndex(activePointerId);
                        float x2 = event.getX(pointerIndex);
                        float y2 = event.getY(pointerIndex);
                        // Moves the image by the finger's delta: from (100, 200) to (110, 195)
                        // posts a translation of (10, -5), then refreshes bounds and the last
                        // position.
                        imageMatrix.postTranslate(x2 - lastTouchX, y2 - lastTouchY);
                        updateBounds();
                        lastTouchX = x2;
                        lastTouchY = y2;
                        invalidate();
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    isSnap = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    rotationAngle = 0.0f;
                    isSnap = false;
                    // The lifted pointer's index sits in the bits selected by
                    // ACTION_POINTER_INDEX_MASK, shifted down by 8; if it was the tracked pointer,
                    // tracking switches to the other of the first two pointers and the last
                    // position is reset to it so the next move does not jump.
                    int pointerIndex2 = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> 8;
                    if (event.getPointerId(pointerIndex2) == activePointerId) {
                        int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
            }
            // Runs after every handled event, not only moves, so stickers stay aligned with
            // imageMatrix; a move that started outside has already returned false above.
            applyMatrixToStickers(getTransformMatrix());
            postInvalidate();
            return true;
        }

        /**
         * True when scaling to maxWidth leaves the height within maxHeight; with maxWidth 1080 and
         * maxHeight 1500, a 2000x3000 bitmap needs 0.54 * 3000 = 1620, so it is false.
         */
        public boolean fitsWidth(Bitmap bitmap) {
            return maxHeight >= (maxWidth / ((float) bitmap.getWidth())) * ((float) bitmap.getHeight());
        }

        /**
         * In bitmap coordinates the vertical guide crosses the center and runs 20% past the top
         * and bottom edges (for height 1000, from -200 to 1200); the horizontal guide does the
         * same across the width.
         */
        public final void updateGuideLines() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(bitmapWidth / 2.0f, ((-bitmapHeight) / 5.0f));
            verticalGuide.lineTo(bitmapWidth / 2.0f, (6.0f * bitmapHeight) / 5.0f);
            horizontalGuide.moveTo((-bitmapWidth) / 5.0f, bitmapHeight / 2.0f);
            horizontalGuide.lineTo((6.0f * bitmapWidth) / 5.0f, bitmapHeight / 2.0f);
        }

        /**
         * The available height leaves room for the 140dp header; the guides are rebuilt whenever
         * the bounds change.
         */
        public void updateScreenBounds() {
            mAvailableWidth = screenWidth;
            mAvailableHeight = screenHeight - headerHeight;
            updateGuideLines();
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawOverlay(canvas);
        }

        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                detector.getScaleFactor();
                if (detector.isInProgress()) {
                    // Always fails with a NullPointerException
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Does nothing for a null matrix or an empty container; every child is cast to DecorateView,
     * and for children whose data has an origin matrix, the base matrix is wrapped and
     * post-concatenated with the shared tempMatrix, the same object getTransformMatrix returns.
     */
    public void applyMatrixToStickers(Matrix matrix) {
        if (matrix != null) {
            FrameLayout container = textViewContainer;
            if (container != null && container.getChildCount() > 0) {
                int childCount = textViewContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    DecorateView decorateView = (DecorateView) textViewContainer.getChildAt(i);
                    BaseData data = decorateView.getData();
                    if (data.getOriginMatrix() != null) {
                        new MyMatrix(data.getBaseMatrix()).postConcat(tempMatrix);
                        decorateView.postInvalidate();
                    }
                }
            }
        }
    }

    /**
     * tempMatrix2 is reset to identity, so the post-concatenation leaves tempMatrix equal to
     * imageMatrix; callers receive the shared tempMatrix object, not a new one.
     */
    public Matrix getTransformMatrix() {
        tempMatrix.reset();
        tempMatrix2.reset();
        tempMatrix.set(imageMatrix);
        tempMatrix.postConcat(tempMatrix2);
        return tempMatrix;
    }

    /**
     * INVISIBLE keeps each panel's layout space, so switching panels does not shift the
     * surrounding layout.
     */
    public final void hideAllPanels() {
        fontPanel.setVisibility(View.INVISIBLE);
        opacityPanel.setVisibility(View.INVISIBLE);
        colorPanel.setVisibility(View.INVISIBLE);
        strokePanel.setVisibility(View.INVISIBLE);
        shadowPanel.setVisibility(View.INVISIBLE);
        linePanel.setVisibility(View.INVISIBLE);
        spacingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing without a selected sticker. The editor receives the sticker's TextData in a
     * Serializable bundle; both callbacks remove the editor, redraw the sticker, show the menus
     * and hide the keyboard, but only onTextConfirmed copies back the edited text field.
     */
    public final void openTextLibrary() {
        if (selectedTextView != null) {
            final TextEditFragment textEditFragment = new TextEditFragment();
            textEditFragment.listener = new TextEditFragment.TextEditListener() {
                @Override
                public void onKeyboardHidden() {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(textEditFragment).commit();
                    selectedTextView.invalidate();
                    textMenu.setVisibility(View.VISIBLE);
                    textSupportContainer.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }

                @Override
                public void onTextConfirmed(TextData textData) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(textEditFragment).commit();
                    selectedTextView.getTextData().text = textData.text;
                    selectedTextView.invalidate();
                    textMenu.setVisibility(View.VISIBLE);
                    textSupportContainer.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }
            };
            Bundle bundle = new Bundle();
            bundle.putSerializable("text_data", selectedTextView.getTextData());
            textEditFragment.setArguments(bundle);
            // The tag must match the lookup in showDiscardDialog, so that back closes this editor
            // first.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pip_text_view_fragment_container, textEditFragment, "myTextLibFragmentTag").commit();
            // The runnable runs 200ms later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new HidePanelsRunnable(this), 200L);
        }
    }

    /**
     * Needs an attached context, and uses textInput's window token to hide the keyboard.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * The initial color -1 is opaque white as an ARGB int, and colors picked while dragging are
     * ignored; OK goes to an OptionSelectListener built with this fragment and editMode, so each
     * caller picks the target through editMode.
     */
    public final void showColorPicker(int editMode) {
        ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(host);
        colorPicker.setTitle("Color Picker");
        colorPicker.initialColor(-1);
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);
        colorPicker.setOnColorSelectedListener(NoOpSelectionListener.instance);
        OptionSelectListener positiveListener = new OptionSelectListener(this, editMode);
        colorPicker.setPositiveButton("OK", positiveListener);
        colorPicker.setNegativeButton("Cancel", NoOpDialogClickListener.instance);
        colorPicker.build().show();
    }

    /**
     * Maps value within [min, max] to 0-100: a stroke width of 5 in 0..20 gives 25, and a text
     * offset of 35 in -30..100 gives 65 * 100 / 130 = 50.
     */
    public float toPercent(float value, float min, float max) {
        return ((value - min) * 100.0f) / (max - min);
    }

    /**
     * Passes the range width, percent, 100 and min to AppUtils.scaleValue.
     */
    public float fromPercent(int percent, float min, float max) {
        return AppUtils.scaleValue(max - min, percent, 100.0f, min);
    }

    /**
     * Code 0 opens the text editor instead of a panel; codes 1, 2, 4, 5, 6, 7 and 8 hide every
     * panel, clear every menu item's selection and show one panel, and any other code, such as 3,
     * changes nothing.
     */
    public void selectPanel(int mode) {
        if (mode == MODE_NONE) {
            openTextLibrary();
            return;
        }
        if (mode == 1) {
            hideAllPanels();
            resetPanelSelection();
            fontPanel.setVisibility(View.VISIBLE);
            fontMenu.setSelected(true);
            // Only the font tab also makes its recycler visible.
            fontsRecycler.setVisibility(View.VISIBLE);
        } else

        if (mode == 5) {
            hideAllPanels();
            resetPanelSelection();
            opacityPanel.setVisibility(View.VISIBLE);
            opacityMenu.setSelected(true);
        } else

        if (mode == 2) {
            hideAllPanels();
            resetPanelSelection();
            colorPanel.setVisibility(View.VISIBLE);
            colorMenu.setSelected(true);
        } else

        if (mode == 4) {
            hideAllPanels();
            resetPanelSelection();
            strokePanel.setVisibility(View.VISIBLE);
            strokeMenu.setSelected(true);
        } else
        if (mode == 6) {
            hideAllPanels();
            resetPanelSelection();
            shadowPanel.setVisibility(View.VISIBLE);
            shadowMenu.setSelected(true);
        } else
        if (mode == 7) {
            hideAllPanels();
            resetPanelSelection();
            linePanel.setVisibility(View.VISIBLE);
            lineMenu.setSelected(true);
        } else if (mode == 8) {
            hideAllPanels();
            resetPanelSelection();
            spacingPanel.setVisibility(View.VISIBLE);
            spacingMenu.setSelected(true);
        }
    }

    /**
     * alignMenu is left out, because it is a toggle whose icon and label are set by
     * updateAlignment.
     */
    public final void resetPanelSelection() {
        keyboardMenu.setSelected(false);
        fontMenu.setSelected(false);
        opacityMenu.setSelected(false);
        colorMenu.setSelected(false);
        strokeMenu.setSelected(false);
        shadowMenu.setSelected(false);
        lineMenu.setSelected(false);
        spacingMenu.setSelected(false);
    }

    /**
     * Reads the selected sticker's alignment, writes it back, and updates the align item's icon
     * and label to match; any alignment other than CENTER or RIGHT is treated as LEFT.
     */
    public final void updateAlignment() {
        if (selectedTextView == null) {
            return;
        }
        Paint.Align align = selectedTextView.getTextData().paint.getTextAlign();
        if (align == Paint.Align.CENTER) {
            selectedTextView.getTextData().paint.setTextAlign(Paint.Align.CENTER);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_center);
            alignMenu.getTextView().setText("Center");
        } else if (align == Paint.Align.RIGHT) {
            selectedTextView.getTextData().paint.setTextAlign(Paint.Align.RIGHT);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_right);
            alignMenu.getTextView().setText("Right");
        } else {
            selectedTextView.getTextData().paint.setTextAlign(Paint.Align.LEFT);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_left);
            alignMenu.getTextView().setText("Left");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * Attaches the controller to the sticker container, the editor container id and the mask; when
     * initViews has not yet made the controller, nothing is attached.
     */
    @Override
    public void bindListeners() {
        if (textHelper != null) {
            textHelper.attach(getActivity(), textViewContainer,
                    R.id.pip_text_view_fragment_container, mask);
        }
    }

    @Override
    public void initData() {}

    /**
     * Sticker state is written to the bundle by the controller, with null as its third argument.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (textHelper != null) {
            textHelper.saveState(bundle, textViewContainer, null);
        }
    }

    /**
     * Told of the text sticker selection, and when the text editor of the TextController closes.
     */
    public interface TextSelectionListener {
        /**
         * Receives the sticker that was just selected; the handler below stores it and loads its
         * settings into the panels.
         */
        void onSelected(ImageStickerView imageStickerView);

        void onDeselected(ImageStickerView imageStickerView);

        void onTextEditorClosed();
    }


    /**
     * Keeps the fragment's selection state and panel visibility in step with the controller's
     * selection events.
     */
    private class TextSelectionHandler implements TextSelectionListener {
        public void onSelected(ImageStickerView imageStickerView) {
            selectedTextView = imageStickerView;

            for (int i = 0; i < textViewContainer.getChildCount(); i++) {
                View child = textViewContainer.getChildAt(i);
                // Clears the selected flag on every other sticker so only one shows its handles.
                if (child instanceof ImageStickerView && child != selectedTextView) {
                    ((ImageStickerView) child).selected = false;
                    child.invalidate();
                }
            }
            // setText also fires the TextChangeWatcher; the cursor is then placed after the last
            // character.
            textInput.setText(selectedTextView.getTextData().text);
            textInput.setSelection(selectedTextView.getTextData().text.length());

            // Hides the mask and shows the bottom menu and support container so the selected
            // sticker can be styled.
            mask.setVisibility(View.GONE);
            layoutHeaderSupport.bringToFront();
            llMenuBottom.setVisibility(View.VISIBLE);
            textSupportContainer.setVisibility(View.VISIBLE);
            updateSelectedTextViewSettings();
            updateAlignment();
        }


        public void onTextEditorClosed() {
            textMenu.setVisibility(View.VISIBLE);
            textSupportContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

        public void onDeselected(ImageStickerView imageStickerView) {
            selectedTextView = null;
            // The mask returns only while the header is showing; the menus are hidden with
            // INVISIBLE so the layout keeps its space.
            if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                mask.setVisibility(View.VISIBLE);
                mask.bringToFront();
            }
            llMenuBottom.setVisibility(View.INVISIBLE);
            textSupportContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves each seek bar to the sticker's current value: opacity is used as is, and stroke width
     * (0..20), alpha (0..50), text offset (-30..100) and letter spacing (0..1) go through
     * toPercent and are truncated to int.
     */
    private void updateSelectedTextViewSettings() {
        if (selectedTextView == null) {
            return;
        }

        textOpacitySeekBar.setProgress(selectedTextView.getTextData().textOpacity);

        textAmountSeekBar.setProgress((int) toPercent(selectedTextView.getTextData().textStrokeWidth, 0, 20));

        shadowBlurSeekBar.setProgress((int) toPercent(selectedTextView.getTextData().alpha, 0, 50));
        lineSeekBar.setProgress((int) toPercent(selectedTextView.getTextData().textOffset, -30, 100));
        spacingSeekBar.setProgress((int) toPercent(selectedTextView.getTextData().paint.getLetterSpacing(), 0, 1));
    }


    /**
     * Handles the sticker toolbar buttons: duplicate, render, header toggle, layer order, cancel
     * and done.
     */
    @OnClick({R.id.btnDuplicate, R.id.btnEraser, R.id.btnExtends, R.id.btnMoveDown, R.id.btnMoveUp,
            R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnDuplicate:
                if (selectedTextView != null) {
                    TextData newTextData = new TextData();
                    // The copy starts from the selected sticker's TextData; the original is then
                    // deselected and redrawn.
                    newTextData.copyFrom(selectedTextView.getTextData());

                    selectedTextView.selected = false;
                    selectedTextView.invalidate();
                    // Offsets the copy 40dp to the right, for example 120px at density 3, so it
                    // does not hide the original.
                    newTextData.matrix.postTranslate(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, getResources().getDisplayMetrics()), 0.0f);
                    if (deleteBitmap == null) {
                        deleteBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_delete);
                    }
                    if (zoomBitmap == null) {
                        zoomBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_zoom);
                    }
                    if (keyboardFrameBitmap == null) {
                        keyboardFrameBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_keybroad_frame);
                    }
                    if (switchBitmap == null) {
                        switchBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_switch);
                    }
                    if (circleBitmap == null) {
                        circleBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_circle);
                    }
                    ImageStickerView duplicatedTextView = new ImageStickerView(getActivity(), newTextData, deleteBitmap, zoomBitmap, keyboardFrameBitmap, switchBitmap, circleBitmap, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                    duplicatedTextView.setTextAndStickerViewSelectedListener(new TextFragmentListener(this));
                    duplicatedTextView.setPreview(false);
                    duplicatedTextView.init();
                    selectedTextView = duplicatedTextView;
                    selectedTextView.selected = true;
                    selectedTextView.invalidate();
                    // addView appends the copy as the last child, so it draws above every other
                    // sticker.
                    textViewContainer.addView(duplicatedTextView);
                }
                return;
            case R.id.btnEraser:
                // Renders the image and shows an error toast if the result is null; without a
                // canvas view a hint toast is shown.
                if (canvasView != null) {
                    if (canvasView.renderBitmap() == null) {
                        Toast.makeText(getActivity(), getText(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getText(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case R.id.btnExtends:
                // Toggles the header; when it opens with no selected sticker the mask is shown and
                // raised, otherwise the mask is hidden.
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    layoutHeaderSupport.setVisibility(View.GONE);
                } else {
                    layoutHeaderSupport.setVisibility(View.VISIBLE);
                    if (selectedTextView == null) {
                        mask.setVisibility(View.VISIBLE);
                        mask.bringToFront();
                        return;
                    }
                }
                mask.setVisibility(View.INVISIBLE);
                return;
            case R.id.btnMoveDown:
                if (textHelper != null) {
                    if (selectedTextView != null) {
                        selectedTextView.selected = true;
                        selectedTextView.invalidate();

                        ArrayList<View> viewList = new ArrayList<>();
                        int stickerIndex = 0;

                        // Copies the children in order and finds the selected sticker's index; if
                        // it is not found the index stays 0 and the sticker is treated as lowest.
                        for (int i6 = 0; i6 < textViewContainer.getChildCount(); i6++) {
                            View child = textViewContainer.getChildAt(i6);
                            viewList.add(child);
                            if (child == selectedTextView) {
                                stickerIndex = i6;
                            }
                        }

                        if (stickerIndex == 0) {
                            Toast.makeText(getContext(), "Lowest", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Swaps the sticker with the one below it and rebuilds the container in
                        // the new order: [A, B, C] with C selected becomes [A, C, B].
                        viewList.remove(stickerIndex);
                        viewList.add(stickerIndex - 1, selectedTextView);
                        textViewContainer.removeAllViews();

                        for (int i8 = 0; i8 < viewList.size(); i8++) {
                            textViewContainer.addView(viewList.get(i8));
                        }
                    } else {
                        return;
                    }
                }
                return;
            case R.id.btnMoveUp:
                if (textHelper != null) {
                    if (selectedTextView != null) {
                        selectedTextView.selected = true;
                        selectedTextView.invalidate();
                        ArrayList<View> viewList = new ArrayList<>();
                        int stickerIndex = 0;

                        for (int i6 = 0; i6 < textViewContainer.getChildCount(); i6++) {
                            View child = textViewContainer.getChildAt(i6);
                            viewList.add(child);
                            if (child == selectedTextView) {
                                stickerIndex = i6;
                            }
                        }

                        // The last child is drawn on top, so a sticker already at the end cannot
                        // move higher.
                        if (stickerIndex == textViewContainer.getChildCount() - 1) {
                            Toast.makeText(getContext(), "Highest", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Swaps the sticker with the one above it: [A, B, C] with A selected
                        // becomes [B, A, C].
                        viewList.remove(stickerIndex);
                        viewList.add(stickerIndex + 1, selectedTextView);
                        textViewContainer.removeAllViews();

                        for (int i8 = 0; i8 < viewList.size(); i8++) {
                            textViewContainer.addView(viewList.get(i8));
                        }
                    } else {
                        return;
                    }
                }
                return;
            case R.id.buttonCancel:
                // Cancel is delegated to ensureHost from the base class.
                ensureHost();
                return;
            case R.id.buttonDone:

                // Three routes: editorType 14 moves the stickers into the photo fragment; a
                // "callout" source renders an image into the callout fragment's history; otherwise
                // the rendered image is pushed onto the edit activity's history.
                if (editorType == 14) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        EditActivity mainActivity = (EditActivity) getActivity();
                        // The container reference is kept in a local before this fragment is
                        // removed, so the loop below can still read its children.
                        FrameLayout textViewContainer = this.textViewContainer;
                        mainActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();

                        AddPhotoDetailsFragment mAddCutPaperFg = (AddPhotoDetailsFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("photoFragment");
                        if (mAddCutPaperFg == null) {
                            Toast.makeText(mainActivity, "Bitmap is error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (textViewContainer != null) {
                            for (int i9 = 0; i9 < textViewContainer.getChildCount(); i9++) {
                                View child2 = textViewContainer.getChildAt(i9);
                                if (child2 instanceof ImageStickerView) {
                                    ImageStickerView oldStickerView = (ImageStickerView) child2;
                                    // Each moved sticker gets freshly decoded handle bitmaps from
                                    // the photo fragment's activity resources.
                                    Bitmap deleteBitmap = BitmapFactory.decodeResource(mAddCutPaperFg.activity.getResources(), R.drawable.ic_delete);
                                    Bitmap zoomAndRotateBitmap = BitmapFactory.decodeResource(mAddCutPaperFg.activity.getResources(), R.drawable.ic_zoom);
                                    Bitmap keyboardBitmap = BitmapFactory.decodeResource(mAddCutPaperFg.activity.getResources(), R.drawable.ic_keybroad_frame);
                                    Bitmap switchBitmap = BitmapFactory.decodeResource(mAddCutPaperFg.activity.getResources(), R.drawable.ic_switch);
                                    Bitmap circleBitmap = BitmapFactory.decodeResource(mAddCutPaperFg.activity.getResources(), R.drawable.ic_text_circle);

                                    // The new view shares the old sticker's TextData object and is
                                    // wired to the photo fragment's controller and layer listener;
                                    // the tap listener gets this fragment's container and the
                                    // child index, and is set only when that fragment has an
                                    // activity.
                                    ImageStickerView stickerView = new ImageStickerView(mAddCutPaperFg.context, oldStickerView.getTextData(), deleteBitmap, zoomAndRotateBitmap, keyboardBitmap, switchBitmap, circleBitmap,
                                            R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                                    TextController textController = mAddCutPaperFg.stickerHelper;
                                    stickerView.setTextAndStickerViewSelectedListener(new TextStickerSelectedListener(textController));
                                    TextController textController2 = mAddCutPaperFg.stickerHelper;
                                    FragmentActivity activity = mAddCutPaperFg.activity;
                                    stickerView.setSingleTapListener(activity != null ? new ContainerHolder(textController2, activity, textViewContainer, i9) : null);
                                    stickerView.setTextCanvasListener(mAddCutPaperFg.layerListener);
                                    mAddCutPaperFg.textAndStickerViewContainer.addView(stickerView);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (fromSource.equals("callout")) {
                    // The rendered image is copied into a new bitmap and added to the callout
                    // fragment's history, and the back stack is popped only if that fragment is
                    // found.
                    Bitmap newStickerBitmap = Bitmap.createBitmap(canvasView.renderBitmap());

                    CalloutDetailsFragment calloutDetailsFragment = (CalloutDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    if (calloutDetailsFragment != null) {
                        calloutDetailsFragment.addHistoryBitmap(newStickerBitmap);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory(canvasView.renderBitmap());
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
