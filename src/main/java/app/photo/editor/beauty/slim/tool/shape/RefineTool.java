/*
 * Refine tool: each drag step pushes the grid around the previous touch point by the finger's
 * movement, then bakes that result in, so the moves of one stroke add up. The next press commits
 * the finished stroke as one undo step.
 */
package app.photo.editor.beauty.slim.tool.shape;

import android.graphics.Bitmap;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

/**
 * Refine: a finger pushes the picture along with it, like a liquify brush. The seek bar sets the
 * brush size, from 2% to 30% of the longer side.
 */
public class RefineTool extends MeshTool {
    private float lastX, lastY, pushX, pushY;

    public RefineTool(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage) {
        super(source, activity, scaleImage, R.string.refine, R.drawable.ic_size, R.drawable.ic_size_active);
        // With this off, commit leaves the bar at its size instead of resetting it to 0.
        barSetsAmount = false;
        seekBar.setProgress(50);
        // This replaces the radius the base constructor set with the size for 50, which is 16% of
        // the longer side.
        onProgressChanged(seekBar, 50);
    }

    @Override
    public void displace(float dx, float dy, float falloff, float[] out) {
        out[0] = pushX * falloff;
        out[1] = pushY * falloff;
    }

    @Override
    public void onDragEvent(int action, float x, float y, float scale) {
        if (action == 0) {
            commit();
        } else if (action == 1) {
            centerX = lastX;
            centerY = lastY;
            // The push is the finger's movement since the last event. A move from (100, 100) to
            // (106, 98) pushes by (6, -2), at full strength at the centre.
            pushX = x - lastX;
            pushY = y - lastY;
            amount = 1;
            warp();
            // Copying verts into baseVerts makes the next warp start from the already pushed grid.
            System.arraycopy(verts, 0, baseVerts, 0, verts.length);
        }
        // The press updates these too, so the first move is measured from the press point.
        lastX = x;
        lastY = y;
    }

    @Override
    public void onProgressChanged(StartPointSeekBar bar, long progress) {
        // 0 gives 2% and 100 gives 0.02 + 0.28, that is 30%. At 50, with a 1000 px longer side,
        // the radius is 160 px.
        radius = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) * (0.02f + progress * 0.0028f);
    }
}
