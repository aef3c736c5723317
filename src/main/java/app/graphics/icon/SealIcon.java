package app.graphics.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.graphics.render.IconRenderer;
import app.image.util.AppUtils;

/**
 * Draws an eight-point badge outline from a 512-unit design box, scaled to fit the cell.
 */
public class SealIcon extends IconRenderer {

    /**
     * Shared by every instance. drawIcon sets it before configurePaints reads it for code 2.
     */
    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints, then applies the codes in order: 0 black fill, 1 miter join, 2 miter
     * limit of 4 × scale, 3 butt cap, 4 transparent stroke. Other values are ignored, and a null
     * element throws NullPointerException on unboxing.
     */
    public static void configurePaints(Integer... args) {

        fillPaint.reset();
        AppUtils.resetPaints(strokePaint, fillPaint, true, true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (Integer val : args) {
            switch (val) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void drawIcon(Canvas canvas, float w, float h, float padW, float padH, boolean isScratchEdit) {

        float drawableW = 512f;
        float drawableH = 512f;

        // Helps to draw a centered icon inside a layer cell
        // with padding... and do correct scaling
        float scaleX = w / drawableW;
        float scaleY = h / drawableH;

        // Scale to smaller norm...cus width could be more than height
        // or height could be more than width, so this helps to keep
        // the icons portrait or landscape
        scale = (scaleX < scaleY ? scaleX : scaleY);

        // reset scaled paint values
        configurePaints();

        canvas.save(); // save canvas state
        // add padding and translate to center
        float scaledSize = drawableW * scale;
        // For w = 256 and h = 128, scale = 0.25 and scaledSize = 128, leaving 128 px of width for
        // centering.
        AppUtils.translateCentered(h, scaledSize, 2f, padH, canvas, AppUtils.centerOffset(w, scaledSize, 2f, padW));

        matrix.reset();
        // The path reaches about 544 units, past the 512 box. The 0.94 factor passed with scale
        // pairs with this: 544 × 0.94 ≈ 511.
        AppUtils.applyScale(scale, 0.94f , matrix, canvas);

        // The stroke starts fully transparent, so an unselected draw shows only the fill.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);

        canvas.save();

        canvas.save();

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));

        // The path is shared and reused on every draw, so its outline must be started afresh here
        // each time.
        AppUtils.startPath(path, 540.95f, 156.29f, 431.27f, 105.36f);
        path.lineTo(380.35f, 0f);
        path.lineTo(270.21f, 40.3f);
        path.lineTo(159.45f, 1.71f);
        path.lineTo(110.17f, 107.84f);
        path.lineTo(1.29f, 160.46f);
        path.lineTo(42.75f, 273.77f);
        path.lineTo(3.05f, 387.7f);
        path.lineTo(112.73f, 438.63f);
        path.lineTo(163.64f, 543.99f);
        path.lineTo(273.79f, 503.69f);
        path.lineTo(384.54f, 542.29f);
        path.lineTo(433.82f, 436.15f);
        path.lineTo(542.7f, 383.54f);
        path.lineTo(501.25f, 270.23f);
        path.lineTo(540.95f, 156.29f);

        path.transform(matrix);

        // in scratch edit mode both paints use the base class transfer mode
        if (isScratchEdit) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // A selected draw skips the fill and gives the stroke a visible color and width.
        if (isSelected) {
            strokePaint.setColor(selectedColor);
            strokePaint.setStrokeWidth(selectedStrokeWidth);
        } else { // else draw actual color
            canvas.drawPath(path, fillPaint);
        }

        canvas.drawPath(path, strokePaint);

        // Count setColorAndRestore as one restore; setColorAndSaveRestore saves and restores. With
        // the level applyScale opened, the calls below bring the five open levels back to zero.
        canvas.restore();

        configurePaints(4, 3, 1, 2);// reset state
        AppUtils.setColorAndRestore("#000000", fillPaint, canvas);

        configurePaints(4, 3, 1, 2);// reset state
        AppUtils.setColorAndRestore("#000000", fillPaint, canvas);

        configurePaints(4, 3, 1, 2);// reset state
        AppUtils.setColorAndSaveRestore("#000000", fillPaint, canvas);

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.save();

        canvas.restore();

        configurePaints(4, 3, 1, 2, 0);// reset state
        canvas.restore();

        configurePaints();// reset state
        canvas.restore();
    }

    @Override
    public void drawSelectedIcon(Canvas canvas, float w, float h, float padW, float padH, boolean isScratchEdit) {
        // drawIcon reads the flag, and it is cleared afterwards so that later plain draws fill
        // again.
        isSelected = true;
        drawIcon(canvas, w, h, padW, padH, isScratchEdit);
        isSelected = false;
    }
}
