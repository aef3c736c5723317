/*
 * Builds a shape layer from a chain of 71 open regions, each one adding a rectangle that spans the
 * whole canvas from (0,0) to (width,height). The constructor first empties shapes and builds a
 * seed region from one rectangle. It then repeats one step 70 times: pass shapes and the latest
 * region to AppUtils.extend, append another full-canvas rectangle to the list that call returns,
 * wrap that list in a new open Region, and hand its rings to AppUtils.assignCell with 0 and a cell
 * number. Cell numbers 0 through 69 each appear exactly once, the first twelve in a shuffled order
 * and the rest ascending. Each extend call takes the region built just before it, so reordering
 * the steps changes what every later call sees; the last region reaches shapes through an explicit
 * add at the end.
 */
package app.ui.grid;

import android.graphics.PointF;

import java.util.ArrayList;

import app.ads.drawing.shape.Region;
import app.ads.drawing.shape.ShapeLayer;
import app.image.util.AppUtils;

/**
 * Subclass of ShapeLayer whose whole setup happens in its constructor; it declares no fields or
 * methods of its own and works only through the inherited shapes list.
 */
public class RectGridLayer extends ShapeLayer {
	/**
	 * width and height are ints multiplied by float factors, so each corner becomes a float; for
	 * example width 1080 and height 1920 give the corners (0,0), (0,1920), (1080,1920) and
	 * (1080,0). Ints above 16,777,216 are not all exactly representable as floats. Sizes are not
	 * checked: zero width and height collapse every rectangle to a point at the origin, and
	 * negative sizes flip it.
	 */
	public RectGridLayer(int width, int height) {
		super();
		// shapes is set to a new empty list before anything reads it, so the first extend call
		// always starts from an empty list whatever super() may have left in the field.
		shapes = new ArrayList<>();

		{
			// Each step registers the previous region in shapes and starts a fresh ring list for the next one.
			ArrayList<PointF[]> rings = new ArrayList<>();
			// Corners run top-left, bottom-left, bottom-right, top-right in Android's y-down
			// screen coordinates; every later rectangle uses the same order and extent, and the
			// factor written .0f here equals the 0f used in the later copies.
			rings.add(new PointF[]{new PointF(width * .0f, height * .0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * .0f)});
			// Seed of the chain: this region holds only the single rectangle above and, unlike
			// each of the 70 regions built after it, never goes through assignCell.
			Region fieldRegion = new Region(rings);
			// closed is set to false on every region right after it is built, so none of the 71
			// regions keeps whatever default Region gives that flag.
			fieldRegion.closed = false;
			// After each assignment finalPrevRegion refers to the same object as fieldRegion; the
			// first extend call reads it, the later ones read fieldRegion, which at those points
			// is the same reference.
			Region finalPrevRegion = fieldRegion;

			// extend receives the shared shapes list and the region just finished, and its
			// returned list becomes the ring list of the next region; the following add writes
			// into that returned list, so it has to be mutable.
			rings = AppUtils.extend(shapes, finalPrevRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			// Second region of the chain: its rings are the list from extend plus the rectangle
			// appended just above.
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// assignCell gets 0, a cell number and this region's own rings list object. For cells
			// 0 to 11 the order across the first twelve steps is 3, 7, 2, 4, 6, 10, 9, 0, 8, 1, 5,
			// 11.
			AppUtils.assignCell(0, 3, finalPrevRegion.rings);

			// From here on each step passes fieldRegion, the region finished in the step before,
			// so every region's rings start from extend applied to its direct predecessor.
			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Second step of the chain, cell 7; the cell number does not follow the step position
			// for the first twelve steps.
			AppUtils.assignCell(0, 7, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 2, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 4, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 6, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			// The appended rectangle is identical in every step because width and height never
			// change, and nothing here offsets or scales it per cell; any difference between
			// regions comes from the list extend returns or from what assignCell does with the
			// rings.
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Sixth step gets cell 10, the highest number handed out among the shuffled first
			// twelve steps.
			AppUtils.assignCell(0, 10, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 9, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Cell 0 goes to the region built in the eighth step, not the first, so for cells 0 to
			// 11 a region's place in the chain cannot be read from its cell number.
			AppUtils.assignCell(0, 0, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 8, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Tenth step, cell 1; with this call every cell from 0 to 10 except 11 has now been
			// assigned once.
			AppUtils.assignCell(0, 1, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 5, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Twelfth step, cell 11; this closes the shuffled group, so cells 0 to 11 have each
			// been given out exactly once at this point.
			AppUtils.assignCell(0, 11, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// From here on the nth of the 70 steps assigns cell n minus 1; this thirteenth step
			// assigns 12, and the seventieth assigns 69.
			AppUtils.assignCell(0, 12, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 13, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 14, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 15, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 16, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 17, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 18, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 19, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 20, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Twenty-second step, cell 21, following the rule that step n assigns n minus 1.
			AppUtils.assignCell(0, 21, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 22, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 23, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 24, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 25, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 26, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 27, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 28, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 29, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 30, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 31, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 32, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 33, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Thirty-fifth step, cell 34; after this call 35 cells are assigned and 35 remain.
			AppUtils.assignCell(0, 34, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 35, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 36, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 37, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 38, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 39, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 40, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 41, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 42, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 43, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 44, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 45, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Forty-seventh step, cell 46; inserting or removing a step anywhere above would shift
			// which region each later cell number lands on.
			AppUtils.assignCell(0, 46, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 47, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 48, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 49, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 50, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 51, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 52, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 53, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 54, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 55, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 56, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 57, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 58, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Sixtieth step, cell 59; ten steps remain, ending with cell 69.
			AppUtils.assignCell(0, 59, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 60, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 61, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 62, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 63, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 64, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 65, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 66, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 67, finalPrevRegion.rings);

			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			AppUtils.assignCell(0, 68, finalPrevRegion.rings);

			// Last extend call: it receives the region holding cell 68, and the list it returns
			// becomes the rings of the chain's final region.
			rings = AppUtils.extend(shapes, fieldRegion);
			rings.add(new PointF[]{new PointF(width * .0f, height * 0f), new PointF(width * .0f, height * 1f),
					new PointF(width * 1f, height * 1f), new PointF(width * 1f, height * 0f)});
			fieldRegion = new Region(rings);
			fieldRegion.closed = false;
			finalPrevRegion = fieldRegion;
			// Final assignCell, cell 69; after it every number from 0 to 69 has been passed
			// exactly once, always with 0 as the first argument.
			AppUtils.assignCell(0, 69, finalPrevRegion.rings);

			// The only explicit shapes.add in the constructor; the region from the last step, the
			// one with cell 69, is never passed to extend, and it reaches shapes here.
			shapes.add(finalPrevRegion);
		}
	}
}
