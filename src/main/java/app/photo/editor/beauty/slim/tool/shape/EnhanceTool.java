/*
 * Enhance tool: moves each grid corner inside the radius away from the pressed point, on both
 * axes.
 */
package app.photo.editor.beauty.slim.tool.shape;

import android.graphics.Bitmap;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;

/** Enhance: enlarges the round area around the pressed point, up to half again its size. */
public class EnhanceTool extends MeshTool {
    public EnhanceTool(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage) {
        super(source, activity, scaleImage, R.string.enhance, R.drawable.ic_beauty_enhance, R.drawable.ic_beauty_enhance_active);
    }

    @Override
    public void displace(float dx, float dy, float falloff, float[] out) {
        // Each corner moves out by half its offset, scaled by amount and falloff. With dx 40, dy
        // 0, amount 1 and falloff 0.5, it moves 10 px outward.
        out[0] = dx * amount * falloff * 0.5f;
        out[1] = dy * amount * falloff * 0.5f;
    }
}
