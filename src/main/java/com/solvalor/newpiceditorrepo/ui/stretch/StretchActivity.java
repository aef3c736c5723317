/*
 * onCreate decodes the picture, wires the controls and leaves filter creation until the GL surface
 * exists. The surface callback then builds the deform filter on the GL thread, sized to the
 * bitmap. Every touch is mapped back into picture coordinates and queued onto that same thread.
 * Until the filter exists, deformFilter stays null and deform ignores touches. The listener
 * classes set in onCreate receive the activity itself and work on its public fields.
 */
package com.solvalor.newpiceditorrepo.ui.stretch;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.custom.ImageHandleGLSurfaceView;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.view.ImageGLSurfaceView;

import app.adapter.EditToolAdapter;
import app.image.util.AppUtils;
import app.model.LabelData;
import app.stretch.listeners.BringViewToFrontTask;
import app.stretch.listeners.DelegateClickListener;
import app.stretch.listeners.IntensitySeekBarListener;
import app.stretch.listeners.ModeChangeListener;
import app.stretch.listeners.RedoClickListener;
import app.stretch.listeners.SaveResultClickListener;
import app.stretch.listeners.ToggleMeshClickListener;
import app.stretch.listeners.UndoClickListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stretch screen: the editor's picture (private file "temp") under a mesh deform filter. Drags on
 * the overlay push the mesh (deformMode 2 forward, 3 bloat, 4 wrinkle) in touch mode 4, or paint the
 * mesh back in touch mode 1 (restore); the restore slider brings every point back partly. Save
 * writes the rendered picture to "temp" and returns RESULT_OK (SaveBitmapCallback).
 */
public class StretchActivity extends AppCompatActivity {
    public ImageHandleGLSurfaceView glSurfaceView;
    /**
     * Created inside the queued GL task in surfaceCreated. It stays null until that task runs.
     */
    public CGEDeformFilterWrapper deformFilter;
    public View overlayView;
    public View deformLayout;
    public View restoreLayout;
    public View saveButton;
    public View loadingView;
    public View meshButton;
    public SeekBar radiusSeekBar;
    public SeekBar intensitySeekBar;
    public RecyclerView rcvMenu;
    public EditToolAdapter menuAdapter;
    /**
     * Decoded once in onCreate. Its width and height size the filter and scale the brush radius.
     */
    public Bitmap bitmap;
    /**
     * Only 4 (deform) and 1 (restore) let a drag change the mesh. Any other value makes deform
     * return at once.
     */
    public int touchMode = 4;
    /**
     * Read only while touchMode is 4. The value 2 means forward, 3 means bloat, and any other
     * value falls through to wrinkle.
     */
    public int deformMode = 2;
    /**
     * Set to true when a finger lifts. While it is false, refreshControls puts the restore slider
     * back to 0.
     */
    public boolean canRestore;
    public boolean meshShown;
    /**
     * The previous touch in picture coordinates. It is the start point of a forward-deform
     * segment.
     */
    public float lastX, lastY;

    /** Answer of the discard dialog: leave without a result. */
    public static class DialogListener implements DialogInterface.OnClickListener {
        public final StretchActivity activity;

        public DialogListener(StretchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The transition is overridden after finish so that the closing animation is a fade.
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /** Once the surface exists: shows the picture and builds the deform filter for its size. */
    public static class LayoutListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
        public final StretchActivity activity;

        public LayoutListener(StretchActivity activity) {
            this.activity = activity;
        }

        /** After the first layout, puts the touch overlay back above the surface view. */
        public static class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
            public final LayoutListener outer;

            public LayoutCallback(LayoutListener outer) {
                this.outer = outer;
            }

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that the overlay is raised only after the first
                // layout.
                outer.activity.glSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                outer.activity.glSurfaceView.post(new BringViewToFrontTask(this));
            }
        }

