/*
 * The constructor makes an empty colour canvas, shows the loading view and finishes setup on
 * another thread. onDragEvent turns drags into strokes on maskCanvas and records them, so undo and
 * redo replay them through redrawMask; onClick routes undo, redo, close, cancel and done. setColor
 * refills the texture and recolours existing strokes, and setActive tears the tool down and
 * returns control to the activity.
 */
package app.velnevia.color;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

import app.adapter.ColorCalloutAdapter;
import app.adapter.HairColorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hair and skin colour brush. Strokes paint the colour texture (workBitmap) into maskBitmap, or
 * erase it, and the mask is shown over the photo (baseView) at the chosen transparency. The views
 * are set up by SkinColorSetupTask; applyChanges draws the mask into the activity's bitmap.
 */
public class ImageTool implements VelneViaActivity.EditTool, View.OnClickListener, ScaleImage.ScaleImageListener, ColorCalloutAdapter.OnColorSelectedListener {
    public VelneViaActivity activity;
    public Bitmap baseView, workBitmap, maskBitmap;
    public BitmapDrawable bitmapSource;
    public Canvas colorCanvas, workCanvas, maskCanvas, swatchCanvas;
    public ScaleImage editorView;
    public View rootView, skinColorItem;
    /**
     * layers[1] is the colour layer whose alpha the before button and the transparency bar change.
     */
    public Drawable[] layers = new Drawable[2];
    public Paint drawPaint, erasePaint, maskPaint, alphaPaint, activePaint;
    /**
     * alpha is the colour layer's 0 to 255 alpha, also used by applyChanges; maxSize sets the
     * brush width.
     */
    public int alpha, maxSize;
    public ConstraintLayout bottomUtils, skinColorLayout;
    public FrameLayout cancelButton, doneButton;
    public RelativeLayout skinDrawEraseLayout, seekbarLayout;
    public Button drawButton, eraseButton;
    public RecyclerView colorList;
    public HairColorAdapter colorAdapter;
    public ColorCalloutAdapter.OnColorSelectedListener colorListener = this;
    public StartPointSeekBar transparencySeekBar;
    // Strokes up to step are on the mask; the ones after it can be redone.
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> pathPaints = new ArrayList<>();
    private final List<Float> pathWidths = new ArrayList<>();
    /**
     * Number of recorded strokes currently applied; undo and redo move it without touching the
     * lists.
     */
    private int step;
    private Path path;

    public ImageTool(Bitmap bitmap, VelneViaActivity activity, ScaleImage scaleImage) {
        this.activity = activity;
        baseView = bitmap;
        editorView = scaleImage;
        rootView = activity.findViewById(R.id.page);
        // An empty ARGB bitmap the size of the photo, drawn on through colorCanvas.
        bitmapSource = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        colorCanvas = new Canvas(bitmapSource.getBitmap());
        activity.loadingView.setVisibility(View.VISIBLE);
        scaleImage.setFlags(true, true);
        // Setup goes on in a background thread, so the constructor returns before the tool's views
        // are ready.
        new Thread(new SkinColorSetupTask(this)).start();
    }

    @Override
    public void onDragEvent(int action, float x, float y, float scale) {
        // Action 0 starts a stroke, 1 extends and draws it, and any other value ends it.
        if (action == 0) {
            path = new Path();
            path.moveTo(x, y);
            // maxSize / 30 wide at the fitted size, thinner when zoomed in.
            activePaint.setStrokeWidth(maxSize / 30f * editorView.getCalculatedMinScale() / scale);
        } else if (action == 1) {
            // Each move draws the whole path so far onto the mask again, over what was drawn
            // before.
            path.lineTo(x, y);
            maskCanvas.drawPath(path, activePaint);
            editorView.invalidate();
        } else {
            // A new stroke drops every undone stroke past step, so redo cannot bring them back
            // after new painting.
            while (paths.size() > step) {
                paths.remove(step);
                pathPaints.remove(step);
                pathWidths.remove(step);
            }
            paths.add(path);
            pathPaints.add(activePaint);
            // The width is stored separately because one paint is shared by many strokes and the
            // next stroke changes it; redrawMask restores it before each replay.
            pathWidths.add(activePaint.getStrokeWidth());
            step = paths.size();
        }
    }

