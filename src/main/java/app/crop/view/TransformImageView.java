/*
 * Keeps a Matrix that places the image on screen and reads its scale and angle back from the
 * matrix values. The post methods change that matrix in screen coordinates and pass it through
 * setImageMatrix. setImageMatrix also recomputes imageCorners from the drawable's intrinsic size,
 * so the corners and the matrix stay in step after every move, zoom or turn. The input and output
 * paths and the EXIF data are filled in from outside, and the getters only hand them back.
 */
package app.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.yalantis.ucrop.model.ExifInfo;

/**
 * An image shown through its own matrix, which can be moved, scaled and turned. imageCorners holds
 * the bitmap's four corners on screen after the matrix.
 */
public class TransformImageView extends ImageView {
    public interface TransformListener {
    }

    public interface ResultListener {
    }

    public final Matrix currentMatrix = new Matrix();
    public final float[] imageCorners = new float[8];
    private final float[] values = new float[9];
    public String imageInputPath, imageOutputPath;
    public ExifInfo exifInfo;
    public TransformListener transformListener, scaleListener;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, ImageView would ignore the image matrix set below.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformListener listener) {
        transformListener = listener;
    }

    public void setScaleListener(TransformListener listener) {
        scaleListener = listener;
    }

    /**
     * Under a turn, part of the scale moves into the skew entry, and the hypotenuse recovers it.
     * For example, a 90 degree turn at scale 2 leaves MSCALE_X at 0 and MSKEW_Y at 2, giving 2.
     */
    public float getCurrentScale() {
        currentMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * For a turn of t at scale s, MSKEW_X is -s sin t and MSCALE_X is s cos t, so atan2 gives -t
     * and the sign flip returns t in degrees.
     */
    public float getCurrentAngle() {
        currentMatrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public void postScale(float deltaScale, float px, float py) {
        currentMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(currentMatrix);
    }

    public void postRotate(float deltaAngle, float px, float py) {
        currentMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(currentMatrix);
    }

    public void postTranslate(float dx, float dy) {
        currentMatrix.postTranslate(dx, dy);
        setImageMatrix(currentMatrix);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        // The matrix is stored before the corners are mapped, so the corners use the new matrix.
        // With no drawable yet, the corners keep their last values.
        currentMatrix.set(matrix);
        super.setImageMatrix(matrix);
        Drawable d = getDrawable();
        if (d != null) {
            float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
            // The corners go in the order top-left, top-right, bottom-right, bottom-left, as x,y
            // pairs.
            currentMatrix.mapPoints(imageCorners, new float[]{0, 0, w, 0, w, h, 0, h});
        }
    }

    public Bitmap getViewBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The screen diagonal, so a loaded image never needs more pixels than the screen can show at any turn. */
    public int getMaxBitmapSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a 1080 x 1920 pixel screen gives 2202.
        return (int) Math.hypot(metrics.widthPixels, metrics.heightPixels);
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }
}
