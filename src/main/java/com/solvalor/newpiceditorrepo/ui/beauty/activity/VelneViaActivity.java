/*
 * Runs a photo-reshaping screen that loads one image, lets the user apply one of six tools, and
 * keeps a numbered undo/redo history. LoadImageTask or LoadSavedStateTask decodes the bitmaps off
 * the main thread, then posts initViews, which unlocks input. Each committed edit goes through
 * pushHistory, which writes a PNG snapshot main_N.png on a background thread. Undo and redo
 * request a snapshot through AppUtils.loadBitmapAsync with this activity as the listener, and
 * onImageUpdate accepts or discards the bitmap it is handed. currentId is the step on screen,
 * historyIndex the step last requested, and lastId the newest step saved.
 */
package com.solvalor.newpiceditorrepo.ui.beauty.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.snackbar.Snackbar;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import ads.loader.AdLoaderHelper;
import app.adapter.EditToolAdapter;
import app.beauty.scale.ImageUpdateListener;
import app.beauty.slim.tasks.VelneViaSaveTask;
import app.velnevia.color.ImageTool;
import app.editor.slim.VelneViaEditor;
import app.photo.editor.beauty.slim.tool.shape.EnhanceTool;
import app.photo.editor.beauty.slim.tool.shape.HipsTool;
import app.photo.editor.beauty.slim.tool.shape.RefineTool;
import app.photo.editor.beauty.slim.tool.shape.WaistTool;
import app.image.util.AppUtils;
import app.model.LabelData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the tools and to loadBitmapAsync, so they can call drawOverlay, pushHistory and
 * onImageUpdate on it.
 */
public class VelneViaActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, ImageUpdateListener {
    /**
     * Step number that means "the original with no edits"; the restore path falls back to it when
     * a snapshot can't be read.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Starts true so clicks and back presses are ignored until initViews has bound the views and
     * shown a bitmap.
     */
    public boolean inputLocked = true;
    /**
     * currentId only changes when a bitmap is actually shown, while historyIndex moves as soon as
     * an undo or redo is requested, so the two differ while a load is pending.
     */
    public int currentId, lastId, historyIndex;
    /**
     * Last snapshot writer started by pushHistory; redo joins it before reading a file.
     */
    public Thread saveThread;
    public List<LabelData> toolItems;
    /**
     * Created with the activity, so its posts run on the main thread, where initViews and the
     * restored bitmaps must be handled.
     */
    public Handler handler = new Handler();
    public EditToolAdapter adapter;
    public ScaleImage imageView;
    public FrameLayout loadingView;
    public ConstraintLayout topBar;
    public View shareView, backView;
    public FrameLayout beforeView;
    public FrameLayout doneView;
    public RecyclerView menuView;
    public Button undoButton, redoButton;
    public String imagePath;
    /**
     * originalBitmap stays unedited for undoing step 1 and for the before view, while
     * currentBitmap is the copy the tools draw on.
     */
    public Bitmap originalBitmap, currentBitmap;
    public Canvas canvas;
    public EditToolAdapter.ItemSelectionListener toolListener = new ToolSelectListener();
    /**
     * Tool that currently edits currentBitmap; pushHistory calls setActive(true) on it, so it must
     * be set before any edit is committed.
     */
    public EditTool currentTool;
    public boolean hairColorMode;
    public Snackbar snackbar;


