/*
 * Runs a single-image editor screen. It decodes the picture named in the launch intent and scales
 * it down when a side exceeds 1000 px. It then corrects the orientation and keeps each applied
 * result in two bitmap history lists; the last undo entry is copied into currentBitmap, which is
 * shown in a UCropView preview. Menu entries, tool tiles and a launch request code open either
 * fragments added over the editor through showFragment, or other activities started for a result,
 * and both routes return their images through pushHistory. Fragments get the working bitmap
 * through public fields set before they are added, and the back key goes to the first fragment
 * found added in a fixed tag order. SaveImageTask writes currentBitmap as a PNG on a worker
 * thread, then starts a media scan and an interstitial ad. Most methods use the lists, handler,
 * dialogs and views that initViews creates, so initViews has to run first.
 */
package com.solvalor.newpiceditorrepo.ui.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdSize;
import com.solvalor.newpiceditorrepo.ui.adjust.AdjustFragment;
import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;
import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;
import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;
import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;
import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;
import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;
import com.solvalor.newpiceditorrepo.ui.enhance.EnhanceFragment;
import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;
import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;
import com.solvalor.newpiceditorrepo.ui.zalvotor.ZalvoTorFragment;
import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;
import com.solvalor.newpiceditorrepo.ui.overlayList.Overlay2Fragment;
import com.solvalor.newpiceditorrepo.ui.perspective.PerspectiveFragment;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.rotate.RotateFragment;
import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;
import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.solvalor.newpiceditorrepo.ui.tiltlshift.TiltShiftFragment;
import com.photo.editor.features.picphoto.crop.GestureCropImageView;
import com.photo.editor.features.picphoto.crop.OverlayView;
import com.photo.editor.features.picphoto.crop.UCropView;

import app.adapter.EditToolAdapter;
import app.base.BaseMvpActivity;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.model.LabelData;
import app.editor.overlay.EditorFragment;
import app.editor.overlay.ConfirmCancelListener;
import app.background.BackgroundFragment;
import app.background.canvas.BlurEraserFragment;
import app.background.canvas.ConfirmDiscardListener;
import app.draw.listeners.TextEditorFragment;
import app.editor.actions.ActionClickListener;
import app.editor.actions.AssetImageLoader;
import app.editor.actions.EditPresenter;
import app.editor.actions.EditView;
import app.editor.actions.RedoClickListener;
import app.editor.actions.SaveClickListener;
import app.editor.actions.SaveCloseCallback;
import app.editor.actions.ScanCompletedListener;
import app.editor.actions.VelneViaOpener;
import app.editor.actions.StickerBitmapUpdater;
import app.editor.actions.StopLoadingRunnable;
import app.editor.actions.SaveRunnable;
import app.editor.actions.UndoClickListener;
import app.gallery.chooser.GalleryFragment;
import app.motion.ui.ApplyDialogClickListener;
import app.motion.ui.MotionFragment;
import app.image.util.AppUtils;
import app.tool.ToolFragment;
import app.ui.photo.details.BitmapHeightDescendingComparator;
import app.constants.AppConstants;
import app.util.PathUtil;
import app.utils.ProcessBitmapTask;
import listeners.SpacingDecoration;
import photo.frame.decorate.StickerView;
import app.dialog.LoadingDialog;
import ads.loader.AdLoaderHelper;
import widget.divider.GridDividerDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Serves as the EditView for its EditPresenter and keeps all editor state in public fields. The
 * inner listeners and the helper objects built with this activity (undo, redo, save, loader,
 * opener and runnable classes) work on those fields directly.
 */
public class EditActivity extends BaseMvpActivity  implements EditView {


    /**
     * createPresenter builds this with the activity passed for both constructor arguments. The
     * menu and tools listeners reach the open methods by casting its view field to EditActivity.
     */
    public EditPresenter presenter;
    /**
     * Holds the banner height in pixels when a network is available during initViews, otherwise 0.
     * The field is static, so every instance shares it, and each initViews call resets it before
     * measuring.
     */
    public static int adHeight;
    /**
     * Both listeners are inner-class instances, so they can call the activity's open methods and
     * read menuItems, toolsCard and menuAdapter without a reference being passed in.
     */
    public EditToolAdapter.ItemSelectionListener menuListener = new MainMenuClickListener();
    public EditToolAdapter.ItemSelectionListener toolsListener = new ToolsClickListener();
    public RecyclerView menuRecycler;
    /**
     * Filled in initViews in the order of the id list. MainMenuClickListener fetches an entry by
     * adapter position and then dispatches on its label text, so the label strings, not the ids,
     * decide what a tap opens.
     */
    public List<LabelData> menuItems;
    public EditToolAdapter menuAdapter;
    public RecyclerView toolsRecycler;
    /**
     * Holds twelve tiles whose positions 0 to 11 are the case numbers in ToolsClickListener, so
     * the order of this list is part of how each tile is dispatched.
     */
    public List<LabelData> toolItems;
    public EditToolAdapter toolsAdapter;
    public LoadingDialog loadingProgress;
    public CardView toolsCard;
    public StickerFragment stickerFragment;
    public TextFragment textFragment;
    public AddPhotoDetailsFragment photoFragment;
    public BorderFragment borderFragment;
    public MaskFragment maskFragment;
    public BrushFragment brushFragment;
    public EffectFragment effectFragment;
    public BlurEraserFragment colorSplashFragment;
    public FitFragment fitFragment;
    public DrawImageFragment drawImageFragment;
    public EnhanceFragment enhanceFragment;
    public ZalvoTorFragment zalvoTorFragment;
    public PerspectiveFragment perspectiveFragment;
    public AdjustFragment adjustFragment;
    public BorderBitmapFragment borderBitmapFragment;
    public FrameFragment frameFragment;
    public RotateFragment rotateFragment;
    public EditorFragment overlayFragment;
    public Overlay2Fragment overlay2Fragment;
    public TextEditorFragment textEditorFragment;
    public CalloutFragment calloutFragment;
    public TiltShiftFragment tiltShiftFragment;
    /**
     * These two flags keep the resize dialog's width and height watchers from rewriting each other
     * without end. Each watcher sets its own flag before writing into the other field, and clears
     * the other watcher's flag when its own call is only the echo of that write.
     */
    public boolean widthChangedByUser = false;
    public boolean heightChangedByUser = false;