    private void redrawMask() {
        // Clears the mask and replays the first step strokes, e.g. after two undos of five strokes
        // only three are drawn.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < step; i++) {
            pathPaints.get(i).setStrokeWidth(pathWidths.get(i));
            maskCanvas.drawPath(paths.get(i), pathPaints.get(i));
        }
        editorView.invalidate();
    }

    @Override
    public void onColorSelected(int position, String color) {
        // Both the new and the old item are refreshed so the highlight moves.
        colorAdapter.previousIndex = colorAdapter.selectedIndex;
        colorAdapter.selectedIndex = position;
        colorAdapter.notifyItemChanged(position);
        colorAdapter.notifyItemChanged(colorAdapter.previousIndex);
        // The "pickColor" entry opens a colour picker dialog instead of parsing a colour; its OK
        // button applies the picked colour the same way.
        if (!color.equals("pickColor")) {
            setColor(Color.parseColor(color));
            return;
        }
        ColorPickerDialogBuilder.with(activity).setTitle("Color Picker").initialColor(Color.WHITE).density(12)
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                        setColor(lastSelectedColor);
                    }
                }).setNegativeButton("Cancel", null).build().show();
    }

    /** New strokes take the colour, and what is painted already is recoloured in place. */
    public void setColor(int color) {
        workCanvas.drawColor(color);
        // SRC_IN keeps the swatch's shape and replaces only its colour.
        swatchCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        skinColorItem.invalidate();
        // The mask's alpha as a grey picture keeps the new texture only where the old strokes were.
        Bitmap alphaImage = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(alphaImage).drawBitmap(maskBitmap, 0, 0, alphaPaint);
        maskCanvas.drawBitmap(workBitmap, 0, 0, null);
        maskCanvas.drawBitmap(alphaImage, 0, 0, maskPaint);
        // The grey copy is needed only for this blend and is freed at once.
        alphaImage.recycle();
        editorView.invalidate();
    }

    /** Draws the painted colour into the activity's bitmap at the chosen transparency. */
    public void applyChanges() {
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        // The mask is drawn straight into currentBitmap, so Done changes the activity's bitmap
        // before pushHistory records it.
        new Canvas(activity.currentBitmap).drawBitmap(maskBitmap, 0, 0, paint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mUndoButton:
                // Undo and redo only move step within 0 to paths.size() and replay, so no stroke
                // is lost until a new stroke replaces the undone ones.
                if (step > 0) {
                    step--;
                    redrawMask();
                }
                break;
            case R.id.mRedoButton:
                if (step < paths.size()) {
                    step++;
                    redrawMask();
                }
                break;
            case R.id.fml_editor_skin_color_close:
                skinColorLayout.setVisibility(View.GONE);
                break;
            case R.id.mCancelButton:
                // Cancel closes without applying; Done applies and pushes history but does not
                // close the tool here.
                setActive(false);
                break;
            case R.id.mDoneButton:
                applyChanges();
                activity.pushHistory();
                break;
        }
    }

    /** Closes the tool and gives the screen back to the activity. */
    @Override
    public void setActive(boolean active) {
        skinDrawEraseLayout.setVisibility(View.GONE);
        skinColorLayout.setVisibility(View.GONE);
        seekbarLayout.setVisibility(View.GONE);
        activity.findViewById(R.id.SWTI_1).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.SWTI_2).setVisibility(View.VISIBLE);
        // Detaches the swatch view from whatever parent holds it, if it has one.
        if (skinColorItem.getParent() != null) ((ViewGroup) skinColorItem.getParent()).removeView(skinColorItem);
        transparencySeekBar.setOnSeekBarChangeListener(null);
        // Puts the seek bar range back to -100 to 100 for the activity.
        transparencySeekBar.minValue = -100;
        transparencySeekBar.maxValue = 100;
        // Undo, redo and the before button go back to the activity's own listeners.
        activity.undoButton.setOnClickListener(activity);
        activity.redoButton.setOnClickListener(activity);
        cancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        activity.beforeView.setOnTouchListener(activity);
        editorView.setOnTouchInterface(null);
        editorView.setFlags(true, false);
        editorView.setImageBitmap(activity.currentBitmap);
        activity.topBar.setVisibility(View.VISIBLE);
        // The mask bitmap is freed here, so nothing may draw through maskCanvas after this call.
        maskBitmap.recycle();
        activity.clearTool();
    }
}