    @Override
    public void onClick(View v) {

        // Also blocks clicks from a tool screen, since ToolSelectListener sets this flag.
        if (inputLocked) return;

        int id = v.getId();
        // The nesting handles, in order, redo, share, undo and finally back, which is reached only
        // when the id is mBack.
        if (id != R.id.mBack) {
            if (id != R.id.mRedoButton) {
                if (id == R.id.mShare) {
                    // Show the saving progress and hide the share button
                    findViewById(R.id.progressSave).setVisibility(View.VISIBLE);
                    shareView.setVisibility(View.INVISIBLE);
                    // Save the image after a short delay
                    new Handler().postDelayed(new VelneViaSaveTask(this), 50);
                    return;
                }
                if (id != R.id.mUndoButton) return;
                // Step 1 has no file, because pushHistory writes the first snapshot as main_1, so
                // it is undone from originalBitmap instead.
                if (historyIndex > 1 ) {
                    // Net effect of the prefix and postfix steps: with historyIndex 3 the file is
                    // main_2.png, loadBitmapAsync receives 3 and 2, and historyIndex ends at 2.
                    final String fileName = "main_" + --historyIndex + ".png";
                    AppUtils.loadBitmapAsync( ++historyIndex,--historyIndex,fileName,this,this);
                    refreshState();
                } else if (historyIndex == 1) {
                    // Both counters go to 0 at once here, since no async load is involved.
                    historyIndex = currentId  = 0;
                    // The old edited bitmap is freed before being replaced by a fresh mutable
                    // copy, which tools and drawOverlay's Canvas can draw on.
                    currentBitmap.recycle();
                    currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(currentBitmap);
                    refreshState();
                    imageView.resetScale();
                }
            } else  if (historyIndex < lastId) {
                // The step's file is read back while saveThread may still be writing it.
                if (saveThread != null) {
                    try {
                        saveThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Net effect: with historyIndex 2 the file is main_3.png, loadBitmapAsync receives 2
                // and 3, and historyIndex ends at 3.
                final String fileName = "main_" + ++historyIndex + ".png";
                AppUtils.loadBitmapAsync( --historyIndex,++historyIndex,fileName,this,this);
                refreshState();
            }
            return;
        }
        if (this.inputLocked) return;
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_velnevia);
        // The list order fixes the ids used in ToolSelectListener: 0 refine, 1 enhance, 2 height,
        // 3 waist, 4 hips, 5 skin color.
        toolItems = new ArrayList<>();
        toolItems.add(new LabelData(R.drawable.ic_refine, R.drawable.ic_refine_active, getString(R.string.refine)));
        toolItems.add(new LabelData(R.drawable.ic_beauty_enhance, R.drawable.ic_beauty_enhance_active, getString(R.string.enhance)));
        toolItems.add(new LabelData(R.drawable.ic_beauty_height, R.drawable.ic_beauty_height_active, getString(R.string.height)));
        toolItems.add(new LabelData(R.drawable.ic_waist, R.drawable.ic_waist_active, getString(R.string.waist)));
        toolItems.add(new LabelData(R.drawable.ic_beauty_hips, R.drawable.ic_beauty_hips_active, getString(R.string.hips)));
        toolItems.add(new LabelData(R.drawable.ic_skin_color, R.drawable.ic_skin_color_active, getString(R.string.skin_color)));
        // Read before initViews, which uses it to start the colour tool directly and hide the tool
        // menu.
        hairColorMode = getIntent().getBooleanExtra("HairColor", false);
        boolean showAds = getIntent().getBooleanExtra("ShowAds", false);
        // The banner needs both the intent extra and a network (isNetworkAvailable). Otherwise its
        // container is removed from layout.
        if (showAds && AppUtils.isNetworkAvailable()) {
            findViewById(R.id.fml_slim_sponsored).getLayoutParams().height = AdSize.BANNER.getHeightInPixels( this);
            AdLoaderHelper.loadDefaultBanner( this,(ViewGroup) findViewById(R.id.fml_slim_sponsored), 1);
        } else {
            findViewById(R.id.fml_slim_sponsored).setVisibility(View.GONE);
        }
        Thread thread = null;
        // A fresh start decodes the photo at "path"; a recreated activity reuses the files written
        // earlier and the step numbers kept by onSaveInstanceState.
        if (savedInstanceState == null) {
            this.imagePath = getIntent().getStringExtra("path");
            thread = new Thread(new LoadImageTask());
        } else {
            this.lastId = savedInstanceState.getInt("mIdLast");
            this.currentId = savedInstanceState.getInt("mIdCurrent");
            // No load is pending after a restore, so the requested step equals the shown step.
            historyIndex = currentId;
            thread = new Thread(new LoadSavedStateTask());
        }
        thread.start();
    }

    /**
     * Decodes the photo, limits its size, makes both bitmaps mutable, stores a copy of the
     * original, then hands over to initViews on the main thread; any failure closes the screen.
     */
    public class LoadImageTask implements Runnable {
        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            try {
                final Bitmap bitmap = EditActivity.scaleBitmapDown(AppUtils.decodeRotatedBitmap(VelneViaActivity.this.imagePath));
                if (bitmap == null) {
                    finish();
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The longest side is capped at 1500 pixels, keeping the aspect ratio: 3000x2000
                // gives scale 0.5 and becomes 1500x1000, while 1200x800 is kept as is.
                if (Math.max(width, height) > 1500) {
                    float scale = 1500.0f / ((float) Math.max(width, height));
                    VelneViaActivity.this.originalBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) * scale), (int) (((float) height) * scale), true);
                    bitmap.recycle();
                } else {
                    VelneViaActivity.this.originalBitmap = bitmap;
                }
                if (VelneViaActivity.this.originalBitmap == null) {
                    finish();
                    return;
                }
                // Edits draw on these bitmaps through a Canvas, which needs a mutable bitmap, so
                // an immutable result is swapped for a mutable ARGB_8888 copy.
                if (!originalBitmap.isMutable()) {
                    Bitmap mOrigCpy = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    originalBitmap.recycle();
                    VelneViaActivity.this.originalBitmap = mOrigCpy;
                }
                VelneViaActivity.this.currentBitmap = VelneViaActivity.this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                // Written as JPEG at quality 100 under the name original.png; LoadSavedStateTask
                // reads it back after recreation, and BitmapFactory decodes it by its content.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OutputStream fos = openFileOutput("original.png", MODE_PRIVATE);
                            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        } catch (Exception e) {
                            // A failure to store the original copy is ignored
                        }
                    }
                }).start();
                // Views may only be touched on the main thread, so initViews is posted through
                // handler.
                VelneViaActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        VelneViaActivity.this.initViews();
                    }
                });
            } catch (Throwable throwable) {
                finish();
            }
        }
    }

    /**
     * After recreation, removes leftover tool_N files, reloads the original and the snapshot for
     * currentId, and falls back to step 0 if that snapshot is missing.
     */
    public class LoadSavedStateTask implements Runnable {
        @Override
        public void run() {
            Integer sizeTmp = Integer.valueOf(1);
            int i = 0;
            // Deletes tool_1, tool_2 and onward as .jpg or .png, stopping at the first number with
            // neither file; with tool_1 and tool_2 present it stops at i = 3.
            while (sizeTmp != null) {
                try {
                    i++;
                    if (!deleteFile("tool_" + i + ".jpg") && !deleteFile("tool_" + i + ".png")) {
                        // No more tool files left to remove
                        sizeTmp = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            VelneViaActivity.this.finish();
                        }
                    });
                    return;
                }
            }
            try (FileInputStream originalStream = new FileInputStream(new File(getFilesDir(), "original.png"))) {
                final Bitmap bitmap = BitmapFactory.decodeStream(originalStream);
                // The fields are set inside the posted runnable, so the main thread sees both
                // bitmaps together before initViews runs.
                VelneViaActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        originalBitmap = bitmap;
                        try (FileInputStream currentStream = new FileInputStream(new File(getFilesDir(), "main_" + VelneViaActivity.this.currentId + ".png"))) {
                            currentBitmap = BitmapFactory.decodeStream(currentStream);
                            // A missing or undecodable snapshot leaves the original shown as step
                            // 0; lastId is kept, so redo can still reach later files.
                            if (VelneViaActivity.this.currentBitmap == null) {
                                currentBitmap = VelneViaActivity.this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    currentId = DEFAULT_ID;
                                    historyIndex = currentId ;

                            }
                        } catch (IOException e) {
                            currentBitmap = VelneViaActivity.this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            currentId = DEFAULT_ID;
                            historyIndex = currentId ;
                            e.printStackTrace();
                        }
                        initViews();
                    }
                });
            } catch (IOException e2) {
                // Without the original there is nothing to show, so the screen closes as when the
                // photo can't be read.
                finish();
            }
        }
    }

    /**
     * Must run on the main thread once currentBitmap is set, since it displays it and clears
     * inputLocked.
     */
    public void initViews() {
        imageView = (ScaleImage) findViewById(R.id.mScaleImage);
        loadingView = findViewById(R.id.loading);
        topBar = findViewById(R.id.mTopUtils);
        shareView = findViewById(R.id.mShare);
        backView = findViewById(R.id.mBack);
        beforeView = findViewById(R.id.mBefore);
        menuView = findViewById(R.id.menuHome);
        undoButton = findViewById(R.id.mUndoButton);
        redoButton = findViewById(R.id.mRedoButton);
        doneView = findViewById(R.id.mDoneButton);
        imageView.setImageBitmap(currentBitmap);
        // From here on, onClick and onBackPressed respond.
        inputLocked = false;
        loadingView.setVisibility(View.GONE);
        String path = Environment.getExternalStorageDirectory().toString() + getString(R.string.directory);
        snackbar = Snackbar.make(findViewById(R.id.page), "Saved Successfully in Folder: " + path, Snackbar.LENGTH_LONG);
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VelneViaActivity.this.refreshState();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(null));
                startActivity(Intent.createChooser(shareIntent, "Share to"));
            }
        };
        snackbar.setAction("Share", shareListener);
        snackbar.setActionTextColor(Color.parseColor("#fa326b"));
        snackbar.getView().setBackgroundColor(Color.parseColor("#262626"));
        // Six columns put all six tool entries in one row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 6);
        menuView.setLayoutManager(linearLayoutManager);
        menuView.setHasFixedSize(true);
        adapter = new EditToolAdapter(toolItems, this);
        adapter.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        adapter.listener = toolListener;
        menuView.setAdapter(adapter);
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        refreshState();

        View rltSkinColorTransparent = findViewById(R.id.rlt_slim_skin_color_transparent);
        View rltColorTransparent = findViewById(R.id.rlt_slim_color_transparent);
        View rltSkinColorDraw = findViewById(R.id.rlt_slim_skin_color_draw);
        View rltHairColorTransparent = findViewById(R.id.rlt_slim_hair_color_transparent);
        RelativeLayout rltEditorDraw = findViewById(R.id.ll_editor_skin_draw_erase);
        RelativeLayout rltSeekbar = findViewById(R.id.seekbarWithTwoIcon);
        // In hair colour mode the colour tool is created at once and the tool menu hidden, so the
        // user never picks a tool; otherwise the skin colour panels are shown and no tool is
        // active until one is chosen.
        if (hairColorMode) {
            currentTool = new ImageTool(currentBitmap, this, imageView);
            findViewById(R.id.containerMenuHome).setVisibility(View.GONE);
            rltSkinColorTransparent.setVisibility(View.GONE);
            rltColorTransparent.setVisibility(View.VISIBLE);
            rltSkinColorDraw.setVisibility(View.GONE);
            rltHairColorTransparent.setVisibility(View.VISIBLE);
            rltEditorDraw.setBackgroundColor(ContextCompat.getColor(this, R.color.editor_sub_menu));
            rltSeekbar.setBackgroundColor(ContextCompat.getColor(this, R.color.editor_title));
        } else {
            rltSkinColorTransparent.setVisibility(View.VISIBLE);
            rltColorTransparent.setVisibility(View.GONE);
            rltSkinColorDraw.setVisibility(View.VISIBLE);
            rltHairColorTransparent.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a snapshot bitmap from loadBitmapAsync, where addToId is the step before the
     * request and getFromId the step asked for.
     */
    @Override
    public void onImageUpdate(Bitmap bm, int addToId, int getFromId) {
        // A failed load puts historyIndex back to the step the request started from, leaving the
        // bitmap on screen unchanged.
        if (bm == null) {
            historyIndex = addToId;
            return;
        }
        // Only a result that moves past currentId in the requested direction is used. With
        // currentId 3 and two undos, loads for 2 and 1 are pending; if 1 arrives first it is shown
        // and currentId becomes 1, then 2 arrives and 2 >= 1 discards it. A request where
        // getFromId equals addToId is always dropped.
        if ((getFromId <= addToId || currentId >= getFromId) && (getFromId >= addToId || getFromId >= currentId)) {
            return;
        }
        currentBitmap.recycle();
        // A loaded bitmap that is immutable is copied, so later Canvas drawing on currentBitmap
        // still works.
        if (!bm.isMutable()) {
            currentBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            bm.recycle();
        } else {
            currentBitmap = bm;
        }
        imageView.setImageBitmap(currentBitmap);
        currentId = getFromId;
        historyIndex = currentId;
        imageView.resetScale();
    }

    /**
     * Redo is greyed when mIdCurrent equals the list size and cleared when it is smaller; undo is
     * greyed only when mIdCurrent is 0 and the list is not empty.
     */
    public void updateButtonStates(int mIdCurrent, List<Object> subIntentList) {
        if (mIdCurrent == subIntentList.size()) {
            redoButton.setBackgroundColor(getResources().getColor(R.color.background_content_60));
        } else if (mIdCurrent < subIntentList.size()) {
            redoButton.setBackgroundColor(0);
        }
        if (mIdCurrent != 0 || subIntentList.size() <= 0) {
            undoButton.setBackgroundColor(0);
        } else {
            undoButton.setBackgroundColor(getResources().getColor(R.color.background_content_60));
        }
    }

    public void resetButtonColors() {
        undoButton.setBackgroundColor(getResources().getColor(R.color.background_content_60));
        redoButton.setBackgroundColor(getResources().getColor(R.color.background_content_60));
    }

    public void refreshState() {
    }

    /**
     * Drops the reference without calling setActive(false), so the caller handles any
     * deactivation.
     */
    public void clearTool() {
        adapter.clearSelection();
        currentTool = null;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while loading or while a tool has locked input.
        if (this.inputLocked) return;
        // With the top bar shown, leaving needs confirmation in a discard dialog; the fade
        // transition runs only if the user confirms.
        if (this.topBar.getVisibility() == View.VISIBLE) {
            AppUtils.showSimpleDialog(this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VelneViaActivity.super.onBackPressed();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            return;
        }
        // Otherwise the back press only deactivates the current tool and the activity stays open.
        if (this.currentTool != null) currentTool.setActive(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops touch and key events queued for the page before the pause, so they are not
        // delivered after resuming.
        findViewById(R.id.page).onCancelPendingInputEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every snapshot from main_0 to main_lastId and the stored original before
        // releasing both bitmaps, unless the screen is recreated and reads them back.
        if (!isChangingConfigurations()) {
            for (int i = 0; i <= lastId; i++) {
                deleteFile("main_" + i + ".png");
            }
            deleteFile("original.png");
        }
        if (originalBitmap != null) originalBitmap.recycle();
        if (currentBitmap != null) currentBitmap.recycle();
    }

    /**
     * Only the step numbers are saved; the bitmaps come back from original.png and main_N.png in
     * LoadSavedStateTask.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mIdCurrent", this.currentId);
        outState.putInt("mIdLast", this.lastId);
    }

    /**
     * Commits currentBitmap as a new history step. With currentId 2 and lastId 5 after three
     * undos, currentId becomes 3, main_3 to main_5 are deleted, lastId becomes 3 and main_3.png is
     * written.
     */
    public void pushHistory() {
        refreshState();
        currentId++;
        // Any newer steps are redo history, which a new edit discards.
        if (currentId <= lastId) {
            for (int i = currentId; i <= lastId; i++) {
                deleteFile("main_" + i + ".png");
            }
        }
        historyIndex = lastId = currentId;
        // The write uses its own copy, so later edits on currentBitmap can't change the file being
        // written; the thread recycles it after writing.
        final Bitmap snapshot = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Throws if no tool is active, so this must only be reached from a tool.
        currentTool.setActive(true);
        final String fileName = "main_" + this.currentId + ".png";
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
                    snapshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    snapshot.recycle();
                } catch (Exception e) {
                    Log.d("My", "Error (save Bitmap): " + e.getMessage());
                }
            }
        });
        saveThread.start();
    }

    /**
     * Draws src over currentBitmap at the top-left corner and then commits the result as a history
     * step; currentBitmap must be mutable for the Canvas.
     */
    public void drawOverlay(Bitmap src) {
        canvas = new Canvas(currentBitmap);
        canvas.drawBitmap(src, 0.0f, 0.0f, null);
        pushHistory();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing shows the original, moves keep it, and release or cancel restore the edited
        // bitmap, giving a hold-to-compare view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            imageView.setImageBitmap(originalBitmap);
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            imageView.setImageBitmap(currentBitmap);
        }
        return true;
    }

    /**
     * Contract for the editing tools: setActive(false) when another tool is selected or back is
     * pressed, setActive(true) after each committed edit.
     */
    public interface EditTool {
        void setActive(boolean active);
    }

    /**
     * Creates the tool for the tapped menu entry, each built on the current currentBitmap, the
     * activity and the image view.
     */
    public class ToolSelectListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int id) {
            // Locks onClick and onBackPressed while the new tool takes over.
            VelneViaActivity.this.inputLocked = true;
            VelneViaActivity.this.refreshState();
            if (currentTool != null) {
                currentTool.setActive(false);
            }
            // Ids follow the order of toolItems in onCreate; an id outside 0 to 5 keeps the
            // previous, now deactivated, tool in currentTool.
            switch (id) {
                case 0:
                    currentTool = new RefineTool(currentBitmap, VelneViaActivity.this, imageView);
                    break;
                case 1:
                    currentTool = new EnhanceTool(currentBitmap, VelneViaActivity.this, imageView);
                    break;
                case 2:
                    currentTool = new VelneViaEditor(currentBitmap, VelneViaActivity.this, imageView);
                    break;
                case 3:
                    currentTool = new WaistTool(currentBitmap, VelneViaActivity.this, imageView);
                    break;
                case 4:
                    currentTool = new HipsTool(currentBitmap, VelneViaActivity.this, imageView);
                    break;
                case 5:
                    currentTool = new ImageTool(currentBitmap, VelneViaActivity.this, imageView);
                    break;
            }
        }
    }
}