    /**
     * Set by initViews when the launch request opens a tool directly; every such case sets it
     * except 102 to 106 and unmatched values. While it is set, a cancelled launched activity, a
     * motion cancel or a colour splash cancel finishes this screen. The next pushHistory shows the
     * mask, clears the flag and posts SaveRunnable instead of saving a temp copy.
     */
    public boolean hasEdited = false;
    public BlurEraserFragment blurFragment;
    public BackgroundFragment backgroundFragment;
    public MotionFragment motionFragment;
    /**
     * Given to each MotionFragment by openMotionFragment. A finished image is pushed into the
     * history before the back-stack entries are popped, so the preview is rebuilt with the new
     * image as the fragments go away.
     */
    public MotionFragment.MotionCallback motionCallback = new MotionFragment.MotionCallback() {
        // The new image goes through pushHistory, so it joins both history lists and becomes
        // currentBitmap before any fragment is removed.
        @Override
        public void onImageReady(Bitmap bitmap) {
            pushHistory(bitmap);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The bound fragmentManager.getBackStackEntryCount() is read again on every pass while i grows. The number
            // of f() calls therefore depends on how c() changes between them.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }

        @Override
        public void onCancel() {
            getSupportFragmentManager().popBackStack();
            // Motion's cut screen passes its cut-out through the "temp" file that imagePath may name,
            // so the picture is written back there.
            saveTempImage();
            finishIfEdited();
        }
    };
    /**
     * Follows the same contract as motionCallback for ToolFragment results. A ready bitmap is
     * pushed and the back stack unwound with the same re-read loop, while a cancel pops only one
     * entry, with no temp save and no finish.
     */
    public ToolFragment.OnResultListener toolResultListener = new ToolFragment.OnResultListener() {
        @Override
        public void onCancel() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            pushHistory(bitmap);
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
    };
    public ImageButton cancelButton;
    public ImageButton saveButton;
    public int imageWidth;
    public int imageHeight;
    /**
     * Holds width over height of currentBitmap, set in initViews and again when the resize dialog
     * opens. The resize watchers convert between the two fields with it: a 1000x500 image gives
     * 2.0, so a typed width of 800 becomes a height of 400.
     */
    public float aspectRatio;
    /**
     * Holds the int "request" extra, stored as a float and cast back to int for the launch switch.
     * A missing key reads as 0, which matches no case, so nothing opens.
     */
    public float toolType;
    public ImageButton undoButton;
    public ImageButton redoButton;
    /**
     * These are overlay views over the redo and undo buttons. updateRedoVisibility and
     * updateUndoVisibility set them to 0 (VISIBLE) or 4 (INVISIBLE) from the sizes of the two
     * history lists.
     */
    public View maskRedo;
    public View maskUndo;
    /**
     * Starts as the intent's "path" extra and becomes the app-private temp file path each time a
     * saveTempImage task finishes. Crop, clone, rotate, hair, border bitmap and both ZalvoTor
     * openers pass whichever value it holds at the moment they run.
     */
    public String imagePath;
    public View maskView;
    /**
     * Both lists start with the same oriented source image and grow together in pushHistory. The
     * last undoBitmaps entry is what currentBitmap is rebuilt from. pushHistory treats any
     * redoBitmaps entries beyond undoBitmaps' size as stale and drops them before appending.
     */
    public List<Bitmap> undoBitmaps;
    public List<Bitmap> redoBitmaps;
    public UCropView cropView;
    public RelativeLayout mainEditorLayout;
    /**
     * Holds the working image shown in the preview and handed to tools. Code that assigns it
     * directly, such as the resize button or the temp reload, then calls pushHistory, which
     * replaces it with a fresh copy of the pushed entry.
     */
    public Bitmap currentBitmap;
    /**
     * Created in initViews. postDelayedRefresh posts on it, so that method must not run before
     * initViews.
     */
    public Handler handler;
    public LottieAnimationView loadingView;
    /**
     * Holds a non-cancelable dialog wrapping loadingView. It is built once in initViews and shown
     * again by every showLoading call.
     */
    public AlertDialog loadingDialog;

    /**
     * Needs initViews to have built the dialog. The window background is cleared only after
     * show(), and the Lottie animation is restarted on each call. Nothing here hides the dialog;
     * callers post StopLoadingRunnable through postDelayedRefresh or showFragment.
     */
    public void showLoading() {
        loadingDialog.show();
        loadingView.playAnimation();
        loadingDialog.getWindow().setBackgroundDrawable((Drawable) null);
    }

    @Override
    public int getLayoutId() {
        return beauty.shop.hair.color.changer.different.hair.colors.R.layout.edit_activity;
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    /**
     * Stores the new presenter in the field as well as returning it, so getPresenter and both
     * click listeners see the same instance.
     */
    @Override
    public MvpPresenter createPresenter() {
        return presenter = new EditPresenter(this, this);
    }


    /**
     * Sets up the screen in a fixed order: loading dialog, history lists and handler, source
     * image, menu entries, banner, preview, both recyclers, buttons, and last the launch switch.
     * The switch may open a tool at once, so it needs everything before it to exist.
     */
    @Override
    public void initViews() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(beauty.shop.hair.color.changer.different.hair.colors.R.layout.layout_dialog_loading, (ViewGroup) null);
        dialogBuilder.setView(dialogView);
        loadingView = (LottieAnimationView) dialogView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.animation_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAnimation("loading.json");
        loadingView.playAnimation();
        dialogBuilder.setCancelable(false);
        loadingDialog = dialogBuilder.create();
        mainEditorLayout = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.mainEditorView);
        RelativeLayout rootLayout = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.root);
        undoBitmaps = new ArrayList();
        redoBitmaps = new ArrayList();
        this.handler = new Handler();
        menuItems = new ArrayList();
        // getExtras() must not be null here. The "path", "orientation" and "request" values come
        // from the launching intent, and the "openScreen" value is read and then discarded.
        imagePath = getIntent().getExtras().getString("path");
        int exifOrientation = getIntent().getExtras().getInt("orientation");
        getIntent().getExtras().getInt("openScreen", -1);
        toolType = (float) getIntent().getExtras().getInt("request");
        // The file is decoded as a mutable bitmap. scaleBitmapDown draws it into a new bitmap and
        // recycles this one, and correctOrientation then applies the orientation read from the
        // intent.
        Bitmap source = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options() {{
            inMutable = true;
        }});
        Bitmap oriented = AppUtils.correctOrientation(scaleBitmapDown(source), exifOrientation);
        // Both lists get the same first entry, so undo starts at size 1, which leaves maskUndo
        // visible. pushHistory's size comparison also starts out equal.
        undoBitmaps.add(oriented);
        redoBitmaps.add(oriented);
        runOnUiThread(this::updateUndoVisibility);
        // Sets currentBitmap and builds the first preview. The width and height reads further down
        // depend on currentBitmap already existing.
        refreshCurrentBitmap();

        // These ids choose both which main-menu entries exist and their order: hair, crop,
        // sticker, text, effect, adjust, mask, rotate, then tools and every tool that neither the
        // first eight nor the tools card reaches. An id with no case below adds nothing.
        ArrayList<Integer> ids = new ArrayList();
        ids.add(Integer.valueOf(232));
        ids.add(Integer.valueOf(201));
        ids.add(Integer.valueOf(218));
        ids.add(Integer.valueOf(219));
        ids.add(Integer.valueOf(2041));
        ids.add(Integer.valueOf(209));
        ids.add(Integer.valueOf(224));
        ids.add(Integer.valueOf(214));
        for (int id : new int[]{228, 205, 215, 216, 217, 220, 221, 222, 223, 225, 226, 227, 229, 230}) {
            ids.add(Integer.valueOf(id));
        }
        // The nested switches work as one lookup: each id reaches at most one case, so entries are
        // appended in exactly the order of ids. Ids 202, 203, 206 to 208 and 210 to 213 have
        // cases, but the list does not contain them, so they never appear in the main menu.
        for (int i = 0; i < ids.size(); i++) {
            int optionId = ((Integer) ids.get(i)).intValue();
            switch (optionId) {
                case 201:
                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_crop, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_crop_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.crop)));
                    break;
                default:
                    switch (optionId) {
                        case 232:
                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_hair, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_hair, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.hair)));
                            break;
                        default:
                            switch (optionId) {
                                case 2041:
                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_effect, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_effect, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.effect)));
                                    break;
                                default:
                                    switch (optionId) {
                                        case 202:
                                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_free_crop, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_free_crop_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.free_crop)));
                                            break;
                                        case 203:
                                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_dispersion, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_dispersion_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.dispersion)));
                                            break;
                                        default:
                                            switch (optionId) {
                                                case 205:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_callout, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_callout, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.callout)));
                                                    break;
                                                case 206:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_clone, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_clone_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.clone)));
                                                    break;
                                                case 207:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_stretch, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_stretch_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.stretch)));
                                                    break;
                                                case 208:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_motion, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_motion_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.motion)));
                                                    break;
                                                case 209:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_adjust, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_adjust_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.adjust)));
                                                    break;
                                                case 210:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_enhance, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_enhance_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.enhance)));
                                                    break;
                                                case 211:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_blur, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_blur_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tilt_shift)));
                                                    break;
                                                case 212:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_erspective, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_perspective_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.perspective)));
                                                    break;
                                                case 213:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_resize, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_resize_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.resize)));
                                                    break;
                                                case 214:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_rotate, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_rotate_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.rotate)));
                                                    break;
                                                case 215:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_color_splash, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_color_splash, getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.color_splash_lable)));
                                                    break;
                                                case 216:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_overlay, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_overlay, getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.overlay_lable)));
                                                    break;
                                                case 217:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_beauty, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_beauty, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.beauty)));
                                                    break;
                                                case 218:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_sticker, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_sticker, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.sticker)));
                                                    break;
                                                case 219:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_text, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_text, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.text)));
                                                    break;
                                                case 220:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_photo, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_photo, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.add_photo)));
                                                    break;
                                                case 221:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_fit, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_fit, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.fit)));
                                                    break;
                                                case 222:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_brush, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_brush, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.brush)));
                                                    break;
                                                case 223:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_border, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_border, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.border)));
                                                    break;
                                                case 224:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_mask, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_mask, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.mask)));
                                                    break;
                                                case 225:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_edit_draw, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_edit_draw, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.draw)));
                                                    break;
                                                case 226:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_frame, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_frame, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.frame)));
                                                    break;
                                                case 227:
                                                    menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_background, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_background, getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.backgroud_lable)));
                                                    break;
                                                default:
                                                    switch (optionId) {
                                                        case 228:
                                                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_tools, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_tools_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tools)));
                                                            break;
                                                        case 229:
                                                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_overlay, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_overlay, getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.overlay_list_lable)));
                                                            break;
                                                        case 230:
                                                            menuItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_border_bitmap, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_border, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.border_bitmap)));
                                                            break;
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }

        cancelButton = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonCancel);
        saveButton = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonSave);
        // Registers AssetImageLoader as the CGE native library's image-loading callback before any
        // effect tool can be opened by the launch switch below.
        CGENativeLibrary.setLoadImageCallback(new AssetImageLoader(this), (Object) null);
        // Records the starting size and ratio of the working image. The resize dialog reads them
        // again from currentBitmap when it opens, so these values matter only until then.
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        aspectRatio = (float) imageWidth / (float) imageHeight;
        getResources().getDisplayMetrics();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Reset to 0 first, so an offline start clears a value left by an earlier instance. When
        // online, a default banner load starts and its container height is set to the standard
        // banner height in pixels.
        adHeight = 0;
        if (AppUtils.isNetworkAvailable()) {
            adHeight = AdSize.BANNER.getHeightInPixels(this);
            AdLoaderHelper.loadDefaultBanner((Activity) this, (ViewGroup) findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.fml_edit_sponsored), 1);
            findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.fml_edit_sponsored).getLayoutParams().height = adHeight;
        }

        // setupCropView runs again here and replaces the preview that refreshCurrentBitmap already
        // added with a new one for the same bitmap.
        setupCropView();
        menuAdapter = new EditToolAdapter(menuItems, this);
        menuAdapter.tag = "editMain";
        menuAdapter.listener = menuListener;
        menuRecycler = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.rcvMenu);
        // Up to five entries use a GridLayoutManager whose span count equals the entry count, so
        // they all share one row. The entries above exceed that limit and take the other
        // branch.
        if (menuItems.size() <= 5) {
            menuAdapter.layoutParams = new LinearLayout.LayoutParams(-1, -2);
            GridLayoutManager layoutManager = new GridLayoutManager((Context) this, menuItems.size(), 1, false);
            menuRecycler.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
            menuRecycler.setLayoutManager(layoutManager);
            menuRecycler.addItemDecoration(new SpacingDecoration(20));
        }
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);
        toolsCard = (CardView) findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.viewTools);
        toolsRecycler = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.rcvTools);
        // Uses a four-column grid, so the twelve tools below fill three rows. The same
        // line_divider drawable is loaded twice and passed to the divider decoration along with
        // the column count.
        GridLayoutManager layoutManager = new GridLayoutManager((Context) this, 4);
        Drawable drawable = ContextCompat.getDrawable(this, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.line_divider);
        toolsRecycler.addItemDecoration(new GridDividerDecoration(drawable, ContextCompat.getDrawable(this, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.line_divider), 4));
        toolsRecycler.setLayoutManager(layoutManager);
        toolsRecycler.setHasFixedSize(true);
        toolItems = new ArrayList();
        // The order here is what ToolsClickListener's positions refer to: 0 crop, 1 free crop, 2
        // dispersion, 3 clone, 4 stretch, 5 motion, 6 adjust, 7 enhance, 8 tilt shift, 9
        // perspective, 10 resize, 11 rotate.
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_crop, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_crop_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.crop)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_free_crop, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_free_crop_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.free_crop)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_dispersion, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_dispersion_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.dispersion)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_clone, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_clone_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.clone)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_stretch, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_stretch_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.stretch)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_motion, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_motion_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.motion)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_adjust, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_adjust_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.adjust)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_enhance, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_enhance_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.enhance)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_blur, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_blur_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tilt_shift)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_erspective, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_perspective_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.perspective)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_resize, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_resize_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.resize)));
        toolItems.add(new LabelData(beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_rotate, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_main_rotate_active, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.rotate)));
        this.toolsAdapter = new EditToolAdapter(toolItems, this);
        // Each tile fills its cell width (MATCH_PARENT, -1) and wraps its height (WRAP_CONTENT,
        // -2). Labels are turned on for this adapter only, not for the menu adapter.
        this.toolsAdapter.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.toolsAdapter.listener = toolsListener;
        this.toolsAdapter.showLabels = true;
        this.toolsRecycler.setAdapter(this.toolsAdapter);
        toolsAdapter.backgroundRes = beauty.shop.hair.color.changer.different.hair.colors.R.color.background_tools;
        undoButton = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.btnUndo);
        redoButton = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.btnRedo);
        this.maskUndo = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.maskUndo);
        this.maskRedo = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.maskRedo);
        this.maskView = findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.mask);
        // Each button handler is its own class built with this activity, so undo, redo, cancel and
        // save all act on the fields above.
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        cancelButton.setOnClickListener(new ActionClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        // Values 229, 232 and 201 to 227 match menu ids, and 2041 to 2045 all open the effect
        // tool. Values 102 to 106 open a tool without setting hasEdited, so cancelling that tool
        // does not finish this screen. Any other value opens nothing and leaves the plain editor.
        switch ((int) toolType) {
            case 229:
                hasEdited = true;
                openOverlay2Fragment();
                break;
            case 232:
                hasEdited = true;
                openVelneViaActivity();
                break;
            case 102:
                openStickerFromMenu();
                break;
            case 103:
                openFrameFragment();
                break;
            case 104:
                openBackgroundFragment();
                break;
            case 105:
                openZalvoTorFragment();
                break;
            case 106:
                openVelneViaActivity();
                break;
            case 201:
                hasEdited = true;
                openCropActivity();
                break;
            case 202:
                hasEdited = true;
                openZalvoTorFragment();
                break;
            case 203:
                hasEdited = true;
                openDispersionCrop();
                break;
            case 205:
                hasEdited = true;
                this.calloutFragment = CalloutFragment.newInstance((String) null, (String) null);
                this.calloutFragment.backgroundBitmap = this.currentBitmap;
                showFragment(this.calloutFragment, "calloutFragment");
                break;
            case 206:
                hasEdited = true;
                openCloneActivity();
                break;
            case 207:
                hasEdited = true;
                openStretchActivity();
                break;
            case 208:
                hasEdited = true;
                openMotionFragment();
                break;
            case 209:
                hasEdited = true;
                openAdjustFragment();
                break;
            case 210:
                hasEdited = true;
                openEnhanceFragment();
                break;
            case 211:
                hasEdited = true;
                openTiltShiftFragment();
                break;
            case 212:
                hasEdited = true;
                openPerspectiveFragment();
                break;
            case 213:
                hasEdited = true;
                openResizeDialog();
                break;
            case 214:
                hasEdited = true;
                openRotateFragment();
                break;
            case 215:
                hasEdited = true;
                openColorSplashFragment();
                break;
            case 216:
                hasEdited = true;
                openOverlayFragment();
                break;
            case 217:
                hasEdited = true;
                // The beauty tool is opened through a VelneViaOpener AsyncTask run on the current
                // bitmap rather than through an open method of this class; the main menu's beauty
                // label does the same.
                new VelneViaOpener(this, this).execute(new Bitmap[]{this.currentBitmap});
                break;
            case 218:
                hasEdited = true;
                openStickerFromMenu();
                break;
            case 219:
                hasEdited = true;
                openTextFragment(null, this.currentBitmap);
                break;
            case 220:
                hasEdited = true;
                openPhotoFragment("", this.currentBitmap);
                break;
            case 221:
                hasEdited = true;
                openFitFragment();
                break;
            case 222:
                hasEdited = true;
                openBrushFragment();
                break;
            case 223:
                hasEdited = true;
                openBorderFragment();
                break;
            case 224:
                hasEdited = true;
                openMaskFragment();
                break;
            case 225:
                hasEdited = true;
                openDrawFragment();
                break;
            case 226:
                hasEdited = true;
                openFrameFragment();
                break;
            case 227:
                hasEdited = true;
                openBackgroundFragment();
                break;
            case 2041:
            case 2042:
            case 2043:
            case 2044:
            case 2045:
                hasEdited = true;
                this.effectFragment = EffectFragment.newInstance((String) null, (String) null);
                this.effectFragment.setSourceBitmap(this.currentBitmap);
                showFragment(this.effectFragment, "effectFragment");
                break;
            default:
                break;
        }
        // Shows the mask only when a tool was opened straight from the launch request. pushHistory
        // shows it again while hasEdited is still set.
        if (hasEdited) {
            this.maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "from" value goes into the fragment's arguments, while the bitmap is set on a public
     * field. addPhotosToCollage and replaceStickerBitmap later find this fragment by the
     * "photoFragment" tag.
     */
    public void openPhotoFragment(String from, Bitmap bitmap) {
        AddPhotoDetailsFragment fragment = new AddPhotoDetailsFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        this.photoFragment = fragment;
        fragment.sourceBitmap = bitmap;
        showFragment(fragment, "photoFragment");
    }

    /**
     * Adjust takes the bitmap through setSourceBitmap instead of a field. onBackPressed finds it
     * under the "adjustFragment" tag and shows its discard dialog.
     */
    public void openAdjustFragment() {
        this.adjustFragment = AdjustFragment.newInstance((String) null, (String) null);
        this.adjustFragment.setSourceBitmap(this.currentBitmap);
        showFragment(this.adjustFragment, "adjustFragment");
    }

    /**
     * The fragment gets two bitmaps built with Bitmap.createBitmap from currentBitmap, one as its
     * working source and one as its original. A picked image for request 835 reaches it later
     * through the "backgroundFragment" tag.
     */
    public final void openBackgroundFragment() {
        this.backgroundFragment = new BackgroundFragment();
        Bitmap bitmap = this.currentBitmap;
        this.backgroundFragment.sourceBitmap = Bitmap.createBitmap(bitmap);
        this.backgroundFragment.originalBitmap = Bitmap.createBitmap(bitmap);
        showFragment(this.backgroundFragment, "backgroundFragment");
    }

    /**
     * Follows the pattern of most openers here: placeholder null "param1" and "param2" arguments,
     * currentBitmap set on a field, and a tag that must match the one onBackPressed checks.
     */
    public void openBorderFragment() {
        this.borderFragment = new BorderFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.borderFragment.setArguments(args);
        this.borderFragment.backgroundBitmap = this.currentBitmap;
        showFragment(this.borderFragment, "borderFragment");
    }

    public void openBrushFragment() {
        this.brushFragment = new BrushFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.brushFragment.setArguments(args);
        this.brushFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.brushFragment, "brushFragment");
    }

    /**
     * Uses the "colorSplash" tag, not "blurFragment", so back presses reach it through the
     * ConfirmDiscardListener branch. Both callback paths remove the fragment with a plain remove
     * transaction, and a cancel also finishes this screen when hasEdited is set.
     */
    public final void openColorSplashFragment() {
        this.colorSplashFragment = new BlurEraserFragment();
        Bundle args = new Bundle();
        args.putString("mode", "colorSplash");
        this.colorSplashFragment.setArguments(args);
        this.colorSplashFragment.callback = new BlurEraserFragment.Callback() {
            @Override
            public void onBitmapChanged(Bitmap bitmap) {
                pushHistory(bitmap);
                getSupportFragmentManager().beginTransaction().remove(colorSplashFragment).commit();
            }

            @Override
            public void onLoadingChanged(boolean show) {
                getSupportFragmentManager().beginTransaction().remove(colorSplashFragment).commit();
                if (hasEdited) {
                    finish();
                }
            }
        };
        this.colorSplashFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.colorSplashFragment, "colorSplash");
    }

    public void openDrawFragment() {
        this.drawImageFragment = new DrawImageFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.drawImageFragment.setArguments(args);
        this.drawImageFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.drawImageFragment, "drawImageFragment");
    }

    /**
     * Enhance keeps currentBitmap as its original and gets a separate preview built with
     * Bitmap.createBitmap from it.
     */
    public void openEnhanceFragment() {
        this.enhanceFragment = new EnhanceFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.enhanceFragment.setArguments(args);
        this.enhanceFragment.originalBitmap = this.currentBitmap;
        this.enhanceFragment.previewBitmap = Bitmap.createBitmap(this.enhanceFragment.originalBitmap);
        showFragment(this.enhanceFragment, "enhanceFragment");
    }

    public void openFitFragment() {
        this.fitFragment = new FitFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.fitFragment.setArguments(args);
        this.fitFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.fitFragment, "fitFragment");
    }

    public void openFrameFragment() {
        this.frameFragment = new FrameFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.frameFragment.setArguments(args);
        this.frameFragment.baseBitmap = this.currentBitmap;
        showFragment(this.frameFragment, "frameFragment");
    }

    /**
     * The width and height are read from the source bitmap before the fragment is added, so the
     * fragment gets them without measuring the bitmap itself.
     */
    public void openMaskFragment() {
        this.maskFragment = new MaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.maskFragment.setArguments(args);
        this.maskFragment.sourceBitmap = this.currentBitmap;
        this.maskFragment.bitmapWidth = this.maskFragment.sourceBitmap.getWidth();
        this.maskFragment.bitmapHeight = this.maskFragment.sourceBitmap.getHeight();
        showFragment(this.maskFragment, "maskFragment");
    }

    /**
     * This is the only opener here that wires a callback field, so motion results come back
     * through motionCallback.
     */
    public void openMotionFragment() {
        this.motionFragment = new MotionFragment();
        Bundle args = new Bundle();
        this.motionFragment.setArguments(args);
        this.motionFragment.bitmap = this.currentBitmap;
        this.motionFragment.callback = this.motionCallback;
        showFragment(this.motionFragment, "motionFragment");
    }

    /**
     * A fragment still found under "overlayFragment" is shown again as it is, keeping its earlier
     * sourceBitmap and callback; only a new instance gets currentBitmap. The callback removes
     * whatever overlayFragment holds when it fires, and request 8228 results add stickers to that
     * same field's fragment.
     */
    public final void openOverlayFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.overlayFragment = (EditorFragment) fragmentManager.findFragmentByTag("overlayFragment");
        if (this.overlayFragment == null) {
            this.overlayFragment = new EditorFragment();
            this.overlayFragment.sourceBitmap = this.currentBitmap;
            this.overlayFragment.adjustPanel = new BlurEraserFragment.Callback() {

                @Override
                public void onBitmapChanged(Bitmap bitmap) {
                    pushHistory(bitmap);
                    getSupportFragmentManager().beginTransaction().remove(overlayFragment).commit();
                }

                @Override
                public void onLoadingChanged(boolean show) {
                    getSupportFragmentManager().beginTransaction().remove(overlayFragment).commit();
                }
            };
        }
        showFragment(this.overlayFragment, "overlayFragment");
    }

    /**
     * Unlike the overlay fragment, a reused instance here gets baseBitmap refreshed to
     * currentBitmap every time.
     */
    public final void openOverlay2Fragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.overlay2Fragment = (Overlay2Fragment) fragmentManager.findFragmentByTag("overlay2Fragment");
        if (this.overlay2Fragment == null) {
            this.overlay2Fragment = new Overlay2Fragment();
        }
        this.overlay2Fragment.baseBitmap = this.currentBitmap;
        showFragment(this.overlay2Fragment, "overlay2Fragment");
    }

    public void openPerspectiveFragment() {
        this.perspectiveFragment = new PerspectiveFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.perspectiveFragment.setArguments(args);
        this.perspectiveFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.perspectiveFragment, "perspectiveFragment");
    }

    /**
     * Rotate gets imagePath in its arguments as well as the bitmap on a field, and imagePath may
     * already name the temp file.
     */
    public void openRotateFragment() {
        this.rotateFragment = new RotateFragment();
        Bundle args = new Bundle();
        args.putString("path", this.imagePath);
        this.rotateFragment.setArguments(args);
        this.rotateFragment.photoBitmap = this.currentBitmap;
        showFragment(this.rotateFragment, "rotateFragment");
    }

    /**
     * Opens the sticker tool with "editActivity" as the fragment's "from" argument and the current
     * working bitmap.
     */
    public void openStickerFromMenu() {
        openStickerFragment("editActivity", this.currentBitmap);
    }

    /**
     * Shows the loading dialog first. showFragment and the call after it each post a
     * StopLoadingRunnable 200 ms later. attachStickerFragment later finds this fragment by the
     * "stickerFragment" tag.
     */
    public void openStickerFragment(String from, Bitmap bitmap) {
        showLoading();
        this.stickerFragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        this.stickerFragment.setArguments(args);
        this.stickerFragment.sourceBitmap = bitmap;
        showFragment(this.stickerFragment, "stickerFragment");
        postDelayedRefresh();
    }

    public void openTextFragment(String from, Bitmap bitmap) {
        this.textFragment = new TextFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        this.textFragment.setArguments(args);
        this.textFragment.sourceBitmap = bitmap;
        showFragment(this.textFragment, "textFragment");
    }

    public void openTiltShiftFragment() {
        this.tiltShiftFragment = new TiltShiftFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) null);
        args.putString("param2", (String) null);
        this.tiltShiftFragment.setArguments(args);
        this.tiltShiftFragment.sourceBitmap = this.currentBitmap;
        showFragment(this.tiltShiftFragment, "tiltShiftFragment");
    }

    /**
     * Builds a 642x642 ARGB_8888 bitmap, which starts fully transparent, and draws a copy of
     * currentBitmap into it, scaled to fit a 512 box and centred. For example, 1024x512 becomes
     * 512x256 drawn at (65, 193), and 512x1024 becomes 256x512 at (193, 65). The copy and the
     * scaled bitmap are recycled after drawing, and currentBitmap itself is not drawn into.
     */
    public void openBorderBitmapFragment() {
        this.borderBitmapFragment = new BorderBitmapFragment();
        Bundle args = new Bundle();
        args.putString("path", this.imagePath);
        args.putBoolean("dispersion", false);
        this.borderBitmapFragment.setArguments(args);
        Bitmap bitmap = this.currentBitmap.copy(this.currentBitmap.getConfig(), true);
        Bitmap framedBitmap = Bitmap.createBitmap(642, 642, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framedBitmap);
        float scale = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        float widthScaleFactor = 512.0f / 512.0f;
        int scaledWidth = 512;
        int scaledHeight = 512;
        // 512/512 makes the threshold 1, so this tests whether the image is at least as wide as it
        // is tall; if so the width stays 512 and the height shrinks.
        if (widthScaleFactor <= scale) {
            scaledHeight = (int) (512.0f / scale);
        } else {
            scaledWidth = (int) (((float) 512) * scale);
        }
        Bitmap bitmapOld = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        canvas.drawBitmap(bitmapOld, ((float) (642 - bitmapOld.getWidth())) / 2.0f, ((float) (642 - bitmapOld.getHeight())) / 2.0f, null);
        bitmap.recycle();
        bitmapOld.recycle();
        this.borderBitmapFragment.backgroundBitmap = framedBitmap;
        showFragment(this.borderBitmapFragment, "borderBitmapFragment");
    }

    /**
     * An instance returned for "zalvoTorFragment" is reused only in dispersion mode; a free-crop
     * one that a cancel left in the back stack is replaced by a new instance with true.
     */
    public void openDispersionCrop() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.zalvoTorFragment = (ZalvoTorFragment) fragmentManager.findFragmentByTag("zalvoTorFragment");
        if (this.zalvoTorFragment == null || !this.zalvoTorFragment.dispersionMode) {
            this.zalvoTorFragment = ZalvoTorFragment.newInstance(this.imagePath, true);
        }
        this.zalvoTorFragment.backgroundBitmap = this.currentBitmap;
        showFragment(this.zalvoTorFragment, "zalvoTorFragment");
    }

    /**
     * Always creates a new free-crop instance (false) and adds it under the same
     * "zalvoTorFragment" tag that openDispersionCrop looks up; the dispersion opener replaces it
     * rather than reusing it.
     */
    public void openZalvoTorFragment() {
        this.zalvoTorFragment = ZalvoTorFragment.newInstance(this.imagePath, false);
        this.zalvoTorFragment.backgroundBitmap = this.currentBitmap;
        showFragment(this.zalvoTorFragment, "zalvoTorFragment");
    }

    /**
     * Applies only RESULT_OK (-1) results; any other code finishes the screen when hasEdited is
     * set. Request 88 reads an app-private file named by the "Result_Image_URI" extra and deletes
     * it. Requests 999, 12 and 21 reload the "temp" file, 835 passes a picked image to the
     * background fragment, and 8228 adds one to the overlay fragment. Request 256 creates a
     * LoadingDialog whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        if (resultCode == -1) {
            if (requestCode2 == 88) {
                // The extra is used as a name for openFileInput, so it must be a plain file name
                // in this app's files directory, not a path or a URI.
                String filename = data.getStringExtra("Result_Image_URI");
                try {
                    FileInputStream fileInputStream = openFileInput(filename);
                    Bitmap map = BitmapFactory.decodeStream(fileInputStream);
                    pushHistory(map);
                    // The file is closed and deleted only after the image is in the history. Any
                    // exception along the way is printed, and the rest of this block is skipped.
                    fileInputStream.close();
                    deleteFile(filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode2 != 999 && requestCode2 != 12 && requestCode2 != 21) {
                if (requestCode2 != 835) {
                    if (requestCode2 == 8228 && this.overlayFragment != null) {
                        EditorFragment overlayFragment2 = this.overlayFragment;
                        Bitmap bitmap = BitmapFactory.decodeFile(PathUtil.getPathFromUri(this, data.getData()));
                        if (bitmap == null) {
                            return;
                        }
                        Bitmap copyBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        new Canvas(copyBitmap).drawBitmap(bitmap, 0.0f, 0.0f, null);
                        // Uses the same 1000 px limit as scaleBitmapDown, and both sizes are read
                        // from the source before it is recycled below. A 3000x2000 pick becomes
                        // 1000x666, and 800x1600 becomes 500x1000.
                        if (copyBitmap.getWidth() > 1000) {
                            copyBitmap = Bitmap.createScaledBitmap(copyBitmap, 1000, (int) (((float) 1000) / (((float) bitmap.getWidth()) / ((float) bitmap.getHeight()))), false);
                        } else if (copyBitmap.getHeight() > 1000) {
                            copyBitmap = Bitmap.createScaledBitmap(copyBitmap, (int) ((((float) bitmap.getWidth()) / ((float) bitmap.getHeight())) * ((float) 1000)), 1000, false);
                        }
                        bitmap.recycle();
                        // Placeholder decoration bitmaps are decoded only when the fragment has
                        // none yet, so later stickers reuse the same two.
                        if (overlayFragment2.previewBitmap == null) {
                            overlayFragment2.previewBitmap = BitmapFactory.decodeResource(overlayFragment2.getResources(), beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_delete);
                        }
                        if (overlayFragment2.maskBitmap == null) {
                            overlayFragment2.maskBitmap = BitmapFactory.decodeResource(overlayFragment2.getResources(), beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_zoom);
                        }
                        StickerView stickerView = new StickerView(overlayFragment2.getContext(), copyBitmap, null, overlayFragment2.previewBitmap, overlayFragment2.maskBitmap, "", null, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_addition, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_addition);
                        stickerView.setStickerViewEditModeListener(overlayFragment2.stickerListener);
                        stickerView.isOverlaySticker = true;
                        overlayFragment2.stickerContainer.addView(stickerView);
                        // Fits the sticker to the screen size, then maps the bitmap's centre
                        // through that matrix. postScale then shrinks it to 40% around that mapped
                        // point, so the sticker stays centred where the fit placed it.
                        Matrix scaleMatrix = AppUtils.getFitMatrix(stickerView.getSavedStickerBitmap(), overlayFragment2.getResources().getDisplayMetrics().widthPixels, overlayFragment2.getResources().getDisplayMetrics().heightPixels);
                        float[] location = {((float) stickerView.getSavedStickerBitmap().getWidth()) / 2.0f, ((float) stickerView.getSavedStickerBitmap().getHeight()) / 2.0f};
                        scaleMatrix.mapPoints(location);
                        scaleMatrix.postScale(0.4f, 0.4f, location[0], location[1]);
                        stickerView.setMatix(scaleMatrix);
                        stickerView.setBitmapAlpha(100);
                        stickerView.setViewSelected(true);
                        // The new sticker becomes the fragment's current sticker as well as the
                        // selected view.
                        overlayFragment2.stickerView = stickerView;
                    }
                } else {
                    // The bitmap is decoded before the fragment lookup. If no fragment is returned
                    // for "backgroundFragment", or the picture cannot be decoded, the bitmap is dropped.
                    Bitmap bitmap = BitmapFactory.decodeFile(PathUtil.getPathFromUri(this, data.getData()));
                    BackgroundFragment backgroundFragment2 = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("backgroundFragment");
                    if (backgroundFragment2 != null && bitmap != null) {
                        backgroundFragment2.setBackgroundBitmap(bitmap);
                    }
                }
            } else {
                // Reads the app-private "temp" file into currentBitmap. If the file is missing,
                // the exception is printed and the unchanged currentBitmap is pushed instead.
                // Either way, pushHistory then replaces currentBitmap with a copy of the pushed
                // entry.
                try {
                    InputStream stream = openFileInput("temp");
                    currentBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                pushHistory(currentBitmap);
            }
        } else if (hasEdited) {
            finish();
        }
        if (requestCode2 == 256) {
            loadingProgress = new LoadingDialog(this);
        }
    }

    /**
     * Walks a fixed list of tags and hands the press to the first fragment found added, mostly to
     * show its discard dialog. When several tool fragments are stacked, the one earliest in this
     * chain gets the press, not necessarily the one on top. With none added, confirmDiscard asks
     * before finishing. super.onBackPressed is never called, so nothing is popped here.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isFragmentVisible(fragmentManager, "blurFragment")) {
            Fragment blurFragmentRef = fragmentManager.findFragmentByTag("blurFragment");
            // This branch signals a cancel through the fragment's callback as
            // onLoadingChanged(true) instead of showing a dialog.
            if ((blurFragmentRef instanceof BlurEraserFragment) && ((BlurEraserFragment) blurFragmentRef).callback != null) {
                ((BlurEraserFragment) blurFragmentRef).callback.onLoadingChanged(true);
            }
        } else if (isFragmentVisible(fragmentManager, "effectFragment")) {
            Fragment effectFragmentRef = fragmentManager.findFragmentByTag("effectFragment");
            if (effectFragmentRef instanceof EffectFragment) {
                ((EffectFragment) effectFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "adjustFragment")) {
            Fragment adjustFragmentRef = fragmentManager.findFragmentByTag("adjustFragment");
            if (adjustFragmentRef instanceof AdjustFragment) {
                ((AdjustFragment) adjustFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "stickerFragment")) {
            Fragment stickerFragmentRef = fragmentManager.findFragmentByTag("stickerFragment");
            if (stickerFragmentRef instanceof StickerFragment) {
                ((StickerFragment) stickerFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "textFragment")) {
            Fragment textFragmentRef = fragmentManager.findFragmentByTag("textFragment");
            if (textFragmentRef instanceof TextFragment) {
                ((TextFragment) textFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "galleryFragment")) {
            Fragment galleryFragmentRef = fragmentManager.findFragmentByTag("galleryFragment");
            if (galleryFragmentRef instanceof GalleryFragment) {
                ((GalleryFragment) galleryFragmentRef).handleBack();
            }
        } else if (isFragmentVisible(fragmentManager, "perspectiveFragment")) {
            Fragment perspectiveFragmentRef = fragmentManager.findFragmentByTag("perspectiveFragment");
            if (perspectiveFragmentRef instanceof PerspectiveFragment) {
                ((PerspectiveFragment) perspectiveFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "tiltShiftFragment")) {
            Fragment tiltShiftFragmentRef = fragmentManager.findFragmentByTag("tiltShiftFragment");
            if (tiltShiftFragmentRef instanceof TiltShiftFragment) {
                ((TiltShiftFragment) tiltShiftFragmentRef).showDiscardDialog();
            }
        } else if (isFragmentVisible(fragmentManager, "enhanceFragment")) {
            Fragment enhanceFragmentRef = fragmentManager.findFragmentByTag("enhanceFragment");
            if (enhanceFragmentRef instanceof EnhanceFragment) {
                ((EnhanceFragment) enhanceFragmentRef).showDiscardDialog();
            }
        } else {
            if (isFragmentVisible(fragmentManager, "motionFragment")) {
                Fragment motionFragmentRef = fragmentManager.findFragmentByTag("motionFragment");
                if (motionFragmentRef instanceof MotionFragment) {
                    MotionFragment motionFragmentView = (MotionFragment) motionFragmentRef;
                    // Motion is asked through the shared simple dialog, whose confirm button goes
                    // to ApplyDialogClickListener built with the fragment.
                    AppUtils.showSimpleDialog(motionFragmentView.getActivity(), null, motionFragmentView.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard_unsave_change), motionFragmentView.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard), true, true, new ApplyDialogClickListener(motionFragmentView));
                }
            } else if (isFragmentVisible(fragmentManager, "zalvoTorFragment")) {
                Fragment zalvoTorFragmentRef = fragmentManager.findFragmentByTag("zalvoTorFragment");
                if (zalvoTorFragmentRef instanceof ZalvoTorFragment) {
                    ((ZalvoTorFragment) zalvoTorFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "borderBitmapFragment")) {
                Fragment borderBitmapFragmentRef = fragmentManager.findFragmentByTag("borderBitmapFragment");
                if (borderBitmapFragmentRef instanceof BorderBitmapFragment) {
                    ((BorderBitmapFragment) borderBitmapFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "frameFragment")) {
                Fragment frameFragmentRef = fragmentManager.findFragmentByTag("frameFragment");
                if (frameFragmentRef instanceof FrameFragment) {
                    ((FrameFragment) frameFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "drawImageFragment")) {
                Fragment drawImageFragmentRef = fragmentManager.findFragmentByTag("drawImageFragment");
                if (drawImageFragmentRef instanceof DrawImageFragment) {
                    ((DrawImageFragment) drawImageFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "maskFragment")) {
                Fragment maskFragmentRef = fragmentManager.findFragmentByTag("maskFragment");
                if (maskFragmentRef instanceof MaskFragment) {
                    ((MaskFragment) maskFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "borderFragment")) {
                Fragment borderFragmentRef = fragmentManager.findFragmentByTag("borderFragment");
                if (borderFragmentRef instanceof BorderFragment) {
                    ((BorderFragment) borderFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "brushFragment")) {
                Fragment brushFragmentRef = fragmentManager.findFragmentByTag("brushFragment");
                if (brushFragmentRef instanceof BrushFragment) {
                    ((BrushFragment) brushFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "fitFragment")) {
                Fragment fitFragmentRef = fragmentManager.findFragmentByTag("fitFragment");
                if (fitFragmentRef instanceof FitFragment) {
                    ((FitFragment) fitFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "rotateFragment")) {
                Fragment rotateFragmentRef = fragmentManager.findFragmentByTag("rotateFragment");
                if (rotateFragmentRef instanceof RotateFragment) {
                    ((RotateFragment) rotateFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "calloutFragment")) {
                Fragment calloutFragmentRef = fragmentManager.findFragmentByTag("calloutFragment");
                if (calloutFragmentRef instanceof CalloutFragment) {
                    ((CalloutFragment) calloutFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "calloutDetailsFrament")) {
                // The tag is compared exactly as written, so it has to equal the tag used wherever
                // this fragment is added.
                Fragment calloutDetailsFragmentRef = fragmentManager.findFragmentByTag("calloutDetailsFrament");
                if (calloutDetailsFragmentRef instanceof CalloutDetailsFragment) {
                    ((CalloutDetailsFragment) calloutDetailsFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "photoFragment")) {
                Fragment photoFragmentRef = fragmentManager.findFragmentByTag("photoFragment");
                if (photoFragmentRef instanceof AddPhotoDetailsFragment) {
                    ((AddPhotoDetailsFragment) photoFragmentRef).showDiscardDialog();
                }
            } else if (isFragmentVisible(fragmentManager, "textDrawFragment")) {
                Fragment textDrawFragmentRef = fragmentManager.findFragmentByTag("textDrawFragment");
                // A press here ends text editing through finishTextEditing rather than offering a
                // discard.
                if (textDrawFragmentRef instanceof TextEditorFragment) {
                    ((TextEditorFragment) textDrawFragmentRef).finishTextEditing();
                }
            } else if (isFragmentVisible(fragmentManager, "backgroundFragment")) {
                Fragment backgroundFragmentRef = fragmentManager.findFragmentByTag("backgroundFragment");
                if (backgroundFragmentRef instanceof BackgroundFragment) {
                    ((BackgroundFragment) backgroundFragmentRef).finishEdit();
                }
            } else if (isFragmentVisible(fragmentManager, "colorSplash")) {
                // These last three branches cast straight to the expected type, so only that type
                // may be added under these tags.
                BlurEraserFragment blurEraserFragmentRef = (BlurEraserFragment) fragmentManager.findFragmentByTag("colorSplash");
                AppUtils.showSimpleDialog(blurEraserFragmentRef.getActivity(), null, blurEraserFragmentRef.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard_unsave_change), blurEraserFragmentRef.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard), true, true, new ConfirmDiscardListener(blurEraserFragmentRef));
            } else if (isFragmentVisible(fragmentManager, "overlay2Fragment")) {
                Overlay2Fragment overlay2FragmentRef = (Overlay2Fragment) fragmentManager.findFragmentByTag("overlay2Fragment");
                overlay2FragmentRef.showDiscardDialog();
            } else if (isFragmentVisible(fragmentManager, "overlayFragment")) {
                EditorFragment overlayFragmentRef = (EditorFragment) fragmentManager.findFragmentByTag("overlayFragment");
                AppUtils.showSimpleDialog(overlayFragmentRef.getActivity(), null, overlayFragmentRef.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard_unsave_change), overlayFragmentRef.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard), true, true, new ConfirmCancelListener(overlayFragmentRef));
            } else {
                confirmDiscard();
            }
        }
    }

    /**
     * Adds rather than replaces, so earlier fragments stay underneath, and each add becomes its
     * own back-stack entry, which the pop loops in motionCallback and toolResultListener unwind. A
     * StopLoadingRunnable is posted 200 ms later.
     */
    public void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(beauty.shop.hair.color.changer.different.hair.colors.R.id.llFragmentContainer, fragment, tag).addToBackStack(null).commit();
        postDelayedRefresh();
    }

    /**
     * Removes the calling fragment, then gives the photo fragment's selected sticker a new bitmap.
     * If there is no photo fragment a short toast appears, and if no sticker is selected nothing
     * changes.
     */
    public void replaceStickerBitmap(Bitmap newBitmap, Fragment currentFragment) {
        getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        AddPhotoDetailsFragment photoFragmentRef = (AddPhotoDetailsFragment) getSupportFragmentManager().findFragmentByTag("photoFragment");
        if (photoFragmentRef == null) {
            Toast.makeText(this, "Bitmap is error", 0).show();
            return;
        }
        StickerView stickerView = photoFragmentRef.selectedSticker;
        if (stickerView != null) {
            // The matrix is read before setBitmapSticker and set again after it, so the sticker
            // keeps its position, scale and rotation with the new bitmap.
            Matrix matrix = stickerView.getStickerMatrix();
            photoFragmentRef.selectedSticker.setBitmapSticker(newBitmap);
            photoFragmentRef.selectedSticker.setMatix(matrix);
        }
    }

    /**
     * Places picked photos as stickers on the photo fragment. The list is sorted in place first,
     * then each bitmap gets a matrix from its own size and index only, so the layouts assume
     * photos of similar size. Counts 1 to 11 have layouts, 12 to 15 show a toast and add nothing,
     * and an empty list adds nothing. A null list does nothing, and a missing photo fragment shows
     * a toast.
     */
    public void addPhotosToCollage(List<Bitmap> bitmaps) {
        AddPhotoDetailsFragment photoFragmentRef = (AddPhotoDetailsFragment) getSupportFragmentManager().findFragmentByTag("photoFragment");
        if (photoFragmentRef != null) {
            if (bitmaps != null) {
                Collections.sort(bitmaps, new BitmapHeightDescendingComparator(photoFragmentRef));
                photoFragmentRef.maskBitmap = BitmapFactory.decodeResource(photoFragmentRef.getResources(), beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_delete);
                photoFragmentRef.frameBitmap = BitmapFactory.decodeResource(photoFragmentRef.getResources(), beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_zoom);
                List<Matrix> matrices = new ArrayList<>();
                PointF center = photoFragmentRef.editView.getMappedCenter();
                // cellMinY holds editView.availableWidth, cellY holds its offsetY, and cellHeight
                // is the distance from offsetY down to the mapped corner's y. These three values
                // and the mapped centre feed the AppUtils placement helpers below.
                float cellMinY = photoFragmentRef.editView.availableWidth;
                float cellY = photoFragmentRef.editView.offsetY;
                float cellHeight = photoFragmentRef.editView.getMappedCorner().y - cellY;
                int bitmapCount = bitmaps.size();
                if (bitmapCount == 1) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        // A landscape photo may be up to pageWidth/2.5 wide and any other photo
                        // pageWidth/4; with a pageWidth of 1000 those limits are 400 and 250.
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            // scaleY works out to maxSize/width, the same as scaleX, so the
                            // scaling is uniform. An 800x600 photo with maxSize 400 gets 0.5 and
                            // becomes 400x300, while photos already within maxSize keep a scale of
                            // 1.
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        // A single photo is centred on editView's mapped centre. Its top is
                        // centre.y minus half the scaled height: with centre.y 700 and a scaled
                        // height of 300 that is 550.
                        matrix.postTranslate(AppUtils.centerStart(b.getWidth(), scaleX, 2.0f, center.x), center.y - ((((float) b.getHeight()) * scaleY) / 2.0f));
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 2) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        // gap is computed from the photo's scaled width with cellMinY and the
                        // divisors 2 and 3. The first photo starts one gap in, and the second
                        // starts its own scaled width plus two gaps in; both are centred
                        // vertically on centre.y.
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleX, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, computeLeft * ((float) (i + 1)));
                        } else {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * ((float) (i + 1))));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 3) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        // The top row starts a fifth of cellHeight below cellY: with cellY 100 and
                        // cellHeight 1500 that is 400. Photos 0 and 1 share that row, and photo 2
                        // goes lower through translateBelow at a horizontally centred x.
                        float computeTop = (cellHeight / 5.0f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleTop = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleTop = maxSize / ((float) b.getWidth());
                            matrix.preScale(scaleTop, ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight()));
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleTop, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleTop, computeLeft * ((float) (i + 1)), matrix, computeTop);
                        }
                        if (i == 2) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, AppUtils.centerStart(b.getWidth(), scaleTop, 2.0f, center.x));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 4) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        // Uses two rows. Photos 0 and 1 sit on the top row, and photos 2 and 3 go
                        // through translateBelow at one gap, and at one scaled width plus two
                        // gaps.
                        float computeTop = (cellHeight / 5.0f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleTop = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleTop = maxSize / ((float) b.getWidth());
                            matrix.preScale(scaleTop, ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight()));
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleTop, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleTop, ((float) (i + 1)) * computeLeft, matrix, computeTop);
                        }
                        if (i == 2) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, 1.0f * computeLeft);
                        }
                        if (i == 3) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, (((float) b.getWidth()) * scaleTop) + (computeLeft * 2.0f));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 5) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        // From five photos on, the top row moves up to cellHeight/7.5 below cellY
                        // (300 with the numbers above) to leave room for a middle row centred on
                        // centre.y.
                        float computeTop = (cellHeight / 7.5f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleX, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleX, ((float) (i + 1)) * computeLeft, matrix, computeTop);
                        }
                        if (i == 2) {
                            // Photo 2 is the only middle-row photo and is centred both ways on the
                            // mapped centre.
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, AppUtils.centerStart(b.getWidth(), scaleX, 2.0f, center.x));
                        }
                        if (i == 3) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, 1.0f * computeLeft);
                        }
                        if (i == 4) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 6) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        float computeTop = (cellHeight / 7.5f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleX, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleX, ((float) (i + 1)) * computeLeft, matrix, computeTop);
                        }
                        if (i == 2) {
                            // Photos 2 and 3 form the middle row at the same x offsets as the top
                            // row, and photos 4 and 5 go below at those offsets again.
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, computeLeft * 1.0f);
                        }
                        if (i == 3) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 4) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, 1.0f * computeLeft);
                        }
                        if (i == 5) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 7) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        float computeTop = (cellHeight / 7.5f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleX, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleX, ((float) (i + 1)) * computeLeft, matrix, computeTop);
                        }
                        if (i == 2) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, computeLeft * 1.0f);
                        }
                        if (i == 3) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 4) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, 1.0f * computeLeft);
                        }
                        if (i == 5) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 6) {
                            // Photo 6 uses the same middle-row x as photo 3, so both are given the
                            // same position.
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 8 || bitmapCount == 9 || bitmapCount == 10 || bitmapCount == 11) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap b = bitmaps.get(i);
                        float maxSize = b.getWidth() > b.getHeight() ? photoFragmentRef.editView.pageWidth / 2.5f : photoFragmentRef.editView.pageWidth / 4.0f;
                        float computeTop = (cellHeight / 7.5f) + cellY;
                        Matrix matrix = new Matrix();
                        float scaleX = 1.0f;
                        float scaleY = 1.0f;
                        if (((float) b.getWidth()) > maxSize) {
                            scaleX = maxSize / ((float) b.getWidth());
                            scaleY = ((((float) b.getHeight()) / ((float) b.getWidth())) * maxSize) / ((float) b.getHeight());
                            matrix.preScale(scaleX, scaleY);
                        } else {
                            matrix.preScale(1.0f, 1.0f);
                        }
                        float computeLeft = AppUtils.gap(b.getWidth(), scaleX, 2.0f, cellMinY, 3.0f);
                        if (i == 0) {
                            matrix.postTranslate(((float) (i + 1)) * computeLeft, computeTop);
                        }
                        if (i == 1) {
                            AppUtils.translateAfter(b.getWidth(), scaleX, ((float) (i + 1)) * computeLeft, matrix, computeTop);
                        }
                        if (i == 2) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, computeLeft * 1.0f);
                        }
                        if (i == 3) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 4) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, 1.0f * computeLeft);
                        }
                        if (i == 5) {
                            AppUtils.translateBelow(cellHeight, 1.5f, cellY, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 6) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (computeLeft * 2.0f));
                        }
                        if (i == 7) {
                            AppUtils.translateCentered(b.getHeight(), scaleY, 2.0f, center.y, matrix, (((float) b.getWidth()) * scaleX) + (1.0f * computeLeft));
                        }
                        if (i == 8) {
                            matrix.postTranslate(AppUtils.offsetAfter(b.getWidth(), scaleX, computeLeft * 2.0f, 30.0f), AppUtils.centerStart(b.getHeight(), scaleY, 2.0f, center.y) - (((float) b.getHeight()) * scaleY));
                        }
                        if (i == 9) {
                            matrix.postTranslate(AppUtils.offsetAfter(b.getWidth(), scaleX, 1.0f * computeLeft, 30.0f), (((float) b.getHeight()) * scaleY) + AppUtils.centerStart(b.getHeight(), scaleY, 2.0f, center.y));
                        }
                        if (i == 10) {
                            matrix.postTranslate(AppUtils.offsetAfter(b.getWidth(), scaleX, computeLeft * 1.0f, 30.0f), (((float) b.getHeight()) * scaleY) + AppUtils.centerStart(b.getHeight(), scaleY, 2.0f, center.y));
                        }
                        matrices.add(matrix);
                    }
                } else if (bitmapCount == 12 || bitmapCount == 13 || bitmapCount == 14 || bitmapCount == 15) {
                    // Returns before any sticker is created, so none of the picked photos are
                    // placed for these counts.
                    Toast.makeText(photoFragmentRef.context, "Max image = 10", 0).show();
                    return;
                }
                // Each sticker is selected before it is added to the container, and stickerBitmaps
                // records its saved bitmap keyed by the view.
                for (int i = 0; i < bitmaps.size(); i++) {
                    Matrix m = matrices.get(i);
                    Bitmap b = bitmaps.get(i);
                    StickerView sv = new StickerView(photoFragmentRef.context, b, null, photoFragmentRef.maskBitmap, photoFragmentRef.frameBitmap, "", "", beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_addition, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_delete_callout, beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_scale_callout);
                    sv.setMatix(m);
                    photoFragmentRef.selectSticker(sv);
                    photoFragmentRef.textAndStickerViewContainer.addView(sv);
                    photoFragmentRef.stickerBitmaps.put(sv, sv.getSavedStickerBitmap());
                }
            }
        } else {
            Toast.makeText(this, "Bitmap is error", 0).show();
        }
    }

    /**
     * Removes the fragment in a new transaction and pops no back-stack entry.
     */
    public void commitFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * A tag with no fragment behind it is ignored, so this is harmless to call when the fragment
     * is already gone.
     */
    public void removeFragmentByTag(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Removes the calling fragment, then passes the bitmap to the sticker fragment found by tag
     * through a StickerBitmapUpdater run on the UI thread. Without that fragment a toast appears
     * and the bitmap is dropped.
     */
    public void attachStickerFragment(Bitmap bitmap, Fragment currentFragment) {
        getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        StickerFragment stickerFragmentRef = (StickerFragment) getSupportFragmentManager().findFragmentByTag("stickerFragment");
        if (stickerFragmentRef != null) {
            runOnUiThread(new StickerBitmapUpdater(stickerFragmentRef, bitmap));
        } else {
            Toast.makeText(this, "Bitmap is error", 0).show();
        }
    }


    /**
     * Connects to the media scanner as soon as it is constructed and disconnects in
     * onScanCompleted. The scan itself uses the static MediaScannerConnection.scanFile with a
     * ScanCompletedListener built from this object.
     */
    public final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public String mimeType;
        public MediaScannerConnection connection;

        public SingleMediaScanner(Context context, File file, String type) {
            this.filePath = file.getAbsolutePath();
            mimeType = type;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        /**
         * scanFile here is the static form, so it does not need this object's connection to be up;
         * onPostExecute in SaveImageTask calls this method right after construction.
         */
        @Override
        public void onMediaScannerConnected() {
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{filePath}, new String[]{mimeType}, new ScanCompletedListener(this));
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }
    }

    /**
     * Saves currentBitmap as a PNG named by the current time in milliseconds, under
     * AppConstants.rootPath and the save_folder string. onPreExecute and onPostExecute run on the
     * UI thread and doInBackground on a worker.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        public boolean closeEditor;
        public String fileName;
        /**
         * Holds the full output path, built in onPreExecute, so the media scan names the same file
         * that doInBackground writes.
         */
        public String choice;
        public final EditActivity activity = EditActivity.this;

        public SaveImageTask(boolean closeEditor2) {
            this.closeEditor = closeEditor2;
        }

        /**
         * Fixes the file name once before the work starts, so doInBackground and the media scan
         * both use it.
         */
        @Override
        public void onPreExecute() {
            EditActivity.this.showLoading();
            fileName = System.currentTimeMillis() + ".png";
            StringBuilder sb = new StringBuilder();
            sb.append(AppConstants.rootPath);
            sb.append("/");
            sb.append(EditActivity.this.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.save_folder));
            sb.append("/");
            sb.append(fileName);
            String sb2 = sb.toString();
            choice = sb2;
        }

        @Override
        public Boolean doInBackground(Void... args) {
            boolean success;
            // Reads the activity's currentBitmap when the worker runs, not a copy taken in
            // onPreExecute.
            Bitmap outputBitmap = currentBitmap;
            String directory = AppConstants.rootPath + "/" + EditActivity.this.getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.save_folder);
            String fileName2 = fileName;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            File dir = new File(directory);
            // If the directory still cannot be created, opening the stream throws
            // FileNotFoundException and the task reports false.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                FileOutputStream stream = new FileOutputStream(directory + "/" + fileName2);
                outputBitmap.compress(format, 100, stream);
                stream.flush();
                stream.close();
                success = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                success = false;
            } catch (IOException e2) {
                e2.printStackTrace();
                success = false;
            }
            return Boolean.valueOf(success);
        }

        /**
         * Runs the media scan and the interstitial whatever the result. SaveCloseCallback is given
         * this task and the result, to act on them after the ad.
         */
        @Override
        public void onPostExecute(Boolean result) {
            postDelayedRefresh();
            new SingleMediaScanner(EditActivity.this, new File(choice), "image/png").onMediaScannerConnected();
            AdLoaderHelper.showInterstitialAd(EditActivity.this, new SaveCloseCallback(this, result));
        }
    }

    /**
     * Dispatches tool tiles by adapter position through presenter.view, which must be an
     * EditActivity for the casts to hold. Positions follow toolItems' order.
     */
    public class ToolsClickListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int position) {
            // Picking crop (position 0) leaves the tools card as it is. Any other tool hides it
            // and clears the main menu selection.
            if (position != 0 && toolsCard.getVisibility() == View.VISIBLE) {
                AppUtils.animateHide(toolsCard);
                menuAdapter.clearSelection();
            }
            switch (position) {
                case 0:
                    ((EditActivity) presenter.view).openCropActivity();
                    return;
                case 1:
                    ((EditActivity) presenter.view).openZalvoTorFragment();
                    return;
                case 2:
                    ((EditActivity) presenter.view).openDispersionCrop();
                    return;
                case 3:
                	((EditActivity) presenter.view).openCloneActivity();
                    return;
                case 4:
                	((EditActivity) presenter.view).openStretchActivity();
                    return;
                case 5:
                	((EditActivity) presenter.view).openMotionFragment();
                    return;
                case 6:
                	((EditActivity) presenter.view).openAdjustFragment();
                    return;
                case 7:
                	((EditActivity) presenter.view).openEnhanceFragment();
                    return;
                case 8:
                	((EditActivity) presenter.view).openTiltShiftFragment();
                    return;
                case 9:
                	((EditActivity) presenter.view).openPerspectiveFragment();
                    return;
                case 10:
                	((EditActivity) presenter.view).openResizeDialog();
                    return;
                case 11:
                	((EditActivity) presenter.view).openRotateFragment();
                    return;
                case 12:
                	((EditActivity) presenter.view).openBorderBitmapFragment();
                    return;
            }
        }
    }

    /**
     * Fetches the tapped entry by position and dispatches on its label text, except the
     * border-bitmap entry, which is matched by its start icon. Every label other than tools first
     * hides an open tools card, clears the menu selection and shows the loading dialog. Tools
     * toggles the card instead.
     */
    public class MainMenuClickListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int position) {
            LabelData item = (LabelData) menuItems.get(position);
            String label = item.label;
            int icon = item.start;
            if (!label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AppUtils.animateHide(toolsCard);
                    menuAdapter.clearSelection();
                }
                showLoading();
            }
            if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AppUtils.animateHide(toolsCard);
                } else {
                    View toolsView = toolsCard;
                    // The card is made visible right after the 700 ms ZoomInLeft animation starts
                    // on it.
                    YoYo.with(Techniques.ZoomInLeft).duration(700L).playOn(toolsView);
                    toolsView.setVisibility(View.VISIBLE);
                }
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.effect))) {
                // Builds the effect fragment the same way as the 2041 to 2045 launch cases, with
                // currentBitmap passed through setSourceBitmap.
                EditActivity activity = (EditActivity) presenter.view;
                activity.effectFragment = EffectFragment.newInstance((String) null, (String) null);
                activity.effectFragment.setSourceBitmap(activity.currentBitmap);
                activity.showFragment(activity.effectFragment, "effectFragment");
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.beauty))) {
                EditActivity activity = (EditActivity) presenter.view;
                new VelneViaOpener(activity, activity).execute(new Bitmap[]{activity.currentBitmap});
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.hair))) {
                    ((EditActivity) presenter.view).openVelneViaActivity();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.sticker))) {
                    ((EditActivity) presenter.view).openStickerFromMenu();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.text))) {
                EditActivity activity = (EditActivity) presenter.view;
                activity.openTextFragment(null, activity.currentBitmap);
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.add_photo))) {
                EditActivity activity = (EditActivity) presenter.view;
                activity.openPhotoFragment("", activity.currentBitmap);
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.fit))) {
                    ((EditActivity) presenter.view).openFitFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.brush))) {
                    ((EditActivity) presenter.view).openBrushFragment();
            } else if (icon == beauty.shop.hair.color.changer.different.hair.colors.R.drawable.ic_border_bitmap) {
                openBorderBitmapFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.border))) {
                    ((EditActivity) presenter.view).openBorderFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.mask))) {
                    ((EditActivity) presenter.view).openMaskFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.draw))) {
                    ((EditActivity) presenter.view).openDrawFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.frame))) {
                    ((EditActivity) presenter.view).openFrameFragment();
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.callout))) {
                EditActivity activity = (EditActivity) presenter.view;
                CalloutFragment fragment = CalloutFragment.newInstance((String) null, (String) null);
                activity.calloutFragment = fragment;
                fragment.backgroundBitmap = activity.currentBitmap;
                activity.showFragment(fragment, "calloutFragment");
            } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.backgroud_lable))) {
                openBackgroundFragment();
            } else {
                // Adjust skips this block and is opened after it. Every other label is tested here
                // and the method returns, so a label with no branch opens nothing after
                // showLoading.
                if (!label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.adjust))) {
                    if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.crop))) {
                        ((EditActivity) presenter.view).openCropActivity();
                    } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.color_splash_lable))) {
                        openColorSplashFragment();
                    } else if (label.equals(getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.overlay_lable))) {
                        openOverlayFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.overlay_list_lable))) {
                        openOverlay2Fragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.crop))) {
                        openCropActivity();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.free_crop))) {
                        openZalvoTorFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.dispersion))) {
                        openDispersionCrop();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.clone))) {
                        openCloneActivity();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.stretch))) {
                        openStretchActivity();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.motion))) {
                        openMotionFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.adjust))) {
                        openAdjustFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.enhance))) {
                        openEnhanceFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.tilt_shift))) {
                        openTiltShiftFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.perspective))) {
                        openPerspectiveFragment();
                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.resize))) {
                        openResizeDialog();

                    } else if (label.equals(getResources().getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.rotate))) {
                        openRotateFragment();
                    }
                    return;
                }
                openAdjustFragment();
            }
        }
    }


    /**
     * Builds an AlertDialog from dialog_resize with width and height fields filled in from
     * currentBitmap and linked through aspectRatio. Typed values are capped at the current size,
     * so the dialog only shrinks. The positive button scales currentBitmap and pushes the result,
     * and empty, non-numeric or non-positive input just closes the dialog.
     */
    public void showResizeDialog(Activity context, String title1, String title2, String resizebutton, boolean iscancelable, boolean isClosebutton) {
        View mView = LayoutInflater.from(context).inflate(beauty.shop.hair.color.changer.different.hair.colors.R.layout.dialog_resize, (ViewGroup) null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title1)) {
            dialog.setTitle(title1);
        }
        if (!TextUtils.isEmpty(title2)) {
            dialog.setMessage(title2);
        }
        dialog.setCancelable(iscancelable);
        final EditText widthEditText = mView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.edtWidth);
        final EditText heightEditText = mView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.edtHeight);
        this.imageWidth = this.currentBitmap.getWidth();
        this.imageHeight = this.currentBitmap.getHeight();
        this.aspectRatio = ((float) this.imageWidth) / ((float) this.imageHeight);
        widthEditText.setText(String.valueOf(this.imageWidth));
        heightEditText.setText(String.valueOf(this.imageHeight));
        // Runs only when no height edit is in progress: it sets widthChangedByUser, caps the value
        // at the bitmap width with a toast, and writes width/aspectRatio into the height field.
        // That write re-enters the height watcher, which sees the flag and only clears it, so the
        // pair does not loop. For example, 1000x500 with width 800 writes a height of 400.
        widthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newwidth = widthEditText.getText().toString();
                if (!newwidth.equals("")) {
                    if (!heightChangedByUser) {
                        widthChangedByUser = true;
                        int width = Integer.parseInt(newwidth);
                        if (width > currentBitmap.getWidth()) {
                            width = currentBitmap.getWidth();
                            widthEditText.setText(width + "");
                            Toast.makeText(context, "Just decrease size of image ", Toast.LENGTH_SHORT).show();
                        }
                        heightEditText.setText(((int) (((float) width) / aspectRatio)) + "");
                        return;
                    }
                    // Reached when this call is the echo of a height edit: the flag is cleared and
                    // nothing is written back.
                    heightChangedByUser = false;
                }
            }
        });
        // Mirrors the width watcher: height times aspectRatio goes into the width field, so a
        // height of 300 on a 1000x500 image writes a width of 600.
        heightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newheight = heightEditText.getText().toString();
                if (!newheight.equals("")) {
                    if (!widthChangedByUser) {
                        heightChangedByUser = true;
                        int height = Integer.parseInt(newheight);
                        if (height > currentBitmap.getHeight()) {
                            height = currentBitmap.getHeight();
                            heightEditText.setText(height + "");
                            Toast.makeText(context, "Just decrease size of image ", Toast.LENGTH_SHORT).show();
                        }
                        widthEditText.setText(((int) (((float) height) * aspectRatio)) + "");
                        return;
                    }
                    widthChangedByUser = false;
                }
            }
        });
        // The positive button (BUTTON_POSITIVE, -1) parses both fields again, so values typed
        // without triggering a watcher still apply.
        dialog.setButton(-1, resizebutton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                int newWidth;
                int newHeight;
                try {
                    newWidth = Integer.parseInt(widthEditText.getText().toString());
                    newHeight = Integer.parseInt(heightEditText.getText().toString());
                } catch (NumberFormatException e) {
                    dialog.dismiss();
                    return;
                }
                if (newWidth <= 0 || newHeight <= 0) {
                    dialog.dismiss();
                    return;
                }
                // Scales without bilinear filtering. pushHistory then rebuilds currentBitmap as a
                // copy of this new entry.
                currentBitmap = Bitmap.createScaledBitmap(currentBitmap, newWidth, newHeight, false);
                EditActivity editActivity = EditActivity.this;
                editActivity.pushHistory(editActivity.currentBitmap);
                dialog.dismiss();
            }
        });
        if (isClosebutton) {
            // The optional Cancel button uses BUTTON_NEGATIVE (-2) and only dismisses the dialog.
            dialog.setButton(-2, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setView(mView);
        dialog.show();
        // The title view is looked up by name after show(), because the dialog's views exist only
        // once it is shown. Any failure is logged and the dialog still works.
        try {
            ((TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null))).setTextColor(context.getResources().getColor(beauty.shop.hair.color.changer.different.hair.colors.R.color.blue));
        } catch (Exception e) {
            Log.d("DialogUtils", "showDialogResize: " + e);
        }
    }

    /**
     * Rebuilds the preview on each call: a new UCropView locked to currentBitmap's aspect ratio,
     * with the crop overlay hidden and rotation off, replaces everything in mainEditorLayout. It
     * also refreshes imageWidth and imageHeight.
     */
    public void setupCropView() {
        this.imageWidth = this.currentBitmap.getWidth();
        this.imageHeight = this.currentBitmap.getHeight();
        this.cropView = new UCropView((Context) this, null, 0, 0);
        GestureCropImageView cropImageView = this.cropView.getCropImageView();
        cropImageView.setTargetAspectRatio(((float) this.imageWidth) / ((float) this.imageHeight));
        OverlayView overlayView = this.cropView.getOverlayView();
        overlayView.setVisibility(View.INVISIBLE);
        overlayView.setTargetAspectRatio(((float) this.imageWidth) / ((float) this.imageHeight));
        cropImageView.setImageBitmap(this.currentBitmap);
        cropImageView.setRotateEnabled(false);
        this.mainEditorLayout.removeAllViews();
        this.mainEditorLayout.addView(this.cropView);
    }

    /**
     * Appends a result to both history lists and makes it current. If redo holds more entries than
     * undo, redo is first reset to a copy of undo: undo [A] with redo [A, B] gives redo [A], and
     * pushing C then leaves both lists as [A, C]. With hasEdited set, the mask is shown, the flag
     * cleared and SaveRunnable posted after 200 ms, skipping the temp save.
     */
    public void pushHistory(Bitmap newBitmap) {
        if (this.redoBitmaps.size() > this.undoBitmaps.size()) {
            this.redoBitmaps.clear();
            for (Bitmap undo : this.undoBitmaps) {
                this.redoBitmaps.add(undo);
            }
        }
        // Runs before the append. When the two lists are equal in size at this point, maskRedo
        // ends up visible.
        updateRedoVisibility();
        this.undoBitmaps.add(newBitmap);
        this.redoBitmaps.add(newBitmap);
        // runOnUiThread runs the update at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(this::updateUndoVisibility);
        refreshCurrentBitmap();
        if (this.hasEdited) {
            this.maskView.setVisibility(View.VISIBLE);
            this.hasEdited = false;
            new Handler().postDelayed(new SaveRunnable(this), 200);
            return;
        }
        saveTempImage();
        // This is a second preview rebuild; refreshCurrentBitmap has already done one with the
        // same bitmap.
        setupCropView();
    }

    /**
     * Draws the input into a new bitmap of the same size and config, then scales only when a side
     * is over 1000. The width is checked first, so 4000x2000 becomes 1000x500, 800x1600 becomes
     * 500x1000, and 2000x4000 takes the width branch and becomes 1000x2000. The input is recycled,
     * so callers must not use it afterwards.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        Bitmap bitmapOld = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        new Canvas(bitmapOld).drawBitmap(bitmap, 0.0f, 0.0f, null);
        if (bitmapOld.getWidth() > 1000) {
            bitmapOld = Bitmap.createScaledBitmap(bitmapOld, 1000, (int) (((float) 1000) / (((float) bitmap.getWidth()) / ((float) bitmap.getHeight()))), false);
        } else if (bitmapOld.getHeight() > 1000) {
            bitmapOld = Bitmap.createScaledBitmap(bitmapOld, (int) ((((float) bitmap.getWidth()) / ((float) bitmap.getHeight())) * ((float) 1000)), 1000, false);
        }
        bitmap.recycle();
        return bitmapOld;
    }

    /**
     * Rebuilds currentBitmap with Bitmap.createBitmap from the undoBitmaps entry picked by
     * AppUtils.getFromEnd(..., 1), then rebuilds the preview. The field is reassigned, not drawn
     * into, so fragments handed the old currentBitmap keep their own reference.
     */
    public final void refreshCurrentBitmap() {
        this.currentBitmap = Bitmap.createBitmap((Bitmap) AppUtils.getFromEnd(this.undoBitmaps, 1));
        setupCropView();
    }

    /**
     * Hides maskRedo (4) while redo holds more entries than undo and shows it (0) otherwise. Both
     * mask views must already have been looked up, or nothing changes.
     */
    public final void updateRedoVisibility() {
        if (this.maskRedo != null && this.maskUndo != null) {
            this.maskRedo.setVisibility(undoBitmaps.size() < redoBitmaps.size() ? 4 : 0);
        }
    }

    /**
     * maskUndo stays visible (0) while undo holds only the first image, and is hidden (4) once
     * undo has two or more entries.
     */
    public final void updateUndoVisibility() {
        if (this.maskRedo != null && this.maskUndo != null) {
            this.maskUndo.setVisibility(undoBitmaps.size() > 1 ? 4 : 0);
        }
    }

    /**
     * Used when the motion tool is cancelled, so a tool opened straight from the launch request
     * closes the whole screen.
     */
    public void finishIfEdited() {
        if (this.hasEdited) {
            finish();
        }
    }

    /**
     * Passes imagePath, not the bitmap, so the clone screen works on whatever file that path names
     * right now. Its OK result (request 21) is read back from the "temp" file.
     */
    public void openCloneActivity() {
        Bundle args = new Bundle();
        args.putString("path", imagePath);
        Intent intent = new Intent((Context) this, CloneImageActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 21);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Uses the custom_crop_ratio string as the title and the resize string on the positive button.
     * A StopLoadingRunnable is posted because menu taps show the loading dialog before calling
     * this.
     */
    public void openResizeDialog() {
        showResizeDialog(this, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.custom_crop_ratio), "", getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.resize), true, true);
        postDelayedRefresh();
    }

    /**
     * Runs ProcessBitmapTask on currentBitmap and starts the stretch screen only from onFinished.
     * No path is passed, and its OK result (request 999) is read from the "temp" file.
     */
    public void openStretchActivity() {
        showLoading();
        new ProcessBitmapTask(this) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished() {
                Intent intent = new Intent((Context) EditActivity.this, StretchActivity.class);
                startActivityForResult(intent, 999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                postDelayedRefresh();
            }
        }.execute(new Bitmap[]{this.currentBitmap});
    }

    /**
     * Starts immediately with the current imagePath. An OK result (request 12) is reloaded from
     * the "temp" file.
     */
    public void openCropActivity() {
        Intent intent = new Intent((Context) this, CropActivity.class);
        intent.putExtra("path", imagePath);
        startActivityForResult(intent, 12);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Shows the loading dialog when the task starts and launches only after it finishes, passing
     * the path and two true flags. Request 88 then reads the result file named in the returned
     * intent.
     */
    public void openVelneViaActivity() {
        new ProcessBitmapTask(this) {
            @Override
            public void onStarted() {
                showLoading();
            }

            @Override
            public void onFinished() {
                postDelayedRefresh();
                Intent intent = new Intent((Context) EditActivity.this, VelneViaActivity.class);
                intent.putExtra("path", imagePath);
                intent.putExtra("ShowAds", true);
                intent.putExtra("HairColor", true);
                startActivityForResult(intent, 88);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }.execute(new Bitmap[]{this.currentBitmap});
    }

    /**
     * Posts on the activity's handler with a 200 ms delay, so initViews must have run first.
     */
    public void postDelayedRefresh() {
        handler.postDelayed(new StopLoadingRunnable(this), 200);
    }

    /**
     * Posts a StopLoadingRunnable on each resume unless hasEdited is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasEdited) {
            postDelayedRefresh();
        }
    }

    public final boolean isFragmentVisible(FragmentManager manager, String tag) {
        Fragment targetFragment = manager.findFragmentByTag(tag);
        // False when no fragment is returned for the tag; otherwise the answer comes from isAdded().
        return targetFragment != null && targetFragment.isAdded();
    }

    /**
     * Serves as the back key's fallback when no listed fragment is added. Its confirm button
     * finishes without saving.
     */
    public void confirmDiscard() {
        AppUtils.showSimpleDialog(this, null, getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard_unsave_change), getString(beauty.shop.hair.color.changer.different.hair.colors.R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogId, int arg1) {
                finish();
            }
        });
    }

    /**
     * Passes currentBitmap to ProcessBitmapTask and switches imagePath to the internal temp path
     * only in onFinished, so anything opened before then still receives the earlier path.
     */
    public void saveTempImage() {
        new ProcessBitmapTask(this) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished() {
                // This path must name the same file that openFileInput("temp") reads in
                // onActivityResult.
                imagePath = getFilesDir() + "/temp";
            }
        }.execute(new Bitmap[]{this.currentBitmap});
    }
}
