/*
 * Draws a hexagon with flat top and bottom edges, scaled to fit a width by height area, either
 * filled or, through drawSelectedIcon, as a stroked outline. drawIcon picks a uniform scale from
 * the smaller side, sets up both paints through configurePaints, moves the canvas with the
 * AppUtils helpers, then builds the hexagon in the shared path and draws it. The scale, matrix,
 * paints and path are static, so every instance uses the same objects. drawIcon assigns scale
 * before configurePaints reads it for the miter limit.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.image.util.AppUtils;
import app.graphics.render.IconRenderer;

public class HexagonIcon extends IconRenderer {
    /**
     * Set at the start of each drawIcon call. Code 1 of configurePaints multiplies it into the
     * miter limit, so that code uses whatever value the most recent draw left here.
     */
    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each style code in order.
    public static void configurePaints(Integer... operations) {
        fillPaint.reset();
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes outside 0 to 3 match no case and are ignored. With no codes, the paints keep only
        // the reset, anti-alias and style settings above.
        for (int op : operations)
            switch (op) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    // The miter limit grows with the drawing scale, e.g. scale 0.5 gives a limit
                    // of 2.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    // A fully transparent stroke leaves no mark unless a caller recolors it, which
                    // the selected branch of drawIcon does.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
    }

    @Override
    public void drawIcon(Canvas canvas, float width, float height, float shareValue, float shareValueY, boolean isRemoveColor) {
        // Uses the smaller ratio so the 512-unit design square fits both sides: width 256 and
        // height 1024 give 0.5 and 2, so scale is 0.5 and size below is 256.
        if (width / 512 < height / 512) {
            scale = width / 512;
        } else {
            scale = height / 512;
        }
        configurePaints();
        // This save is matched by the final restore, which undoes the centering translation.
        canvas.save();
        float size = scale * 512;
        AppUtils.translateCentered(height, size, 2, shareValueY, canvas, AppUtils.centerOffset(width, size, 2, shareValue));
        matrix.reset();
        AppUtils.applyScale(scale, 2.77f, matrix, canvas);
        // These are the same settings as configurePaints codes 3, 2, 0 and 1, applied by hand
        // after the plain reset above.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        // The path has six vertices in design units, with flat edges along y 12.38 and 172.38 and
        // side points at x 0 and 184.75. The matrix prepared above is applied to the finished
        // path.
        AppUtils.startPath(path, 0, 92.38f, 46.19f, 12.38f);
        path.lineTo(138.57f, 12.38f);
        path.lineTo(184.75f, 92.38f);
        path.lineTo(138.57f, 172.38f);
        path.lineTo(46.19f, 172.38f);
        path.lineTo(0, 92.38f);
        path.transform(matrix);
        if (isRemoveColor) {
            // xfermode comes from the base class and stays on both paints until the next
            // configurePaints call resets them.
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode strokes only, in selectedColor; otherwise the transparent stroke adds
        // nothing to the fill.
        if (isSelected) {
            strokePaint.setColor(selectedColor);
            strokePaint.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Each configurePaints call resets both paints again, so the hexagon's settings do not
        // carry over, including any xfermode or selected stroke width.
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        // Leaves both paints in their plain reset state before the outer restore.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawSelectedIcon(Canvas canvas, float mWidth, float mHeight, float shareValue, float shareValueY, boolean isRemoveColor) {
        // draw reads isSelected, so the flag is set here and cleared after draw returns.
        isSelected = true;
        drawIcon(canvas, mWidth, mHeight, shareValue, shareValueY, isRemoveColor);
        isSelected = false;
    }
}
