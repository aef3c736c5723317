package app.photo.editor.beauty.slim.tool.shape;

import android.graphics.Bitmap;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;

/** Hips: spreads the area around the pressed point out to both sides, widening it. */
public class HipsTool extends MeshTool {
    public HipsTool(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage) {
        super(source, activity, scaleImage, R.string.hips, R.drawable.ic_beauty_hips, R.drawable.ic_beauty_hips_active);
    }

    @Override
    public void displace(float dx, float dy, float falloff, float[] out) {
        out[0] = dx * amount * falloff * 0.5f;
    }
}
