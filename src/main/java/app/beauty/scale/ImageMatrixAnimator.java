/*
 * Drives a ScaleImage's matrix from a float ValueAnimator. Each update copies targetMatrix into
 * animMatrix, adds dx, dy, scaleX and scaleY times the animated value to the translation and scale
 * entries, and sets the result on the image, so frames never pile up and targetMatrix itself is
 * never written.
 */
package app.beauty.scale;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;

/**
 * Animates the image matrix from a base matrix by scaled translation and scale offsets.
 */
public class ImageMatrixAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final Matrix targetMatrix;
    public final ScaleImage image;
    public final float dx;
    public final float dy;
    public final float scaleX;
    public final float scaleY;
    public final float[] values;
    public final Matrix animMatrix;

    public ImageMatrixAnimator(ScaleImage scaleImage, Matrix targetMatrix, float dx, float dy, float scaleX, float scaleY) {
        image = scaleImage;
        this.targetMatrix = targetMatrix;

        this.dx = dx;
        this.dy = dy;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // The copied image matrix is overwritten on the first update; the copy only gives this
        // listener a Matrix of its own.
        animMatrix = new Matrix(image.getImageMatrix());
        values = new float[9];
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as one from ofFloat; with dx 40 at progress 0.5
        // the translation ends 20 past the base.
        float progress = (float) animation.getAnimatedValue();
        animMatrix.set(targetMatrix);
        animMatrix.getValues(values);

        values[Matrix.MTRANS_X] += dx * progress;
        values[Matrix.MTRANS_Y] += dy * progress;
        // Scale offsets are added, not multiplied: a base scale of 2 with scaleX 0.5 reaches 2.5
        // at progress 1.
        values[Matrix.MSCALE_X] += scaleX * progress;
        values[Matrix.MSCALE_Y] += scaleY * progress;
        animMatrix.setValues(values);

        image.setImageMatrix(animMatrix);
    }
}
