package app.graphics.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.graphics.render.IconRenderer;
import app.image.util.AppUtils;

/**
 * Draws a filled shield outline from a 512-unit design box, scaled to fit the cell. Unselected
 * draws show the fill; selected draws show only the outline.
 */
public class ShieldIcon extends IconRenderer {

    /**
     * Shared by every instance. Each drawIcon sets it before configurePaints reads it for code 2,
     * so a miter limit applied before that uses the previous draw's scale.
     */
    public static float scale;

    /**
     * These are static and shared by all instances, and every draw reuses them. Each draw resets
     * them before use rather than allocating new ones.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints, then applies each code in order: 0 black fill, 1 miter join, 2 miter
     * limit of 4 × scale, 3 butt cap, 4 transparent stroke. Any other value is ignored. A null
     * element throws NullPointerException when it is unboxed for the switch. With no codes, only
     * the reset and the styles apply.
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
        // For w = 256 and h = 128, scale = min(0.5, 0.25) = 0.25 and scaledSize = 128, so the
        // spare 128 px of width goes to centering.
        AppUtils.translateCentered(h, scaledSize, 2f, padH, canvas, AppUtils.centerOffset(w, scaledSize, 2f, padW));

        matrix.reset();
        // The path reaches 474 units at its lowest point, and 474 × 1.08 ≈ 512, the design size.
        AppUtils.applyScale(scale, 1.08f , matrix, canvas);

        // The stroke starts fully transparent, so an unselected draw shows only the fill.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);

        // With the save above and the one applyScale made, five levels are open from here, and all
        // of them must be closed before returning.
        canvas.save();

        canvas.save();

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));

        path.reset();

        path.moveTo(421.52f, 160f);
        path.cubicTo(424.19f, 126f, 434.52f, 95f, 452.52f, 67f);
        path.lineTo(383.52f, 0f);
        path.cubicTo(361.52f, 18.67f, 336.52f, 28.67f, 308.52f, 30f);
        path.cubicTo(282.52f, 32.67f, 258.19f, 28f, 235.52f, 16f);
        path.cubicTo(212.19f, 27.33f, 187.85f, 32f, 162.52f, 30f);
        path.cubicTo(135.85f, 28f, 112.19f, 19f, 91.52f, 3f);
        path.lineTo(22.52f, 69f);
        path.cubicTo(39.19f, 98.33f, 48.52f, 128.67f, 50.52f, 160f);
        path.cubicTo(51.19f, 174.67f, 46.85f, 195f, 37.52f, 221f);
        path.cubicTo(32.19f, 235f, 28.19f, 247.33f, 25.52f, 258f);
        path.cubicTo(23.52f, 268.67f, 22.19f, 277f, 21.52f, 283f);
        path.cubicTo(20.85f, 310.33f, 28.85f, 335f, 45.52f, 357f);
        path.cubicTo(58.19f, 373.67f, 79.52f, 391.67f, 109.52f, 411f);
        path.cubicTo(141.52f, 427f, 166.19f, 437f, 183.52f, 441f);
        path.cubicTo(185.52f, 441.67f, 188.02f, 442.83f, 191.02f, 444.5f);
        path.cubicTo(194.02f, 446.17f, 196.52f, 447.33f, 198.52f, 448f);
        path.lineTo(212.52f, 454f);
        path.cubicTo(223.85f, 460.67f, 231.52f, 467.33f, 235.52f, 474f);
        path.cubicTo(240.19f, 466.67f, 247.85f, 460f, 258.52f, 454f);
        path.cubicTo(267.19f, 450.67f, 273.52f, 448f, 277.52f, 446f);
        path.cubicTo(284.19f, 443.33f, 287.85f, 441.67f, 288.52f, 441f);
        path.cubicTo(292.52f, 439.67f, 297.52f, 437.67f, 303.52f, 435f);
        path.lineTo(325.52f, 427f);
        path.cubicTo(342.19f, 421.67f, 354.52f, 416.33f, 362.52f, 411f);
        path.cubicTo(391.19f, 391.67f, 412.19f, 374f, 425.52f, 358f);
        path.cubicTo(442.19f, 336f, 450.52f, 311f, 450.52f, 283f);
        path.cubicTo(449.19f, 270.33f, 443.52f, 250.33f, 433.52f, 223f);
        path.cubicTo(424.19f, 195.67f, 420.19f, 174.67f, 421.52f, 160f);

        path.transform(matrix);

        // in scratch edit mode both paints use the base class transfer mode
        if (isScratchEdit) {
            // The mode stays on the paints until the next configurePaints call. The trailing reset
            // calls below make that call before the method returns.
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

        // Count setColorAndRestore as one restore; setColorAndSaveRestore saves and restores. Then
        // this restore, the two setColorAndRestore calls and the last two restores bring the five
        // levels back to zero. Restoring more often than saving is an error.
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
