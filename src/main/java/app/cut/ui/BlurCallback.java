/*
 * Redraws the blur view's mask each time the blur slider moves. It resets the view, builds a fresh
 * stroke paint whose blur mask filter is sized from the slider value, strokes the view's current
 * path into its mask canvas and asks for a redraw.
 */
package app.cut.ui;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.CutImageView;

public class BlurCallback implements BlurFragment.BlurListener {
    public final CutActivity activity;

    public BlurCallback(CutActivity a) {

        this.activity = a;
    }

    public void onBlurChanged(int radius) {
        CutImageView view = this.activity.blurView;
        view.reset();
        view.paint = new Paint();
        view.paint.setAlpha(0);
        view.paint.setStyle(Paint.Style.STROKE);
        view.paint.setStrokeWidth((float) view.strokeWidth);
        view.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Values below 20 get a fixed blur of 10, and values from 20 up are halved with integer
        // division, so 30 gives 15 and 21 gives 10; the blur is never under 10.
        if (radius < 20) {
            view.paint.setMaskFilter(new BlurMaskFilter((float) 10, BlurMaskFilter.Blur.NORMAL));
        } else {
            view.paint.setMaskFilter(new BlurMaskFilter((float) (radius / 2), BlurMaskFilter.Blur.NORMAL));
        }
        view.maskCanvas.drawPath(view.currentPath, view.paint);
        view.invalidate();
    }
}
