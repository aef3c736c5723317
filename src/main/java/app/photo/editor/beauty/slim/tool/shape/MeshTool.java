package app.photo.editor.beauty.slim.tool.shape;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the body tools: the photo is drawn through a grid of MESH x MESH cells whose corners
 * move (drawBitmapMesh). A press picks the centre of the change; the seek bar sets how strong it
 * is, and each subclass says which way the grid corners near the centre move. Every press keeps
 * the change before it as an undo step.
 */
public abstract class MeshTool implements VelneViaActivity.EditTool, View.OnClickListener, View.OnTouchListener,
        ScaleImage.ScaleImageListener, StartPointSeekBar.SeekBarListener {
    public static final int MESH = 40;
    public final VelneViaActivity activity;
    public final ScaleImage scaleImage;
    public final Bitmap sourceBitmap, workBitmap;
    public final Canvas canvas;
    public final StartPointSeekBar seekBar;
    public final float[] baseVerts = new float[(MESH + 1) * (MESH + 1) * 2], verts = new float[baseVerts.length];
    public final List<float[]> steps = new ArrayList<>();
    public int step;
    public float centerX, centerY, radius, amount;
    /** False where the seek bar sets something else than the strength (Refine: the brush size). */
    public boolean barSetsAmount = true;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public MeshTool(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage, int nameRes, int iconRes, int activeIconRes) {
        this.activity = activity;
        this.scaleImage = scaleImage;
        sourceBitmap = source;
        int w = source.getWidth(), h = source.getHeight();
        for (int i = 0; i < baseVerts.length; i += 2) {
            baseVerts[i] = (float) (i / 2 % (MESH + 1)) * w / MESH;
            baseVerts[i + 1] = (float) (i / 2 / (MESH + 1)) * h / MESH;
        }
        steps.add(baseVerts.clone());
        System.arraycopy(baseVerts, 0, verts, 0, verts.length);
        radius = Math.min(w, h) / 5f;
        centerX = w / 2f;
        centerY = h / 2f;
        workBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(workBitmap);
        seekBar = activity.findViewById(R.id.SWTI_seekbar);
        seekBar.minValue = 0;
        seekBar.maxValue = 100;
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(this);
        ((ImageView) activity.findViewById(R.id.SWTI_1)).setImageResource(iconRes);
        ((ImageView) activity.findViewById(R.id.SWTI_2)).setImageResource(activeIconRes);
        ((TextView) activity.findViewById(R.id.nameOfTool)).setText(nameRes);
        activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.mCancelButton).setOnClickListener(this);
        activity.findViewById(R.id.mDoneButton).setOnClickListener(this);
        activity.undoButton.setOnClickListener(this);
        activity.redoButton.setOnClickListener(this);
        activity.beforeView.setOnTouchListener(this);
        activity.topBar.setVisibility(View.GONE);
        render();
        scaleImage.setImageBitmap(workBitmap);
        scaleImage.setOnTouchInterface(this);
        scaleImage.setFlags(true, true);
        activity.inputLocked = false;
    }

    /** Writes into out how far a grid corner at (dx, dy) from the centre moves; falloff is 1 at the centre, 0 at radius. */
    public abstract void displace(float dx, float dy, float falloff, float[] out);

    public void warp() {
        float[] out = new float[2];
        for (int i = 0; i < verts.length; i += 2) {
            float dx = baseVerts[i] - centerX, dy = baseVerts[i + 1] - centerY;
            float f = 1 - (dx * dx + dy * dy) / (radius * radius);
            out[0] = out[1] = 0;
            if (f > 0) displace(dx, dy, f * f, out);
            // Corners on the picture's border move only along it, so the border stays in place.
            int column = i / 2 % (MESH + 1), row = i / 2 / (MESH + 1);
            verts[i] = baseVerts[i] + (column % MESH == 0 ? 0 : out[0]);
            verts[i + 1] = baseVerts[i + 1] + (row % MESH == 0 ? 0 : out[1]);
        }
        render();
    }

    public void render() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmapMesh(sourceBitmap, MESH, MESH, verts, 0, null, 0, paint);
        scaleImage.invalidate();
    }

    /** Keeps the pending change as a step; the steps after the current one are dropped. */
    public void commit() {
        if (amount == 0) return;
        amount = 0;
        if (barSetsAmount) seekBar.setProgress(0);
        System.arraycopy(verts, 0, baseVerts, 0, verts.length);
        while (steps.size() > step + 1) steps.remove(step + 1);
        steps.add(baseVerts.clone());
        step++;
    }

    private void load() {
        System.arraycopy(steps.get(step), 0, baseVerts, 0, baseVerts.length);
        System.arraycopy(baseVerts, 0, verts, 0, verts.length);
        render();
    }

    @Override
    public void onDragEvent(int action, float x, float y, float scale) {
        if (action == 0) {
            commit();
            centerX = x;
            centerY = y;
        }
    }

    @Override
    public void onStartTracking(StartPointSeekBar bar) {
    }

    @Override
    public void onProgressChanged(StartPointSeekBar bar, long progress) {
        amount = progress / 100f;
        warp();
    }

    @Override
    public void onStopTracking(StartPointSeekBar bar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mUndoButton:
                commit();
                if (step > 0) {
                    step--;
                    load();
                }
                break;
            case R.id.mRedoButton:
                if (step < steps.size() - 1) {
                    step++;
                    load();
                }
                break;
            case R.id.mCancelButton:
                setActive(false);
                break;
            case R.id.mDoneButton:
                commit();
                activity.currentBitmap = workBitmap;
                sourceBitmap.recycle();
                activity.pushHistory();
                break;
        }
    }

    /** While the before button is held the photo shows unchanged. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scaleImage.setImageBitmap(sourceBitmap);
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            scaleImage.setImageBitmap(workBitmap);
        }
        return true;
    }

    /** Closes the tool and gives the screen back to the activity. */
    @Override
    public void setActive(boolean active) {
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.minValue = -100;
        seekBar.maxValue = 100;
        activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.GONE);
        activity.findViewById(R.id.mCancelButton).setOnClickListener(null);
        activity.findViewById(R.id.mDoneButton).setOnClickListener(null);
        activity.undoButton.setOnClickListener(activity);
        activity.redoButton.setOnClickListener(activity);
        activity.beforeView.setOnTouchListener(activity);
        scaleImage.setOnTouchInterface(null);
        scaleImage.setFlags(true, false);
        scaleImage.setImageBitmap(activity.currentBitmap);
        activity.topBar.setVisibility(View.VISIBLE);
        activity.clearTool();
    }
}