        @Override
        public void surfaceCreated() {
            final StretchActivity activity = this.activity;
            activity.glSurfaceView.setImageBitmap(activity.bitmap);
            activity.glSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(this));
            // Filter creation and attachment need the GL context, so they run as a task on the
            // surface's thread, not on the UI thread.
            activity.glSurfaceView.queueTask(true, new Runnable() {
                @Override
                public void run() {
                    activity.deformFilter = CGEDeformFilterWrapper.create(activity.bitmap.getWidth(), activity.bitmap.getHeight(), 10.0f);
                    // The filter's undo history is limited to 200 steps.
                    activity.deformFilter.setUndoSteps(200);
                    // The filter is attached to the image handler by its native address.
                    // processFilters then renders the picture through it.
                    activity.glSurfaceView.getImageHandler().setFilterWithAddress(activity.deformFilter.getNativeAddress());
                    activity.glSurfaceView.getImageHandler().processFilters();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stretch);
        // try-with-resources closes the stream. When the file is missing or cannot be read, the
        // exception is logged and bitmap stays null.
        try (FileInputStream in = openFileInput("temp")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            finish();
            // The return stops view setup, which would otherwise run with a null bitmap.
            return;
        }
        glSurfaceView = findViewById(R.id.glSurfaceView);
        overlayView = findViewById(R.id.stretchOverlay);
        deformLayout = findViewById(R.id.deformLayout);
        restoreLayout = findViewById(R.id.restoreLayout);
        saveButton = findViewById(R.id.button_apply_action);
        loadingView = findViewById(R.id.progressSave);
        meshButton = findViewById(R.id.btnMesh);
        radiusSeekBar = findViewById(R.id.seekbar_size_stretch);
        intensitySeekBar = findViewById(R.id.seekbar_restore_stretch);
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        glSurfaceView.setSurfaceCreatedCallback(new LayoutListener(this));
        saveButton.setOnClickListener(new SaveResultClickListener(this));
        findViewById(R.id.button_cancel_action).setOnClickListener(new DelegateClickListener(this));
        findViewById(R.id.btnUndo).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.btnRedo).setOnClickListener(new RedoClickListener(this));
        meshButton.setOnClickListener(new ToggleMeshClickListener(this));
        intensitySeekBar.setOnSeekBarChangeListener(new IntensitySeekBarListener(this));
        // Returning true consumes the down event, so the overlay keeps receiving the move and up
        // events of the same gesture.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                deform(event);
                return true;
            }
        });
        List<LabelData> items = new ArrayList<>();
        items.add(new LabelData(R.drawable.ic_stretch, R.drawable.ic_stretch_active, getString(R.string.stretch_forward)));
        items.add(new LabelData(R.drawable.ic_size, R.drawable.ic_size_active, getString(R.string.stretch_bloat)));
        items.add(new LabelData(R.drawable.ic_fade, R.drawable.ic_fade_active, getString(R.string.stretch_wrinkle)));
        items.add(new LabelData(R.drawable.ic_redraw, R.drawable.ic_redraw_active, getString(R.string.stretch_restore)));
        items.add(new LabelData(R.drawable.ic_clear, R.drawable.ic_clear_active, getString(R.string.reset)));
        rcvMenu = findViewById(R.id.rcvMenu);
        // The span count equals the item count, so the five entries sit in one row.
        rcvMenu.setLayoutManager(new GridLayoutManager(this, items.size()));
        menuAdapter = new EditToolAdapter(items, this);
        menuAdapter.listener = new ModeChangeListener(this);
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectItem(0);
        // The restore slider starts hidden. The first menu entry is selected just above.
        restoreLayout.setVisibility(View.INVISIBLE);
    }

    /** Maps a touch on the overlay to picture coordinates and queues the deform step for it. */
    public void deform(MotionEvent event) {
        // Touches are dropped until the GL task has built the filter, and in any mode other than
        // deform or restore.
        if (deformFilter == null || (touchMode != 4 && touchMode != 1)) {
            return;
        }
        Matrix inverse = new Matrix();
        // The fit matrix maps the picture into the view. Its inverse turns a touch position back
        // into picture pixels, so the filter works at picture scale.
        AppUtils.getFitMatrix(bitmap, glSurfaceView.getWidth(), glSurfaceView.getHeight()).invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        final float x = pt[0];
        final float y = pt[1];
        final float fromX = lastX;
        final float fromY = lastY;
        final float w = bitmap.getWidth();
        final float h = bitmap.getHeight();
        // The radius scales with the picture's long side. For example, with a 2000 px long side,
        // slider 0 gives 10 × 2000 / 400 = 50 px, and slider 90 gives 100 × 2000 / 400 = 500 px.
        final float radius = (radiusSeekBar.getProgress() + 10) * Math.max(w, h) / 400f;
        // Restore mode overrides deformMode, so mode 1 can occur only through touchMode 1.
        final int mode = touchMode == 1 ? 1 : deformMode;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event changes nothing on the mesh. The assignment after the switch only
                // records its point, so the first move starts from the down position.
                break;
            case MotionEvent.ACTION_MOVE:
                glSurfaceView.queueTask(true, new Runnable() {
                    @Override
                    public void run() {
                        if (mode == 1) {
                            deformFilter.restoreWithPoint(x, y, w, h, radius, 0.2f);
                        } else if (mode == 2) {
                            // Forward deform pushes along the segment from the previous point to
                            // the current one. The other modes act only at the current point.
                            deformFilter.forwardDeform(fromX, fromY, x, y, w, h, radius, 0.5f);
                        } else if (mode == 3) {
                            deformFilter.bloatDeform(x, y, w, h, radius, 0.05f);
                        } else {
                            deformFilter.wrinkleDeform(x, y, w, h, radius, 0.05f);
                        }
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                // A lift marks the picture as having something to restore. pushDeformStep then
                // records the stroke as one undo step.
                canRestore = true;
                glSurfaceView.queueTask(false, new Runnable() {
                    @Override
                    public void run() {
                        deformFilter.pushDeformStep();
                    }
                });
                break;
        }
        // The last point is updated after every action, including the down event and any action
        // the switch does not handle.
        lastX = x;
        lastY = y;
    }

    /** Asks before leaving without saving. */
    public void handleClick() {
        // Only the dialog's confirm answer reaches DialogListener, which closes the screen without
        // a result.
        AppUtils.showSimpleDialog(this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogListener(this));
    }

    @Override
    public void onBackPressed() {
        handleClick();
    }

    /** Brings the mesh button and the restore slider in line with the filter's state. */
    public static void refreshControls(StretchActivity activity) {
        activity.meshButton.setSelected(activity.meshShown);
        if (!activity.canRestore) {
            activity.intensitySeekBar.setProgress(0);
        }
        activity.glSurfaceView.requestRender();
    }
}
