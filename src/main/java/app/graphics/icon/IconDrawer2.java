/*
 * Draws one fixed vector icon, made of nine shapes laid out in a 512-unit design square, onto an
 * Android Canvas. drawIcon picks a uniform scale from the target size and positions the canvas
 * through AppUtils. For each shape it builds the outline in the single static Path, maps it
 * through the static Matrix, and paints it with the static fill and stroke Paints. Before each
 * shape, applyPaintOptions resets both paints and reapplies option codes, so no style carries over
 * between shapes. drawSelectedIcon reuses drawIcon with isSelected set, which swaps the filled
 * look for an outline in selectedColor. The paints, path, matrix and scale are all static, so
 * every instance and every call shares and overwrites them.
 */
package app.graphics.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.graphics.render.IconRenderer;
import app.image.util.AppUtils;

/**
 * IconRenderer subclass whose drawIcon paints one hard-coded icon; all working drawing state lives
 * in the static fields below rather than in the instance.
 */
public class IconDrawer2 extends IconRenderer {

    /**
     * Shared by every instance; drawIcon resets it before passing it to AppUtils.applyScale, and
     * every shape path is then mapped through it with Path.transform.
     */
    public static final Matrix transformMatrix = new Matrix();
    /**
     * Paint for shape interiors, drawn only when isSelected is false; fill.reset in
     * applyPaintOptions returns it to defaults, xfermode included.
     */
    public static final Paint fillPaint = new Paint();
    /**
     * Outline paint whose color is alpha 0 except in selected mode, where selectedColor and
     * selectedStrokeWidth make it the only visible layer.
     */
    public static final Paint strokePaint = new Paint();
    /**
     * One Path reused for all nine shapes; each is started by an AppUtils path helper and
     * transformed in place, so it must be drawn before the next shape is begun.
     */
    public static final Path shapePath = new Path();
    /**
     * Design-to-screen factor set at the top of drawIcon; applyPaintOptions reads it for option 2,
     * and it keeps the last drawn size between calls.
     */
    public static float scale;

