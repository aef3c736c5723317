package app.graphics.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.graphics.render.IconRenderer;
import app.image.util.AppUtils;

/**
 * Draws a six-pointed star with triangular and hexagonal cut-outs, from a 512-unit design box
 * scaled to fit the cell.
 */
public class ClusterIcon extends IconRenderer {

    /**
     * Shared by every instance. drawIcon sets it before configurePaints reads it for code 2.
     */
    public static float scale;

    /**
     * These are static and shared by all instances. Every draw reuses and resets them.
     */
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

        // Paint.reset() also clears any xfermode left on the fill by a scratch-edit draw.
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
        // The path coordinates stay within 16.73 to 255.41, about half the 512 box. The 2f factor
        // passed with scale pairs with this: 255.41 × 2 ≈ 511.
        AppUtils.applyScale(scale, 2f , matrix, canvas);

        // The stroke starts fully transparent, so an unselected draw shows only the fill.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));

        // The path is shared and reused on every draw, so its outline must be started afresh here
        // each time.
        AppUtils.startPath(path, 164.02f, 62.98f, 127.71f, 0f);
        path.lineTo(91.39f, 62.98f);
        path.lineTo(16.73f, 62.98f);
        path.lineTo(54.06f, 127.71f);
        path.lineTo(16.73f, 192.44f);
        path.lineTo(91.39f, 192.44f);
        path.lineTo(127.71f, 255.41f);
        path.lineTo(164.02f, 192.44f);
        path.lineTo(238.68f, 192.44f);
        path.lineTo(201.35f, 127.71f);
        path.lineTo(238.68f, 62.98f);
        path.lineTo(164.02f, 62.98f);
        // Each inner subpath runs in the opposite direction to the outer star, so under winding
        // fill it is cut out as a hole. Reversing one would fill it in.
        path.moveTo(68.52f, 162.35f);
        path.lineTo(79.37f, 143.52f);
        path.lineTo(90.23f, 162.35f);
        path.lineTo(68.52f, 162.35f);
        path.moveTo(79.37f, 111.89f);
        path.lineTo(68.52f, 93.07f);
        path.lineTo(90.23f, 93.07f);
        path.lineTo(79.37f, 111.89f);
        path.moveTo(127.71f, 59.71f);
        path.lineTo(137.83f, 77.27f);
        path.lineTo(117.58f, 77.27f);
        path.lineTo(127.71f, 59.71f);
        path.moveTo(127.71f, 195.7f);
        path.lineTo(117.58f, 178.15f);
        path.lineTo(137.83f, 178.15f);
        path.lineTo(127.71f, 195.7f);
        path.moveTo(139.37f, 149.77f);
        path.lineTo(116.04f, 149.77f);
        path.lineTo(103.32f, 127.71f);
        path.lineTo(116.04f, 105.65f);
        path.lineTo(139.37f, 105.65f);
        path.lineTo(152.1f, 127.71f);
        path.lineTo(139.37f, 149.77f);
        path.moveTo(165.19f, 162.35f);
        path.lineTo(176.04f, 143.52f);
        path.lineTo(186.9f, 162.35f);
        path.lineTo(165.19f, 162.35f);
        path.moveTo(176.04f, 111.89f);
        path.lineTo(165.19f, 93.07f);
        path.lineTo(186.9f, 93.07f);
        path.lineTo(176.04f, 111.89f);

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

        // applyScale opened a level too, so three are open here. This restore and the last two
        // bring them back to zero; setColorAndSaveRestore saves and restores in one.
        canvas.restore();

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
