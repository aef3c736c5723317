/*
 * Draws one fixed vector icon, defined in a 512-by-512 coordinate space, onto an Android Canvas,
 * scaled uniformly to fit the requested box. drawIcon sets the shared scale and transform, then
 * draws five path shapes in turn. Each shape is built in the shared Path, mapped through the
 * shared Matrix, and painted with the shared fill and stroke Paints, which configurePaint resets
 * and re-initialises between shapes. drawSelectedIcon wraps drawIcon with the inherited isSelected
 * flag, so the same shapes are outlined in the selection colour instead of filled.
 */
package app.graphics.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.graphics.render.IconRenderer;
import app.image.util.AppUtils;

@SuppressWarnings({"RedundantCast", "deprecation"})
public class IconDrawer extends IconRenderer {
	// Static, so one Matrix, Path, pair of Paints and scale serve every instance and every call;
	// each drawIcon call overwrites them.
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	// Stays 0 until the first drawIcon call, so a configurePaint call with code 2 made before then
	// sets a miter limit of 0.
	public static float scale = 0.0f;

	// Each paint reset starts from a clean state, so nothing carries over from the previous shape.
	// The integer codes are then applied in the order given: 0 sets a black fill, 1 sets a miter
	// join, 2 sets a miter limit of 4 × scale, 3 sets a butt cap and 4 sets a fully transparent
	// stroke. Any other value is ignored, and a null element throws a NullPointerException when it
	// is unboxed to int.
	public static void configurePaint(Integer... properties) {
		// Paint.reset restores the defaults, which also drops any xfermode that an earlier masked
		// shape set on the fill paint.
		fillPaint.reset();
		AppUtils.resetPaints(strokePaint, fillPaint, true, true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		for (int property : properties) {
			switch(property) {
				case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
				case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
				case 2: strokePaint.setStrokeMiter(4 * scale); break;
				case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
				case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
			}
		}
	}

	@Override
	public void drawIcon(Canvas canvas, float width, float height, float x, float y, boolean isMasked) {
		// The smaller of the two ratios is used, so the 512-unit artwork keeps its aspect ratio
		// and fits both dimensions. For example, width 256 and height 1024 give ratios of 0.5 and
		// 2, so scale is 0.5 and the icon is drawn 256 units square.
		final float scaleX = width / 512, scaleY = height / 512;
		scale = scaleX < scaleY ? scaleX : scaleY;
		configurePaint();
		canvas.save();
		// Receives the scaled extent (512 × scale) for each axis together with the box size and
		// offset, so the placement follows the uniform scale rather than the raw width and height.
		AppUtils.translateCentered(height, 512 * scale, 2, y, 
		   canvas, AppUtils.centerOffset(width, 512 * scale, 2, x));
		// Cleared before applyScale fills it, so the scale from a previous call is not compounded
		// into this one.
		matrix.reset();
		AppUtils.applyScale(scale, 1.13f, matrix, canvas);
		// The stroke starts transparent, so in the unselected case only the fill shows; the join,
		// cap and miter settings matter only once a selection colour is applied.
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4 * scale);
		// These three extra save levels are unwound one by one by the restore that follows each
		// shape.
		canvas.save();
		canvas.save();
		canvas.save();
		//Color
		fillPaint.setColor(Color.parseColor("#000000"));
		path.reset();
		path.moveTo(44.15f, 227.68f);
		path.cubicTo(46.46f, 232.32f, 49.44f, 233.64f, 52.75f, 234.97f);
		path.cubicTo(56.06f, 236.29f, 61.02f, 236.96f, 67.31f, 236.96f);
		path.cubicTo(90.14f, 236.96f, 108.67f, 225.04f, 108.67f, 217.77f);
		path.cubicTo(108.67f, 217.11f, 108.67f, 216.77f, 108.34f, 216.11f);
		path.cubicTo(99.41f, 200.89f, 98.08f, 148.6f, 98.08f, 111.54f);
		path.cubicTo(98.08f, 78.12f, 102.06f, 18.22f, 103.38f, 11.92f);
		path.cubicTo(103.38f, 11.92f, 103.71f, 10.6f, 103.71f, 9.94f);
		path.cubicTo(103.71f, 0, 82.19f, 0, 82.19f, 0);
		path.cubicTo(61.35f, 0, 48.77f, 7.29f, 45.79f, 10.26f);
		path.cubicTo(44.14f, 11.91f, 43.8f, 13.23f, 43.8f, 14.56f);
		path.cubicTo(43.8f, 16.22f, 44.14f, 17.55f, 44.14f, 17.55f);
		path.cubicTo(46.13f, 29.46f, 47.12f, 47, 47.12f, 67.19f);
		path.cubicTo(47.12f, 106.23f, 42.48f, 182.02f, 42.48f, 215.44f);
		path.cubicTo(42.49f, 220.07f, 42.82f, 224.38f, 44.15f, 227.68f);
		// The coordinates above are in the 512-unit space; transforming the path here maps them
		// into canvas units through the matrix set up by applyScale.
		path.transform(matrix);
		// The inherited xfermode goes on both paints, so the fill and the stroke composite the
		// same way when masking.
		if (isMasked) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		// When selected, the fill is skipped and only the outline is drawn, using the selection
		// colour and width. Otherwise the shape is filled, and the stroke below uses the
		// transparent colour.
		if (isSelected) {
			strokePaint.setColor(selectedColor);
			strokePaint.setStrokeWidth(selectedStrokeWidth);
		} else canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		//end
		canvas.restore();
		//Color
		configurePaint(4, 3, 1, 2);
		AppUtils.colorSaveAndMove("#000000", fillPaint, canvas, path, 82.19f, 383.93f);
		path.cubicTo(83.36f, 391.18f, 83.82f, 398.9f, 83.82f, 406.16f);
		path.cubicTo(83.82f, 419.72f, 81.72f, 433.29f, 81.72f, 447.33f);
		path.cubicTo(81.72f, 448.73f, 82.65f, 452.7f, 94.11f, 452.7f);
		path.cubicTo(106.04f, 452.7f, 125.92f, 444.98f, 125.92f, 435.63f);
		path.cubicTo(125.92f, 427.68f, 125.45f, 419.72f, 125.45f, 408.96f);
		path.cubicTo(125.45f, 399.14f, 125.68f, 389.31f, 126.62f, 385.1f);
		path.cubicTo(134.34f, 352.59f, 165.22f, 300.2f, 176.67f, 284.76f);
		path.cubicTo(177.61f, 283.6f, 178.08f, 282.42f, 178.08f, 281.49f);
		path.cubicTo(178.08f, 277.05f, 168.26f, 276.58f, 164.52f, 276.58f);
		path.cubicTo(149.31f, 276.58f, 135.98f, 281.02f, 134.34f, 287.57f);
		path.cubicTo(130.6f, 301.6f, 115.4f, 341.83f, 109.31f, 341.83f);
		path.cubicTo(103.47f, 341.83f, 85.69f, 285.46f, 85.69f, 285.46f);
		path.cubicTo(84.06f, 280.32f, 81.25f, 278.91f, 73.06f, 278.91f);
		path.cubicTo(59.26f, 278.91f, 38.45f, 289.2f, 38.45f, 299.03f);
		path.cubicTo(38.45f, 300.67f, 38.91f, 302.3f, 40.08f, 303.71f);
		path.cubicTo(53.88f, 321.95f, 77.98f, 366.16f, 82.19f, 383.93f);
		path.transform(matrix);
		if (isMasked) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		if (isSelected) {
			strokePaint.setColor(selectedColor);
			strokePaint.setStrokeWidth(selectedStrokeWidth);
		} else canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		//end
		canvas.restore();
		//Color
		configurePaint(4, 3, 1, 2, 0);
		// From here on, code 0 in the preceding configurePaint call supplies the black fill, and
		// beginPath only starts the path at the given point.
		AppUtils.beginPath(canvas, path, 194.19f, 310.73F);
		path.cubicTo(181.56F, 322.18F, 167.76F, 341.36F, 167.76F, 377.38F);
		path.cubicTo(167.76F, 419.72F, 187.17F, 454.1F, 225.07F, 454.1F);
		path.cubicTo(268.81F, 454.1F, 293.13F, 418.32F, 293.13F, 360.78F);
		path.cubicTo(293.13F, 300.9F, 261.32F, 277.98F, 229.75F, 277.98F);
		path.cubicTo(199.81F, 277.98F, 182.04F, 294.35F, 182.04F, 299.04F);
		path.cubicTo(182.04F, 303.49F, 193.49F, 308.63F, 193.49F, 308.63F);
		path.cubicTo(195.83F, 309.56F, 194.19F, 310.73F, 194.19F, 310.73F);
		// Starts a second, separate contour inside the first, so this shape is one path with two
		// outlines.
		path.moveTo(230.68F, 314.23F);
		path.cubicTo(237.7F, 314.23F, 260.38F, 324.76F, 260.38F, 369.9F);
		path.cubicTo(260.38F, 390.95F, 253.6F, 421.59F, 230.91F, 421.59F);
		path.cubicTo(220.85F, 421.59F, 204.72F, 410.13F, 204.72F, 365.93F);
		path.cubicTo(204.72F, 337.85F, 217.58F, 314.23F, 230.68F, 314.23F);
		path.transform(matrix);
		if (isMasked) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		if (isSelected) {
			strokePaint.setColor(selectedColor);
			strokePaint.setStrokeWidth(selectedStrokeWidth);
		} else canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		//end
		canvas.restore();
		//Color
		configurePaint(4, 3, 1, 2, 0);
		AppUtils.beginPath(canvas, path, 377.06f, 290.38f);
		path.cubicTo(376.13f, 291.31f, 375.89f, 293.18f, 375.89f, 295.99f);
		path.cubicTo(375.89f, 306.05f, 379.87f, 328.73f, 379.87f, 370.13f);
		path.cubicTo(379.87f, 377.38f, 379.64f, 384.86f, 379.4f, 393.52f);
		path.cubicTo(379.4f, 393.52f, 379.63f, 420.18f, 361.62f, 420.18f);
		path.cubicTo(348.75f, 420.18f, 344.08f, 411.29f, 344.08f, 372.46f);
		path.cubicTo(344.08f, 339.48f, 348.06f, 288.02f, 348.06f, 288.02f);
		path.cubicTo(348.06f, 283.81f, 340.11f, 281.94f, 335.43f, 281.94f);
		path.cubicTo(318.59f, 281.94f, 306.89f, 288.02f, 304.55f, 290.36f);
		path.cubicTo(303.61f, 291.29f, 302.92f, 292.23f, 302.92f, 293.87f);
		path.cubicTo(302.92f, 299.95f, 303.85f, 305.8f, 303.85f, 334.32f);
		path.cubicTo(303.85f, 360.76f, 302.69f, 389.52f, 302.69f, 404.02f);
		path.cubicTo(302.69f, 416.89f, 306.2f, 452.91f, 356.49f, 452.91f);
		path.cubicTo(393.44f, 452.91f, 412.62f, 426.71f, 412.62f, 407.52f);
		path.cubicTo(412.62f, 402.38f, 411.21f, 397.7f, 411.21f, 372.67f);
		path.cubicTo(411.21f, 331.5f, 415.66f, 285.42f, 415.66f, 284.26f);
		path.cubicTo(415.66f, 280.05f, 408.17f, 279.58f, 408.17f, 279.58f);
		path.cubicTo(397.65f, 279.62f, 384.08f, 283.36f, 377.06f, 290.38f);
		path.transform(matrix);
		if (isMasked) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		if (isSelected) {
			strokePaint.setColor(selectedColor);
			strokePaint.setStrokeWidth(selectedStrokeWidth);
		} else canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		//end
		canvas.restore();
		//Color
		configurePaint(4, 3, 1, 2, 0);
		AppUtils.beginPath(canvas, path, 272.89f, 34.65f);
		path.lineTo(272.43f, 34.65f);
		// Negative values appear only in control points, which bend the curve; the curve's start
		// and end points stay at or above zero.
		path.cubicTo(272.43f, 34.65f, 209.47f, -30.35f, 154.53f, 20.01f);
		path.cubicTo(99.58f, 70.38f, 147.66f, 188.41f, 272.43f, 238.78f);
		path.lineTo(274.43f, 239.31f);
		path.cubicTo(399.21f, 188.94f, 445.74f,70.38f, 390.8f, 20.01f);
		path.cubicTo(335.85f, -30.35f, 272.89f, 34.65f, 272.89f, 34.65f);
		path.transform(matrix);
		if (isMasked) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		if (isSelected) {
			strokePaint.setColor(selectedColor);
			strokePaint.setStrokeWidth(selectedStrokeWidth);
		} else canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		//end
		canvas.restore();
		// This restore and the calls after it draw nothing further. They only unwind save levels
		// and re-initialise the shared paints.
		configurePaint(4, 3, 1, 2, 0);
		//end
		canvas.restore();
		configurePaint(4, 3, 1, 2);
		AppUtils.setColorAndRestore("#000000", fillPaint, canvas);
		configurePaint(4, 3, 1, 2);
		AppUtils.setColorAndSaveRestore("#000000", fillPaint, canvas);
		configurePaint(4, 3, 1, 2, 0);
		// empty groups
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaint(4, 3, 1, 2, 0);
		canvas.restore();
		// Leaves the shared paints reset, with only the fill and stroke styles set, for the next
		// caller.
		configurePaint();
		//end
		canvas.restore();
	}

	// Draws the same shapes as drawIcon, but with the flag raised so every shape is outlined in
	// the selection colour and width instead of filled. The flag is lowered straight afterwards,
	// so later plain drawIcon calls fill again.
	@Override
	public void drawSelectedIcon(Canvas canvas, float width, float height, float x, float y, boolean isMasked) {
		isSelected = true;
		this.drawIcon(canvas, width, height, x, y, isMasked);
		isSelected = false;
	}
}