    // Resets both paints, then applies each option code in order:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    public static void applyPaintOptions(Integer... options) {
        final Paint fill = fillPaint;
        final Paint stroke = strokePaint;
        // Paint.reset clears every fill setting back to defaults; the stroke paint is handled by
        // AppUtils.resetPaints together with fill, and both styles are then set explicitly.
        fill.reset();
        AppUtils.resetPaints(stroke, fill, true, true);
        fill.setStyle(Paint.Style.FILL);
        stroke.setStyle(Paint.Style.STROKE);
        // Codes are applied in the order given and unboxed to int, so a null element throws
        // NullPointerException; codes outside 0 to 4 match no case and are ignored, and an empty
        // call leaves only the reset and styles.
        for (int option : options) {
            switch (option) {
                case 0:
                    fill.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    stroke.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Reads the static scale, so it reflects the size of the current drawIcon
                    // call; for a 256 by 1024 target, scale is 0.5 and the miter limit becomes 2.
                    stroke.setStrokeMiter(4 * scale);
                    break;
                case 3:
                    stroke.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    stroke.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    /**
     * Paints the nine shapes in a fixed order; width and height bound the icon, dx and dy go to
     * the centering helpers, and fasterPaint puts the inherited xfermode on both paints.
     */
    @Override
    public void drawIcon(final Canvas canvas, float width, float height, float dx, float dy, boolean fasterPaint) {
        // Taking the smaller ratio keeps the 512-unit design inside both bounds; width 256 and
        // height 1024 give 0.5 and 2.0, so scale is 0.5.
        scale = width / 512f < height / 512f ? width / 512f : height / 512f;
        final Paint fill = fillPaint;
        final Paint stroke = strokePaint;
        final Path shape = shapePath;

        // Runs after scale is set, so any later option 2 sees the current value; with no codes it
        // only resets both paints and their styles.
        applyPaintOptions();
        // This method's own calls make 18 saves and 26 restores. The AppUtils helpers it calls make
        // nine saves (applyScale, colorSaveAndMove, seven beginPath) and one restore
        // (setColorAndRestore), so the count balances.
        canvas.save();
        // The design size in screen units, 512 times scale, is passed with the divisor 2 for each
        // axis; centerOffset's result for the width and dx feeds translateCentered along with the
        // height and dy.
        AppUtils.translateCentered(height, 512f * scale, 2f, dy, canvas, AppUtils.centerOffset(width, 512f * scale, 2f, dx));
        final Matrix matrix = transformMatrix;
        // The matrix is shared static state, so it is brought back to identity before applyScale
        // receives it with scale and 1.22f, instead of carrying the previous draw's values.
        matrix.reset();
        AppUtils.applyScale(scale, 1.22f, matrix, canvas);
        // These are the same stroke values that option codes 4, 3, 1 and 2 set; the alpha-0 color
        // keeps the outline invisible unless selected mode replaces it.
        stroke.setColor(Color.argb(0, 0, 0, 0));
        stroke.setStrokeCap(Paint.Cap.BUTT);
        stroke.setStrokeJoin(Paint.Join.MITER);
        stroke.setStrokeMiter(4 * scale);
        canvas.save();
        canvas.save();
        canvas.save();
        // The first shape gets its black fill directly, while later shapes get theirs from option
        // 0 or from the color string given to colorSaveAndMove.
        fill.setColor(Color.parseColor("#000000"));
        AppUtils.startPath(shape, 54.73f, 134.58f, 55.13f, 137.52f);
        shape.cubicTo(61.08f, 145.31f, 74.52f, 160.79f, 97.61f, 176.85f);
        shape.lineTo(102.11f, 175.5f);
        shape.cubicTo(109.81f, 156.23f, 123.58f, 128.08f, 135.0f, 111.55f);
        shape.lineTo(135.06f, 111.46f);
        shape.cubicTo(177.93f, 44.35f, 232.95f, 22.33f, 271.55f, 15.66f);
        shape.lineTo(271.98f, 9.86f);
        shape.cubicTo(258.12f, 5.31f, 244.09f, 2.42f, 229.09f, 1.02f);
        shape.cubicTo(223.12f, 0.46f, 217.71f, 0.0f, 212.03f, 0.0f);
        shape.cubicTo(204.49f, 0.0f, 197.19f, 0.85f, 189.04f, 2.66f);
        shape.cubicTo(163.79f, 8.29f, 139.98f, 22.49f, 114.13f, 47.34f);
        shape.cubicTo(86.81f, 73.61f, 67.44f, 102.01f, 54.88f, 134.2f);
        shape.lineTo(54.73f, 134.58f);
        // Path.transform rewrites the coordinates in place, so geometry built in design units is
        // drawn in screen units; the Matrix acts on the path, not on the Canvas.
        shape.transform(matrix);
        // The xfermode is set again for each shape because the preceding applyPaintOptions call
        // runs fill.reset, which clears it; every later shape repeats this for the same reason.
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        // Selected mode skips the fill and gives the stroke selectedColor and selectedStrokeWidth,
        // so only an outline shows; otherwise the fill is drawn and the transparent stroke leaves
        // no visible mark.
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        // The stroke is drawn in both modes; whether it shows depends only on the color chosen
        // just above.
        canvas.drawPath(shape, stroke);
        // Ends this shape's saved canvas state before the paints are reset for the next shape.
        canvas.restore();
        // Option 0 is absent here, so the second shape's fill color comes from the string passed
        // to colorSaveAndMove.
        applyPaintOptions(4, 3, 1, 2);
        // The start point 100.93, 291.18 is also where the closing cubic of this shape ends, so
        // the outline returns to its origin.
        AppUtils.colorSaveAndMove("#000000", fill, canvas, shape, 100.93f, 291.18f);
        shape.cubicTo(125.69f, 299.73f, 152.19f, 304.06f, 179.69f, 304.06f);
        shape.lineTo(179.69f, 304.06f);
        shape.cubicTo(189.62f, 304.06f, 199.89f, 303.5f, 210.22f, 302.38f);
        shape.cubicTo(217.54f, 301.6f, 224.76f, 300.38f, 232.41f, 299.09f);
        shape.lineTo(234.12f, 298.8f);
        shape.lineTo(236.58f, 295.35f);
        shape.cubicTo(231.88f, 267.16f, 220.91f, 241.07f, 205.69f, 221.88f);
        shape.lineTo(202.76f, 220.8f);
        shape.cubicTo(201.88f, 220.97f, 200.99f, 221.15f, 200.22f, 221.29f);
        shape.cubicTo(184.15f, 224.34f, 168.05f, 224.59f, 152.65f, 222.03f);
        shape.cubicTo(103.84f, 213.89f, 64.09f, 188.15f, 34.51f, 145.52f);
        shape.cubicTo(30.46f, 139.67f, 26.96f, 133.53f, 24.07f, 128.28f);
        shape.lineTo(18.64f, 128.66f);
        shape.cubicTo(7.32f, 158.11f, 2.22f, 191.64f, 2.01f, 203.04f);
        shape.lineTo(2.48f, 204.7f);
        shape.cubicTo(6.33f, 210.77f, 16.01f, 225.83f, 22.68f, 234.67f);
        shape.cubicTo(42.67f, 261.15f, 69.0f, 280.17f, 100.93f, 291.18f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        // From here each shape repeats one cycle: reset paints with codes 4, 3, 1, 2, 0, start the
        // path with beginPath, append segments, transform, draw, then restore.
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 43.46f, 112.19f);
        shape.cubicTo(55.15f, 88.16f, 69.47f, 66.59f, 86.02f, 48.1f);
        shape.lineTo(81.95f, 43.73f);
        shape.cubicTo(64.95f, 56.81f, 49.9f, 72.79f, 37.22f, 91.21f);
        shape.cubicTo(36.0f, 92.97f, 33.89f, 96.44f, 32.33f, 99.05f);
        shape.lineTo(32.27f, 102.04f);
        shape.cubicTo(34.17f, 105.46f, 36.15f, 108.94f, 38.17f, 112.39f);
        shape.lineTo(43.46f, 112.19f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 128.48f, 163.8f);
        shape.cubicTo(125.53f, 170.55f, 123.01f, 177.42f, 120.33f, 184.69f);
        shape.lineTo(119.73f, 186.33f);
        shape.lineTo(121.5f, 190.18f);
        shape.cubicTo(141.11f, 197.45f, 161.58f, 201.29f, 180.69f, 201.29f);
        shape.cubicTo(187.55f, 201.29f, 194.26f, 200.8f, 200.62f, 199.84f);
        shape.lineTo(203.01f, 197.83f);
        shape.cubicTo(203.3f, 196.97f, 203.59f, 196.12f, 203.84f, 195.37f);
        shape.cubicTo(209.19f, 179.87f, 216.92f, 165.85f, 226.82f, 153.72f);
        shape.cubicTo(258.12f, 115.39f, 300.19f, 93.66f, 351.88f, 89.15f);
        shape.cubicTo(356.24f, 88.77f, 360.87f, 88.59f, 366.46f, 88.59f);
        shape.cubicTo(368.31f, 88.59f, 370.17f, 88.61f, 372.03f, 88.64f);
        shape.lineTo(374.4f, 83.74f);
        shape.cubicTo(354.46f, 59.29f, 327.88f, 38.22f, 318.08f, 32.38f);
        shape.lineTo(316.41f, 31.96f);
        shape.cubicTo(309.22f, 32.29f, 291.33f, 33.22f, 280.37f, 34.62f);
        shape.cubicTo(247.46f, 38.82f, 217.88f, 52.23f, 192.47f, 74.48f);
        shape.cubicTo(165.68f, 97.94f, 144.15f, 127.99f, 128.48f, 163.8f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 397.22f, 117.73f);
        shape.cubicTo(396.3f, 115.79f, 394.35f, 112.23f, 392.87f, 109.57f);
        shape.lineTo(390.3f, 108.03f);
        shape.cubicTo(386.41f, 107.96f, 382.35f, 107.94f, 378.39f, 107.97f);
        shape.lineTo(375.92f, 112.65f);
        shape.cubicTo(390.9f, 134.78f, 402.42f, 157.96f, 410.17f, 181.54f);
        shape.lineTo(413.03f, 180.88f);
        shape.lineTo(413.04f, 183.6f);
        shape.lineTo(413.04f, 180.88f);
        shape.lineTo(415.99f, 180.2f);
        shape.cubicTo(413.15f, 158.94f, 406.83f, 137.92f, 397.22f, 117.73f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 187.3f, 402.49f);
        shape.cubicTo(167.95f, 402.49f, 148.95f, 400.53f, 130.84f, 396.67f);
        shape.lineTo(129.06f, 402.37f);
        shape.cubicTo(148.87f, 410.64f, 170.22f, 415.78f, 192.52f, 417.65f);
        shape.cubicTo(194.64f, 417.83f, 198.71f, 417.94f, 201.75f, 418.0f);
        shape.lineTo(204.38f, 416.56f);
        shape.cubicTo(205.76f, 414.28f, 207.94f, 410.64f, 210.44f, 406.29f);
        shape.lineTo(207.64f, 401.8f);
        shape.cubicTo(200.79f, 402.25f, 193.95f, 402.49f, 187.3f, 402.49f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 351.18f, 111.58f);
        shape.lineTo(350.88f, 111.21f);
        shape.lineTo(348.15f, 110.1f);
        shape.cubicTo(338.42f, 111.36f, 318.3f, 115.27f, 292.86f, 127.25f);
        shape.lineTo(291.78f, 131.82f);
        shape.cubicTo(304.62f, 148.12f, 322.12f, 174.12f, 330.74f, 192.27f);
        shape.lineTo(330.78f, 192.37f);
        shape.cubicTo(354.3f, 237.64f, 362.15f, 283.04f, 354.12f, 327.31f);
        shape.cubicTo(352.18f, 337.97f, 349.34f, 348.42f, 345.66f, 358.37f);
        shape.lineTo(350.47f, 361.64f);
        shape.cubicTo(361.3f, 351.93f, 370.78f, 341.25f, 379.46f, 329.0f);
        shape.cubicTo(387.54f, 317.59f, 393.2f, 308.96f, 398.05f, 293.48f);
        shape.cubicTo(405.79f, 268.79f, 405.39f, 241.08f, 396.78f, 206.27f);
        shape.cubicTo(387.67f, 169.48f, 372.76f, 138.51f, 351.18f, 111.58f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 288.73f, 160.51f);
        shape.cubicTo(284.37f, 154.59f, 279.68f, 148.97f, 274.7f, 143.01f);
        shape.lineTo(273.6f, 141.68f);
        shape.lineTo(269.37f, 141.29f);
        shape.cubicTo(247.39f, 159.56f, 230.39f, 182.18f, 221.48f, 204.99f);
        shape.lineTo(222.02f, 208.06f);
        shape.cubicTo(222.62f, 208.74f, 223.21f, 209.42f, 223.73f, 210.01f);
        shape.cubicTo(234.49f, 222.39f, 242.77f, 236.09f, 248.33f, 250.73f);
        shape.cubicTo(265.9f, 296.99f, 263.69f, 344.3f, 241.77f, 391.33f);
        shape.cubicTo(238.76f, 397.78f, 235.21f, 403.89f, 232.14f, 409.03f);
        shape.lineTo(235.2f, 413.53f);
        shape.cubicTo(266.35f, 408.47f, 297.88f, 395.98f, 307.83f, 390.42f);
        shape.lineTo(309.03f, 389.17f);
        shape.cubicTo(312.33f, 382.79f, 320.47f, 366.84f, 324.74f, 356.63f);
        shape.cubicTo(337.54f, 326.02f, 340.7f, 293.7f, 334.13f, 260.57f);
        shape.cubicTo(327.19f, 225.64f, 311.92f, 191.97f, 288.73f, 160.51f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        AppUtils.beginPath(canvas, shape, 233.47f, 319.48f);
        shape.cubicTo(216.78f, 321.83f, 195.85f, 323.3f, 178.84f, 323.3f);
        shape.cubicTo(172.34f, 323.3f, 166.55f, 323.08f, 161.63f, 322.66f);
        shape.lineTo(161.52f, 322.65f);
        shape.cubicTo(110.56f, 320.16f, 67.38f, 304.06f, 33.19f, 274.81f);
        shape.cubicTo(24.97f, 267.78f, 17.38f, 260.05f, 10.64f, 251.86f);
        shape.lineTo(5.38f, 254.37f);
        shape.cubicTo(8.31f, 268.61f, 12.76f, 282.18f, 18.97f, 295.86f);
        shape.cubicTo(24.76f, 308.59f, 29.36f, 317.82f, 40.28f, 329.81f);
        shape.cubicTo(57.71f, 348.94f, 81.85f, 362.55f, 116.26f, 372.65f);
        shape.cubicTo(140.61f, 379.8f, 164.71f, 383.42f, 187.88f, 383.42f);
        shape.cubicTo(198.95f, 383.42f, 210.1f, 382.6f, 221.02f, 380.98f);
        shape.lineTo(221.48f, 380.91f);
        shape.lineTo(223.83f, 379.11f);
        shape.cubicTo(227.64f, 370.07f, 234.4f, 350.73f, 236.87f, 322.71f);
        shape.lineTo(233.47f, 319.48f);
        shape.transform(matrix);
        if (fasterPaint) {
            fill.setXfermode(xfermode);
            stroke.setXfermode(xfermode);
        }
        if (isSelected) {
            stroke.setColor(selectedColor);
            stroke.setStrokeWidth(selectedStrokeWidth);
        } else {
            canvas.drawPath(shape, fill);
        }
        canvas.drawPath(shape, stroke);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2);
        AppUtils.setColorAndRestore("#000000", fill, canvas);
        applyPaintOptions(4, 3, 1, 2);
        AppUtils.setColorAndSaveRestore("#000000", fill, canvas);
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.restore();
        // With no codes this leaves both shared paints reset and unstyled by options for whichever
        // drawer uses them next.
        applyPaintOptions();
        // The canvas stack is last-in first-out, so with the counts balanced this last restore
        // pops the save made before the centering translation, and the translation does not
        // outlive the call.
        canvas.restore();
    }


    /**
     * Same geometry and placement as drawIcon, drawn as an outline only.
     */
    @Override
    public void drawSelectedIcon(Canvas canvas, float width, float height, float dx, float dy, boolean fasterPaint) {
        // drawIcon reads this flag for every shape, so it must be set before the call; it is
        // cleared only if drawIcon returns normally, and a throw would leave it true.
        isSelected = true;
        drawIcon(canvas, width, height, dx, dy, fasterPaint);
        isSelected = false;
    }

}
