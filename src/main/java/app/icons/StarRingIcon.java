/*
 * Draws a rounded rectangle with a round opening and a rounded five-pointed star inside it, scaled
 * to fit a width by height area, either filled black or, through drawSelectedIcon, as stroked
 * outlines. drawIcon chooses a uniform scale, configures the paints and shifts the canvas with
 * AppUtils. It then stacks a 1.61 canvas scale on top of the path matrix and builds and draws the
 * star and the rectangle one after the other in the shared static path. Because the paints, path,
 * matrix and scale are static, every instance draws with the same objects. scale must be set
 * before configurePaints code 2 reads it.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.image.util.AppUtils;
import app.graphics.render.IconRenderer;

public class StarRingIcon extends IconRenderer {
    /**
     * Written by drawIcon before configurePaints runs, because code 2 multiplies it into the miter
     * limit.
     */
    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each style code in order.
    public static void configurePaints(Integer... operations) {
        fillPaint.reset();
        AppUtils.resetPaints(strokePaint, fillPaint, true, true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Unknown codes are ignored, and with no codes the paints keep just the reset and style
        // settings above.
        for (int op : operations)
            switch (op) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // e.g. scale 0.5 gives a miter limit of 2.
                    strokePaint.setStrokeMiter(4.0f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
    }

    @Override
    public void drawIcon(Canvas canvas, float width, float height, float shareValue, float shareValueY, boolean clear) {
        float fitScale;
        // Picks the smaller ratio so the 512-unit square fits: width 1024 and height 512 give 2
        // and 1, so fitScale is 1 and size is 512.
        if (width / 512.0f < height / 512.0f) {
            fitScale = width / 512.0f;
        } else {
            fitScale = height / 512.0f;
        }
        scale = fitScale;
        configurePaints();
        canvas.save();
        float size = 512.0f * scale;
        AppUtils.translateCentered(height, size, 2.0f, shareValueY, canvas, AppUtils.centerOffset(width, size, 2.0f, shareValue));
        matrix.reset();
        // Path coordinates are scaled by this matrix, while canvas.scale below multiplies
        // everything drawn after it by 1.61 again.
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // The rectangle spans 317.75 design units, and 317.75 × 1.61 ≈ 511.6, so together with the
        // matrix scale it nearly fills the 512-unit square. At scale 0.5 the circle centre 158.88
        // lands near 127.9 before the centering offset.
        canvas.scale(1.61f, 1.61f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Outline of a star with rounded tips, centred on x 158.88 like the circle cut into the
        // rectangle below, so the star sits inside that opening.
        AppUtils.startPath(path, 190.86f, 114.49f, 170.32f, 72.87f);
        path.cubicTo(168.17f, 68.52f, 163.73f, 65.76f, 158.88f, 65.76f);
        path.cubicTo(154.02f, 65.76f, 149.58f, 68.52f, 147.43f, 72.87f);
        path.lineTo(126.89f, 114.49f);
        path.lineTo(80.96f, 121.17f);
        path.cubicTo(76.16f, 121.86f, 72.16f, 125.23f, 70.66f, 129.85f);
        path.cubicTo(69.16f, 134.47f, 70.41f, 139.54f, 73.89f, 142.93f);
        path.lineTo(107.13f, 175.33f);
        path.lineTo(99.28f, 221.07f);
        path.cubicTo(98.46f, 225.86f, 100.43f, 230.7f, 104.36f, 233.55f);
        path.cubicTo(108.29f, 236.41f, 113.5f, 236.79f, 117.8f, 234.53f);
        path.lineTo(158.88f, 212.93f);
        path.lineTo(199.96f, 234.53f);
        path.cubicTo(201.82f, 235.51f, 203.86f, 235.99f, 205.89f, 235.99f);
        path.cubicTo(208.54f, 235.99f, 211.17f, 235.17f, 213.4f, 233.55f);
        path.cubicTo(217.33f, 230.7f, 219.29f, 225.86f, 218.47f, 221.07f);
        path.lineTo(210.63f, 175.33f);
        path.lineTo(243.86f, 142.93f);
        path.cubicTo(247.34f, 139.54f, 248.59f, 134.47f, 247.09f, 129.85f);
        path.cubicTo(245.59f, 125.23f, 241.6f, 121.86f, 236.79f, 121.17f);
        path.lineTo(190.86f, 114.49f);
        path.transform(matrix);
        // The base class's transfer mode goes on both paints before this shape is drawn.
        if (clear) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode draws only the stroke, in selectedColor. Otherwise the fill is drawn and the
        // transparent stroke adds nothing.
        if (isSelected) {
            strokePaint.setColor(selectedColor);
            strokePaint.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Reconfigures the paints for the rectangle with the same transparent stroke, butt cap,
        // miter join and scaled miter limit the star used.
        configurePaints(4, 3, 1, 2);
        AppUtils.colorSaveAndMove("#000000", fillPaint, canvas, path, 286.53f, 0.0f);
        // The first contour is a rounded rectangle from x 8.52 to 309.23 and y 0 to 317.75, with
        // corners of about 22.7 units, traced leftward along the top.
        path.lineTo(31.23f, 0.0f);
        path.cubicTo(18.68f, 0.0f, 8.52f, 10.17f, 8.52f, 22.71f);
        path.lineTo(8.52f, 295.05f);
        path.cubicTo(8.52f, 307.59f, 18.69f, 317.75f, 31.23f, 317.75f);
        path.lineTo(286.53f, 317.75f);
        path.cubicTo(299.07f, 317.75f, 309.23f, 307.59f, 309.23f, 295.05f);
        path.lineTo(309.23f, 22.71f);
        path.cubicTo(309.23f, 10.17f, 299.07f, 0.0f, 286.53f, 0.0f);
        // The second contour is a circle of radius about 115.77 around (158.88, 158.88), traced
        // opposite to the rectangle. Under the path's default winding fill the disc stays empty,
        // and the star shows through it.
        path.moveTo(158.88f, 274.65f);
        path.cubicTo(94.89f, 274.65f, 43.11f, 222.87f, 43.11f, 158.88f);
        path.cubicTo(43.11f, 94.89f, 94.88f, 43.11f, 158.88f, 43.11f);
        path.cubicTo(222.86f, 43.11f, 274.65f, 94.89f, 274.65f, 158.88f);
        path.cubicTo(274.65f, 222.86f, 222.87f, 274.65f, 158.88f, 274.65f);
        path.transform(matrix);
        if (clear) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Follows the same selection rule as the star: the stroke uses selectedColor and
        // selectedStrokeWidth, and the fill is skipped.
        if (isSelected) {
            strokePaint.setColor(selectedColor);
            strokePaint.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Code 0 is added here, so the fill is also set back to opaque black after the reset.
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        AppUtils.setColorAndSaveRestore("#000000", fillPaint, canvas);
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        // Leaves both paints in their reset state before the final restore.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawSelectedIcon(Canvas canvas, float width, float height, float shareValue, float shareValueY, boolean clear) {
        // draw reads isSelected, so the flag is set here and cleared after draw returns.
        isSelected = true;
        drawIcon(canvas, width, height, shareValue, shareValueY, clear);
        isSelected = false;
    }
}
