package app.photo.editor.beauty.slim.tool.shape;

import android.graphics.Bitmap;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;

/** Waist: draws the area around the pressed point together from both sides, slimming it. */
public class WaistTool extends MeshTool {
    public WaistTool(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage) {
        super(source, activity, scaleImage, R.string.waist, R.drawable.ic_waist, R.drawable.ic_waist_active);
    }

    @Override
    public void displace(float dx, float dy, float falloff, float[] out) {
        out[0] = -dx * amount * falloff * 0.5f;
    }
}
