/*
 * Loads a photo, fixes its rotation from EXIF, and hosts the erase and blur cutting tools for it.
 * The image comes either from a file path in the intent (mode -2) or from the app-private file
 * "temp". Outside lasso mode 999 it is scaled to the display width. In lasso mode it stays full
 * size, and a cutout path is built from contour points passed in the intent. The tool canvases (an
 * EraserView and a CutImageView) share one container, and tab selection swaps between them,
 * handing the eraser's cropped bitmap to the blur view. Brush size and hardness are kept in the
 * "setting" preferences, and eraser callbacks drive the undo and redo buttons.
 */
package com.solvalor.newpiceditorrepo.ui.cut;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.google.android.material.tabs.TabLayout;

import app.image.util.AppUtils;
import app.cut.ui.BackClickListener;
import app.cut.ui.BlurCallback;
import app.cut.ui.BlurFragment;
import app.cut.ui.CutToolCallbacks;
import app.cut.ui.CutViewListener;
import app.cut.ui.EraserFragment;
import app.cut.ui.LayoutListener;
import app.cut.ui.RedoClickListener;
import app.cut.ui.SaveClickListener;
import app.cut.ui.UndoClickListener;
import listeners.EmptyCallback;
import app.background.canvas.CutImageView;
import app.background.canvas.EraserView;
import app.photo.editor.util.CutPalette;
import com.photo.tools.eraser.listener.EraserCallback;
import photo.frame.decorate.StickerView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CutActivity extends AppCompatActivity implements CutImageView.CutPreviewListener, EraserCallback {
    /**
     * Assigned only in lasso mode from Bitmap.createBitmap(currentBitmap); being static, it
     * outlives this activity instance until overwritten.
     */
    public static Bitmap sourceCopy = null;
    /**
     * Shared static matrix, rebuilt by updateMatrix and reset in onDestroy so a later instance
     * does not inherit a stale transform.
     */
    public static Matrix transformMatrix = new Matrix();
    public BlurFragment blurFragment;
    public TabLayout tabLayout;
    public boolean atRootScreen = true;
    public EraserFragment.EraserListener eraseOptionsListener;
    public BlurFragment.BlurListener blurOptionsListener;

    public EraserFragment eraseOptionsFragment;
    public EmptyCallback optionsHost;
    /**
     * Both icon arrays are indexed by tab position; setupTabs walks the tabs up to
     * unselectedTabColors.length.
     */
    public int[] selectedTabColors = CutPalette.selectedTabs;
    public int[] unselectedTabColors = CutPalette.unselectedTabs;
    public EraserView.EraserChangeListener eraserChangeListener;

    /**
     * Compared against the "from" extra; it selects full-size loading, the contour path and the
     * eraser-first screen.
     */
    private static final int MODE_LASSO = 999;
    public int mode;

    public RelativeLayout container;
    public CutImageView blurView;
    public EraserView eraserView;
    public EraserView restoredEraser;
    public ImageView imageView;
    public LinearLayout applyHeader;

    /**
     * Of these flags, only the last three are written in the shown code, all set to true when the
     * blur tab is selected.
     */
    public boolean eraseMode = true;
    public boolean blurModeActive = false;
    public boolean blurReady = false;
    public boolean blurPending = false;

    public Bitmap originalBitmap, currentBitmap;
    public ImageButton backButton;
    public ImageButton saveButton;
    public ImageButton undoButton;
    public ImageButton redoButton;

    public int displayWidth;
    public int displayHeight;
    public double aspectRatio;
    public int imageWidth;
    public int imageHeight;
    public int boundLeft;
    public int boundTop;
    public float scale;
    public float translateX;
    public float translateY;

    public View maskUndoView;
    public View maskRedoView;

    /**
     * Stays null unless lasso mode builds it, so the blur view created on tab 1 gets a null path
     * otherwise.
     */
    public Path pathCutout;
    private static final String PREF_SIZE = "size";
    private static final String PREF_HARDNESS = "hardness";
    /**
     * Selector for getSavedSetting and saveSetting; any value other than SIZE maps to the hardness
     * key.
     */
    public static final int SIZE = 0;
    public static final int HARDNESS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        maskUndoView = findViewById(R.id.maskUndo);
        maskRedoView = findViewById(R.id.maskRedo);
        backButton = findViewById(R.id.btnBack);
        saveButton = findViewById(R.id.btnSave);
        container = findViewById(R.id.linear);
        imageView = findViewById(R.id.copedImage);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_cut);
        applyHeader = findViewById(R.id.apply_header);
        undoButton = findViewById(R.id.btnUndo);
        redoButton = findViewById(R.id.btnRedo);
        // Both buttons stay disabled until the eraser view reports history through
        // onUndoStateChanged and onRedoStateChanged.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        applyHeader
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutListener(this));
        // Defaults to 0 when absent; only -2 decodes from a path, and every other value, including
        // 999, reads the "temp" file.
        mode = getIntent().getIntExtra("from", 0);

        // 1 is the EXIF "normal" code, so if no orientation is read, rotationForOrientation
        // returns 0 degrees.
        int orientation = 1;

        switch (mode) {
            case -2:
                String path = getIntent().getStringExtra("path");
                Bitmap source = BitmapFactory.decodeFile(path);

                Bitmap rotated = null;
                boolean rotatedOnError = false;
                try {
                    ExifInterface exif = new ExifInterface(path);
                    try {
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    } catch (Exception e) {
                        e.printStackTrace();
                        rotated = AppUtils.rotateBitmap(source, ExifInterface.ORIENTATION_NORMAL);
                        rotatedOnError = true;
                    }
                } catch (IOException e) {
                    // Without readable EXIF data the default orientation is used.
                }
                if (!rotatedOnError) {
                    // Example: EXIF code 6 maps to 90 degrees; an unreadable file keeps
                    // orientation 1 and so 0 degrees.
                    rotated = AppUtils.rotateBitmap(source, rotationForOrientation(orientation));
                }
                // A null rotation result leaves the decoded bitmap in place.
                if (rotated != null) {
                    source = rotated;
                }
                originalBitmap = source;
                break;

            default:
                FileInputStream fis = null;
                try {
                    // If "temp" is missing, fis stays null, and the decode below receives that
                    // null stream.
                    fis = openFileInput("temp");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Bitmap decodeStream = BitmapFactory.decodeStream(fis);
                closeStream(fis);
                // ExifInterface(InputStream) exists only from API 24, so on older devices the
                // "temp" image is used unrotated.
                if (Build.VERSION.SDK_INT >= 24) {
                    Bitmap fixedBitmap = null;
                    boolean fixedOnError = false;
                    try {
                        // The file is reopened because the first stream was already consumed by
                        // decoding.
                        fis = openFileInput("temp");
                        ExifInterface exif1 = new ExifInterface(fis);
                        try {
                            orientation = exif1.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        } catch (Exception e) {
                            e.printStackTrace();
                            fixedBitmap = AppUtils.rotateBitmap(decodeStream, 1);
                            fixedOnError = true;
                        }
                    } catch (IOException e2) {
                        // Without readable EXIF data the default orientation is used.
                    } finally {
                        closeStream(fis);
                    }
                    if (!fixedOnError) {
                        fixedBitmap = AppUtils.rotateBitmap(decodeStream, rotationForOrientation(orientation));
                    }
                    if (fixedBitmap != null) {
                        decodeStream = fixedBitmap;
                    }
                }
                originalBitmap = decodeStream;
                break;
        }

        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();
        // The ratio comes from the unscaled decoded size, e.g. 3000x4000 gives 0.75, so a
        // 1080-wide display scales it to 1080x1440.
        aspectRatio = Double.valueOf((double) imageWidth) / Double.valueOf((double) imageHeight);
        displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Only lasso mode keeps the full-size bitmap and seeds currentBitmap and sourceCopy; other
        // modes show a hint and scale to the display width.
        if (mode != MODE_LASSO) {
            Toast.makeText(this, getResources().getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();

            Bitmap originalHere = originalBitmap;
            originalBitmap = Bitmap.createScaledBitmap(originalHere, displayWidth, (int)(displayWidth/aspectRatio), false);
        } else {
            currentBitmap = originalBitmap;
            sourceCopy = Bitmap.createBitmap(currentBitmap);
        }
        // Re-read after scaling so updateMatrix works with the displayed size, not the decoded
        // one.
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();
        updateMatrix();


        saveButton.setOnClickListener(new SaveClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        // Listeners must exist before setupTabs, which hands them to the new fragments; created
        // later, the fragments would hold null.
        eraseOptionsListener = new CutToolCallbacks(this);

        blurOptionsListener = new BlurCallback(this);
        eraserChangeListener = new CutViewListener(this);

        // setupTabs also creates eraseOptionsFragment and optionsHost, which the lasso branch and
        // createEraserView below depend on.
        setupTabs(tabLayout);

        // The tabs and options panel start hidden; in lasso mode showBitmap reveals the options
        // panel again.
        tabLayout.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.GONE);
        if (mode == MODE_LASSO) {
            // Lasso mode requires the boundLeft, boundTop and points extras; an absent points list
            // makes the loop below fail.
            boundLeft = getIntent().getExtras().getInt("boundLeft");
            boundTop = getIntent().getExtras().getInt("boundTop");
            ArrayList<Point> listcontours = getIntent().getExtras().getParcelableArrayList("points");
            Path path = new Path();
            for (int i = 0; i < listcontours.size(); i++) {
                float x = listcontours.get(i).x;
                float y = listcontours.get(i).y;
                // The first point starts the contour and each later point adds a straight segment;
                // the path is not closed explicitly.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // Move the contour so that it is relative to the cropped bounds.
            Matrix matrix = new Matrix();
            // Example: with boundLeft 100 and boundTop 200, contour point (150,220) becomes
            // (50,20) in the cropped bitmap.
            matrix.postTranslate(-boundLeft, -boundTop);
            pathCutout = new Path();
            pathCutout.addPath(path, matrix);
            showFragment(eraseOptionsFragment);
            // blurView is still null at this point, so the eraser is built without a path;
            // showBitmap then adds this view.
            restoredEraser = createEraserView(originalBitmap);
        }
        showBitmap(originalBitmap);
    }

    public final void resetState() {
    }

    /**
     * Wraps the image in a StickerView, builds an EraserView (reusing the blur view's path when a
     * blur view exists) and stores it in eraserView. It then wires the mask undo and redo views
     * and the listeners, and copies the eraser's size and blur radius into the option seek bars.
     * optionsHost must already be an EraserFragment, so setupTabs has to run first.
     */
    public final EraserView createEraserView(Bitmap image) {
        Bitmap deleteImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_delete);
        Bitmap rotationImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_zoom);
        StickerView stickerView = new StickerView(this, image, null,
                deleteImage, rotationImage,  null, null, R.drawable.ic_addition,
                R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
        if (blurView != null) {
            eraserView = new EraserView(this, stickerView, blurView.getPath());
        } else {
            eraserView = new EraserView(this, stickerView);
        }
        eraserView.maskUndoView = maskUndoView;
        eraserView.maskRedoView = maskRedoView;
        eraserView.setOnEraserChange(eraserChangeListener);
        eraserView.setOnUndoStateListener(this);
        eraserView.getOnUndoClickListener();
        int size = (int) eraserView.getSize();
        SeekBar sizeSeekBar = ((EraserFragment) optionsHost).sizeSeekBar;
        // Each seek bar is updated only when the fragment has it set; a null one is skipped.
        if (sizeSeekBar != null) {
            sizeSeekBar.setProgress(size);
        }
        int blurRadius = (int) eraserView.getBlurRadius();
        SeekBar hardnessSeekBar = ((EraserFragment) optionsHost).hardnessSeekBar;
        if (hardnessSeekBar != null) {
            hardnessSeekBar.setProgress(blurRadius);
        }
        return eraserView;
    }

    /**
     * Each call creates new erase and blur fragments, seeds the erase one with the saved size and
     * hardness, and adds another selection listener to the given TabLayout.
     */
    public final void setupTabs(TabLayout tabs) {


        int size = getSavedSetting(SIZE);
        int hardness = getSavedSetting(HARDNESS);
        eraseOptionsFragment = new EraserFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("size", size);
        bundle.putInt("hardness", hardness);
        eraseOptionsFragment.setArguments(bundle);

        eraseOptionsFragment.listener = eraseOptionsListener;
        optionsHost = eraseOptionsFragment;
        blurFragment = new BlurFragment();

        blurFragment.listener = blurOptionsListener;
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(unselectedTabColors[tab.getPosition()]);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 needs a non-null blurView; it rebuilds the eraser from currentBitmap,
                // which after a visit to tab 1 is the eraser's cropped result.
                tab.setIcon(selectedTabColors[tab.getPosition()]);
                switch (tab.getPosition()) {
                    case 0:

                        blurView.setStateBlur(false);
                        container.removeView(blurView);
                        eraserView = createEraserView(currentBitmap);
                        setCanvasView(eraserView);
                        showFragment(eraseOptionsFragment);
                        break;
                    case 1:

                        // Tab 1 takes the eraser's crop as the new working bitmap and shows it in
                        // a blur view clipped by pathCutout.
                        currentBitmap = eraserView.getCropBitmap();
                        blurView = new CutImageView(CutActivity.this, currentBitmap, CutActivity.this);
                        blurView.setPath(pathCutout);
                        blurView.setStateBlur(true);
                        EraserView stickerView = eraserView;
                        container.removeView(stickerView);
                        setCanvasView(blurView);
                        showFragment(blurFragment);
                        blurReady = true;
                        blurPending = true;
                        blurModeActive = true;

                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabs.addOnTabSelectedListener(listener);
        // A custom tab layout is applied to each existing tab; the two setIcon calls then require
        // at least two tabs.
        for (int i = 0; i < unselectedTabColors.length; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab);
            }
        }
        tabs.getTabAt(0).setIcon(selectedTabColors[0]);
        tabs.getTabAt(1).setIcon(unselectedTabColors[1]);
    }

    @Override
    public void onBackPressed() {
        // Outside the root screen, going back redraws the original bitmap, hides the tools and
        // recreates the fragments instead of leaving.
        if (atRootScreen) {
            finish();
        } else {
            updateMatrix();
            showBitmap(originalBitmap);
            atRootScreen = true;
            tabLayout.setVisibility(View.GONE);

            findViewById(R.id.content).setVisibility(View.GONE);

            tabLayout.setVisibility(View.GONE);
            setupTabs(tabLayout);
        }
    }

    /**
     * Uses the activity's originalBitmap when bitmap is null. The path is clipped to the bitmap's
     * bounds through a Region, and the bitmap is cropped to that region's bounding box. Example:
     * path bounds (10,20)-(110,220) on a 500x500 bitmap give a 100x200 crop. If createBitmap
     * throws, for instance on an empty region with zero width, the uncropped bitmap is returned.
     */
    static public Bitmap cropToPath(CutActivity cutoutActivity, Bitmap bitmap, Path pathMask) {
        Bitmap b;
        b = (bitmap != null) ? bitmap : cutoutActivity.originalBitmap;
        Region r = new Region();
        r.setPath(pathMask, new Region(0, 0, b.getWidth(), b.getHeight()));
        Rect rect = r.getBounds();
        try {
            b = Bitmap.createBitmap(b, rect.left, rect.top, rect.width(), rect.height());
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * In lasso mode the argument is ignored, and the prebuilt restoredEraser is shown with the
     * options panel; otherwise the bitmap becomes currentBitmap inside a new blur view.
     */
    public final void showBitmap(Bitmap bitmap) {
        container.removeAllViews();
        if (mode == MODE_LASSO) {
            setCanvasView(restoredEraser);
            findViewById(R.id.content).setVisibility(View.VISIBLE);
        }
        else
        {
            currentBitmap = bitmap;
            blurView = new CutImageView(this, bitmap, this);
            setCanvasView(blurView);
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commit schedules the replacement rather than running it immediately, so the fragment's
        // views appear later.
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static state is reset, and the bitmaps held by the blur and eraser views are recycled.
        transformMatrix.reset();
        if (blurView != null) {
            AppUtils.recycleBitmap(blurView.currentBitmap);
            AppUtils.recycleBitmap(blurView.bitmap);
        }
        if (eraserView != null) {
            AppUtils.recycleBitmap(eraserView.maskBitmap);
            AppUtils.recycleBitmap(eraserView.bitmap);
        }
    }

    public final void setCanvasView(View view) {
        // The brush preview is layered over the current canvas, while any other view replaces
        // everything in the container.
        if (view != imageView) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    public final void updateMatrix() {
        transformMatrix.reset();
        if (imageHeight > displayHeight) {
            // This branch applies in every mode whenever the image is taller than the display.
            transformMatrix.postScale(scale, scale);
            transformMatrix.postTranslate(translateX, 0.0f);
        } else if (mode == MODE_LASSO) {
            // Center the cut image inside the visible area.
            transformMatrix.postTranslate((displayWidth - imageWidth) / 2.0f, (displayHeight - imageHeight - 200) / 2.0f);
        } else {
            transformMatrix.postTranslate(0.0f, translateY);
        }
    }

    // Shows a preview of the brush size or hardness and stores the new value.
    public static void applyBrushStroke(CutActivity activity, int shape, int strokeWidth) {
        Bitmap copyBitmap;

        ImageView iv = activity.imageView;
        // Removed first because adding a view that still has a parent throws, and setCanvasView
        // adds it again at the end.
        activity.container.removeView(iv);

        if (shape == SIZE) {
            // Clamped to at least 5, with 10 pixels of margin: 40 gives a 50x50 bitmap with a
            // radius-20 disc at (25,25).
            strokeWidth = (strokeWidth < 5) ? 5 : strokeWidth;

            copyBitmap = Bitmap.createBitmap(strokeWidth + 10, strokeWidth + 10, Bitmap.Config.ARGB_8888);
            Canvas strokeCanvas = new Canvas(copyBitmap);

            Paint strokePaint = new Paint();
            strokePaint.setStrokeWidth(5);
            strokePaint.setStyle(Paint.Style.FILL);
            float cX = copyBitmap.getWidth() / 2.0f;
            float cY = copyBitmap.getHeight() / 2.0f;
            strokeCanvas.drawCircle(cX, cY, (float) strokeWidth / 2, strokePaint);
            activity.saveSetting(SIZE, strokeWidth);
        } else {
            // Half the slider value, replaced by 4 when that half is below 1, then offset by 50.
            // Example: 40 gives hardness 70, softness 30 and factor 0.03. With a saved size of 50,
            // the disc is 100 pixels wide and its radius shrinks from 50 to 48.5.
            int hardness = (strokeWidth / 2 < 1) ? 4 : strokeWidth / 2;
            hardness += 50;
            int softness = 100 - hardness;
            float factor = softness * 0.001f;
            int size = activity.getSavedSetting(SIZE) * 2;
            float originalRadius = (float) (size) / 2;
            float newRadius = originalRadius - originalRadius * factor;
            // The bitmap is twice the saved size; SIZE values saved by this method are at least 5,
            // and the default is 50.
            Bitmap bmMask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Canvas maskCanvas = new Canvas(bmMask);
            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
            float centX = (float) bmMask.getWidth() / 2;
            float centY = (float) bmMask.getHeight() / 2;
            maskCanvas.drawCircle(centX, centY, newRadius, mPaint);
            copyBitmap = Bitmap.createBitmap(bmMask.getWidth(), bmMask.getHeight(), bmMask.getConfig());

            Canvas eraserCanvas = new Canvas(copyBitmap);
            Bitmap eraserBitmap = bmMask;
            Path eraserPath = new Path();
            eraserPath.addCircle(centX, centY, newRadius, Path.Direction.CW);
            // The solid disc is copied first so the stroke below has a destination to cut into.
            eraserCanvas.drawBitmap(eraserBitmap, 0, 0, null);
            int mStrokeSize = activity.getSavedSetting(SIZE);
            Paint eraserPaint = new Paint();
            eraserPaint.setAlpha(0x00);
            eraserPaint.setAntiAlias(true);
            eraserPaint.setStyle(Paint.Style.STROKE);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            eraserPaint.setStrokeWidth((float) mStrokeSize);
            // Under DST_IN the destination keeps only the source's alpha, so this zero-alpha
            // stroke along the disc's outline clears its edge, and a blur mask feathers the
            // cleared band.
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Blur applies only while hardness is below 100 (slider values under 100). Example:
            // softness 30 with size 50 gives a radius of 30*50*1.8/200 = 13.5.
            if (hardness < 100 && hardness > 0) {
                if (hardness > 0)
                {
                    eraserPaint.setMaskFilter(new BlurMaskFilter(softness * mStrokeSize * 1.8f / 200.0f, BlurMaskFilter.Blur.NORMAL));
                }
                else
                {
                    float shadow = (float) mStrokeSize * 1.8f;
                    eraserPaint.setMaskFilter(new BlurMaskFilter(shadow / 2, BlurMaskFilter.Blur.NORMAL));
                }
            } else {
                eraserPaint.setMaskFilter(null);
            }
            eraserCanvas.drawPath(eraserPath, eraserPaint);

            // Undoes the offset before saving: hardness 70 is stored as 40, the slider value that
            // produced it.
            hardness -= 50;
            activity.saveSetting(HARDNESS, hardness * 2);
        }
        activity.imageView.setImageBitmap(copyBitmap);
        activity.setCanvasView(activity.imageView);
    }

    public final int getSavedSetting(int mode) {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        String key = (mode == SIZE) ? PREF_SIZE : PREF_HARDNESS;

        // Both keys default to 50 until something is saved.
        return prefs.getInt(key, 50);
    }

    public final void saveSetting(int mode, int value) {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = (mode == SIZE) ? PREF_SIZE : PREF_HARDNESS;
        editor.putInt(key, value);
        // apply updates the in-memory preferences at once, so an immediately following
        // getSavedSetting sees the new value.
        editor.apply();
    }

    /**
     * Maps EXIF codes 6, 3 and 8 to 90, 180 and 270 degrees; every other code, including the
     * mirrored ones and 0, yields 0.
     */
    public static int rotationForOrientation(int orientation){
        if(orientation == 6){

            return 90;
        }else if(orientation == 3){

            return 180;
        }else if(orientation == 8){

            return 270;
        }else {

            return 0;
        }
    }


    private static void closeStream(FileInputStream stream) {
        // A null stream, such as one from a failed open, is skipped.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPathChanged(Path path) {

    }

    @Override
    public void onBitmapChanged(Bitmap bitmap) {

    }

    @Override
    public void onRedoStateChanged(boolean z) {
        // Driven by the eraser view's history; the null check guards a callback arriving before
        // the button is bound.
        if (redoButton != null) {
            redoButton.setEnabled(z);

        }
    }

    @Override
    public void onCropResult(Bitmap bitmap) {

    }

    @Override
    public void onUndoStateChanged(boolean z) {
        // Mirrors the redo handler for the undo button.
        if (undoButton != null) {
            undoButton.setEnabled(z);

        }
    }
}
