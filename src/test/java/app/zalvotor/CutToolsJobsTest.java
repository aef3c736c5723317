/*
 * Robolectric tests that drive each cut-out and reshape tool of the editor through real taps,
 * finger strokes and seek-bar drags, then check the editor's undo list and the pixels of its
 * current bitmap. openTool resets ButterKnife's debounce flag and opens a Tools card entry. stroke
 * maps bitmap coordinates into view coordinates before it dispatches touches. click and slide run
 * the main looper after each gesture, so posted work finishes before the next check. Tools that
 * run as separate activities are started from the intent the editor recorded, and their result
 * goes back through the shadow's receiveResult. The asserts expect the photo to be red on its left
 * half and blue on its right.
 */
package app.zalvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppDriver;
import app.motion.ui.MotionFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;
import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.perspective.PerspectiveFragment;
import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;
import com.solvalor.newpiceditorrepo.ui.zalvotor.ZalvoTorFragment;

/** The cut-out and reshape tools of the editor's Tools card, each from the editor to its history. */
@RunWith(RobolectricTestRunner.class)
public class CutToolsJobsTest {

    /** Opens the editor on the 800x600 photo and taps the Tools card entry at position. */
    static EditActivity openTool(int position) throws Exception {
        // ButterKnife's static debouncing flag stays down when a test ends before the looper ran its reset
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // getDeclaredField also reaches a non-public field, and setAccessible makes it writable;
        // the null receiver works because the field is static, so setting it true before each tool
        // opens lets that tool's first tap through.
        debounce.setAccessible(true);
        debounce.set(null, true);
        EditActivity editor = AppDriver.openEditor(101);
        tapTool(editor, position);
        return editor;
    }

    /** Opens the editor's Tools card from its main menu and taps the entry at position. */
    static void tapTool(EditActivity editor, int position) {
        // The card must be shown from the main menu before clickItem can pick an entry; positions
        // are adapter indices, e.g. 1 opens the free crop trace screen, 2 dispersion, 3 clone, 4
        // stretch, 5 motion and 9 perspective.
        AppDriver.tapMenu(editor, R.string.tools);
        AppDriver.clickItem(editor.toolsRecycler, position);
    }

    /** A tap; then the main looper runs, which also lets ButterKnife's click debouncing take taps again. */
    static void click(View view) {
        // performClick calls the click listener directly without any touch events, so the view's
        // touch handling is not exercised here.
        view.performClick();
        AppDriver.idle();
    }

    /** A finger stroke through the bitmap points, mapped to the view by matrix. */
    static void stroke(View view, Matrix matrix, float... bitmapPoints) {
        // mapPoints rewrites its array in place, so the copy keeps the caller's varargs unchanged.
        float[] pts = bitmapPoints.clone();
        matrix.mapPoints(pts);
        // Every event shares one downTime t, and each eventTime is t plus the array index, so
        // times rise point by point.
        long t = SystemClock.uptimeMillis();
        // The points are (x, y) pairs, so i steps by 2; bitmapPoints must hold at least one pair
        // and an even count of values.
        for (int i = 0; i < pts.length; i += 2) {
            // The first pair is the DOWN and every later pair a MOVE; a single pair such as (200,
            // 300) gives only DOWN then UP, a tap on that spot.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Going through dispatchTouchEvent runs the view's own touch listener and
            // onTouchEvent, as a real finger would.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, pts[i], pts[i + 1], 0));
        }
        // The UP lands on the last pair; its time t + pts.length is past every MOVE, whose largest
        // offset is pts.length - 2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + pts.length, MotionEvent.ACTION_UP, pts[pts.length - 2], pts[pts.length - 1], 0));
        // Idling lets whatever the view posted during the stroke run before the caller's asserts.
        AppDriver.idle();
    }

    /**
     * Counts pixels passing test in columns x0 inclusive to x1 exclusive, sampling every fourth
     * row from y = 0; a 600-high bitmap gives 150 samples per column, and x0 >= x1 gives 0.
     */
    static int count(Bitmap bitmap, int x0, int x1, java.util.function.IntPredicate test) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                if (test.test(bitmap.getPixel(x, y))) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * A pixel counts as reddish when it is not fully transparent and red beats blue by more than
     * 40, so blended edges pass too: (255, 0, 200) passes since 255 > 240, while pure blue and
     * transparent pixels fail.
     */
    static boolean reddish(int c) {
        return Color.alpha(c) > 0 && Color.red(c) > Color.blue(c) + 40;
    }

    @Test
    public void freeCropCutsTheTracedShapeIntoTheHistory() throws Exception {
        EditActivity editor = openTool(1);
        ZalvoTorFragment cut = (ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment");
        // The trace view is attached after the tool opens, so the test waits; a stroke before that
        // would reach a view outside the hierarchy.
        AppDriver.waitUntil(() -> cut.drawView.getParent() != null);
        // A closed rectangle from (300, 100) to (500, 400) in bitmap coordinates: 200 by 300
        // pixels straddling the red and blue halves.
        stroke(cut.drawView, cut.drawView.drawMatrix, 300, 100, 500, 100, 500, 400, 300, 400);
        // Next turns the trace into the crop view that the size and hardness sliders and the
        // eraser stroke below work on.
        click(cut.btnNext);
        slide(cut.seekBarSize, 25);
        slide(cut.seekBarHardness, 100);
        // erase a stripe down the middle of the cut-out, then keep it
        stroke(cut.cropView, cut.cropView.matrix, 400, 150, 400, 250, 400, 350);
        click(cut.btnDone);

        // The history holds the opened photo plus this one cut, hence 2.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // The outline's bounds may be off by a pixel or two, so each side is checked within 2 px
        // of 200 by 300.
        assertTrue(Math.abs(result.getWidth() - 200) <= 2 && Math.abs(result.getHeight() - 300) <= 2);
        // Result x 20 is photo x 320 in the red half and x 180 is photo x 480 in the blue half.
        assertEquals(Color.RED, result.getPixel(20, 150));
        assertEquals(Color.BLUE, result.getPixel(180, 150));
        assertEquals(0, Color.alpha(result.getPixel(100, 150)));
        // (90, 5) is photo (390, 105), above the erased stripe, which runs from y = 150 to 350, so
        // it keeps its red.
        assertEquals(Color.RED, result.getPixel(90, 5));
    }

    /** On the dispersion tool's trace screen: the trace drawn, then Next; returns the dispersion screen. */
    static ImageEditFragment traceForDispersion(EditActivity editor, float... trace) {
        // The dispersion entry reuses the free crop's trace fragment under the same tag; only Next
        // leads somewhere else.
        ZalvoTorFragment cut = (ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment");
        AppDriver.waitUntil(() -> cut.drawView.getParent() != null);
        stroke(cut.drawView, cut.drawView.drawMatrix, trace);
        click(cut.btnNext);
        // The dispersion screen is looked up by its tag, which gives null if Next added no
        // fragment; callers check it.
        return (ImageEditFragment) editor.getSupportFragmentManager().findFragmentByTag("fragmentDispersion");
    }

    @Test
    public void dispersionScattersTheCutOutIntoTheHistory() throws Exception {
        EditActivity editor = openTool(2);
        // The trace spans x 250 to 450, so the cut-out holds red and blue.
        ImageEditFragment dispersion = traceForDispersion(editor, 250, 100, 450, 100, 450, 400, 250, 400);
        assertNotNull(dispersion);
        click(dispersion.applyButton);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // Unlike free crop, dispersion keeps the full photo size.
        assertEquals(800, result.getWidth());
        // red tiles flew right, onto the blue half
        assertTrue(count(result, 400, 800, CutToolsJobsTest::reddish) > 0);
    }

    /** A trace thinner than one tile still makes one row of tiles. */
    @Test
    public void dispersionOfAThinStripMakesOneRowOfTiles() throws Exception {
        EditActivity editor = openTool(2);
        // The trace is only 5 px tall, from y = 100 to 105.
        ImageEditFragment dispersion = traceForDispersion(editor, 250, 100, 450, 100, 450, 105, 250, 105);
        assertTrue(dispersion.editorView.tiles.size() > 0);
    }

    @Test
    public void cloneStampsTheSourceOntoTheBrushedSpot() throws Exception {
        EditActivity editor = openTool(3);
        // The clone tool runs as its own activity; the shadow records the launch instead of
        // starting it, so the test starts it from the recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // Pins the request the editor made; receiveResult below matches the result to it through
        // the same intent.
        assertEquals(21, asked.requestCode);
        CloneImageActivity clone = AppDriver.start(asked.intent);
        Matrix m = clone.eraserView.matrix;
        // A tap at (200, 300) in the red half, then menu item 1; brushing at x = 600 afterwards is
        // what turns the blue spot red in the asserts below.
        stroke(clone.eraserView, m, 200, 300);
        clone.adapterMenu.listener.onItemSelected(1);
        stroke(clone.eraserView, m, 600, 250, 600, 300, 600, 350);
        click(clone.btnApply);
        // The activity finishes only after its apply work runs, so the test waits for isFinishing
        // before collecting the result.
        AppDriver.waitUntilTimed(clone::isFinishing);
        // Hands the clone screen's result code and data to the editor as if the system delivered
        // them.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(clone).getResultCode(), shadowOf(clone).getResultIntent());

        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(600, 300));
        // x = 700 lies outside the brushed column at 600, so it stays blue.
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(700, 300));
    }

    @Test
    public void stretchScreenOpensOnThePictureAndReturnsItToTheHistory() throws Exception {
        EditActivity editor = openTool(4);
        // The stretch launch comes later than the tap, so the test waits until a launch is
        // recorded before taking it.
        AppDriver.waitUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(999, asked.requestCode);
        StretchActivity stretch = AppDriver.start(asked.intent);
        assertEquals(800, stretch.bitmap.getWidth());
        // Saving with no drag keeps size and colors yet still adds a history step, as the asserts
        // below show.
        click(stretch.saveButton);
        AppDriver.waitUntil(stretch::isFinishing);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(stretch).getResultCode(), shadowOf(stretch).getResultIntent());

        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(800, editor.currentBitmap.getWidth());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(100, 300));
    }

    @Test
    public void motionEchoesTheCutOutAfterTheCutScreenRoundTrip() throws Exception {
        EditActivity editor = openTool(5);
        MotionFragment motion = (MotionFragment) editor.getSupportFragmentManager().findFragmentByTag("motionFragment");
        // A closed outline from (300, 200) to (380, 400) in the red half; closing it sets
        // isCropped.
        stroke(motion.drawView, motion.drawView.drawMatrix, 300, 200, 380, 200, 380, 400, 300, 400);
        assertTrue(motion.drawView.isCropped);
        // drag the subject 200 px to the right
        stroke(motion.drawView, motion.drawView.drawMatrix, 340, 300, 440, 300, 540, 300);
        click(motion.rootView.findViewById(R.id.btnEraser));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // A request started from a fragment carries the fragment's index in the upper 16 bits, so
        // only the low 16 bits are compared.
        assertEquals(2312, asked.requestCode & 0xffff);
        CutActivity cutScreen = AppDriver.start(asked.intent);
        // erase the top of the cut-out
        stroke(cutScreen.eraserView, CutActivity.transformMatrix, 0, 10, 40, 10, 80, 10);
        click(cutScreen.saveButton);
        AppDriver.waitUntil(cutScreen::isFinishing);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(cutScreen).getResultCode(), shadowOf(cutScreen).getResultIntent());
        // After receiveResult the motion view holds the edited cut-out, so the erased spot (40,
        // 10) reads as transparent.
        assertEquals(0, Color.alpha(motion.drawView.croppedBitmap.getPixel(40, 10)));
        click(motion.rootView.findViewById(R.id.button_apply_action));

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(800, result.getWidth());
        // Photo columns from 420 on are blue, so reddish samples there come from the moved copies.
        assertTrue(count(result, 420, 800, CutToolsJobsTest::reddish) > 0);
    }

    @Test
    public void perspectiveTiltsThePictureIntoTheHistory() throws Exception {
        EditActivity editor = openTool(9);
        PerspectiveFragment perspective = (PerspectiveFragment) editor.getSupportFragmentManager().findFragmentByTag("perspectiveFragment");
        // turn the wheel forward by 80 px
        stroke(perspective.horizontalProgressWheelView, new Matrix(), 200, 10, 160, 10, 120, 10);
        click(perspective.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(800, result.getWidth());
        // the left edge shrank: its top corner is empty, the right edge stays whole
        assertEquals(0, Color.alpha(result.getPixel(5, 5)));
        // The right edge keeps its full height, so its top corner (795, 5) is still blue.
        assertEquals(Color.BLUE, result.getPixel(795, 5));
        assertEquals(Color.RED, result.getPixel(10, 300));
    }

    /** Drags the seek bar's thumb to progress, as a finger does. */
    static void slide(android.widget.SeekBar bar, int progress) {
        // Maps progress onto the track between the paddings: paddingLeft + trackWidth * progress /
        // max; e.g. width 500, paddings 20, max 100, progress 25 gives 20 + 460 * 0.25 = 135.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same x jump the thumb there; y = 5 only has to land inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, x, 5, 0));
        AppDriver.idle();
    }

    @Test
    public void freeCropNeedsATraceAndItsEraserUndoesRedoesAndRedraws() throws Exception {
        EditActivity editor = openTool(1);
        ZalvoTorFragment cut = (ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment");
        AppDriver.waitUntil(() -> cut.drawView.getParent() != null);
        click(cut.btnNext);
        // Next without a trace only shows this toast, and no crop view is made.
        assertEquals("Draw on the image to crop", ShadowToast.getTextOfLatestToast());
        assertNull(cut.cropView);
        stroke(cut.drawView, cut.drawView.drawMatrix, 300, 100, 500, 100, 500, 400, 300, 400);
        click(cut.btnNext);
        slide(cut.seekBarSize, 25);
        slide(cut.seekBarHardness, 100);
        // Erases from x 350 to 450 along y = 250, crossing the red and blue halves.
        stroke(cut.cropView, cut.cropView.matrix, 350, 250, 450, 250);
        assertEquals(0, Color.alpha(cut.cropView.getCropBitmap().getPixel(400, 250)));
        click(cut.btnUndo);
        // x = 380 is in the red half, so undo brings back red there.
        assertEquals(Color.RED, cut.cropView.getCropBitmap().getPixel(380, 250));
        click(cut.btnRedo);
        assertEquals(0, Color.alpha(cut.cropView.getCropBitmap().getPixel(380, 250)));
        // redraw paints the cut-out's own pixels back where the finger goes
        click(cut.btnRedraw);
        // Redraw touches only the column at x = 380, so x = 430, erased earlier, stays
        // transparent.
        stroke(cut.cropView, cut.cropView.matrix, 380, 240, 380, 260);
        assertEquals(Color.RED, cut.cropView.getCropBitmap().getPixel(380, 250));
        assertEquals(0, Color.alpha(cut.cropView.getCropBitmap().getPixel(430, 250)));
        // Nothing was applied, so the history still holds only the opened photo.
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void freeCropBackAndClearLetANewTraceAndSlidersSetTheBrush() throws Exception {
        EditActivity editor = openTool(1);
        ZalvoTorFragment cut = (ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment");
        AppDriver.waitUntil(() -> cut.drawView.getParent() != null);
        stroke(cut.drawView, cut.drawView.drawMatrix, 300, 100, 500, 100, 500, 400, 300, 400);
        click(cut.btnNext);
        slide(cut.seekBarSize, 60);
        assertEquals(60, cut.cropView.strokeWidth);
        // The size also lands in the "setting_eraser" preferences under "size".
        assertEquals(60, editor.getSharedPreferences("setting_eraser", 0).getInt("size", 0));
        slide(cut.seekBarHardness, 30);
        assertEquals(30, cut.cropView.blurRadius);
        // A return of -1 means the size and hardness preview is no longer a child of the root once
        // the finger lifts.
        assertEquals(-1, cut.rootImage.indexOfChild(cut.previewSizeAndHardness));
        click(cut.btnBack);
        // Back returns to the trace screen and Clear drops the old outline, so the new 100 by 100
        // trace from (100, 100) to (200, 200) is the one cut.
        click(cut.btnClear);
        stroke(cut.drawView, cut.drawView.drawMatrix, 100, 100, 200, 100, 200, 200, 100, 200);
        click(cut.btnNext);
        click(cut.btnDone);
        Bitmap result = editor.currentBitmap;
        assertTrue(Math.abs(result.getWidth() - 100) <= 2 && Math.abs(result.getHeight() - 100) <= 2);
        // Result (50, 50) is photo (150, 150), in the red half.
        assertEquals(Color.RED, result.getPixel(50, 50));
    }

    @Test
    public void dispersionSlidersSteerTheTilesAndCancelLeavesTheHistory() throws Exception {
        // a cancelled free crop first: dispersion must still open in its own mode
        EditActivity editor = openTool(1);
        // Cancelling the crop leaves the trace fragment in place, which tapTool then reuses for
        // dispersion.
        click(((ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment")).btnCancelCrop);
        tapTool(editor, 2);
        ImageEditFragment dispersion = traceForDispersion(editor, 250, 100, 450, 100, 450, 400, 250, 400);
        int tiles = dispersion.editorView.tiles.size();
        click(dispersion.sizeButton);
        slide(dispersion.seekBar, 60);
        // A larger tile size yields fewer tiles over the same cut-out.
        assertTrue(dispersion.editorView.tiles.size() < tiles);
        click(dispersion.directionButton);
        // The direction tool reuses the one seek bar with a 0 to 360 range, and the slide to 180
        // sets the view's direction.
        assertEquals(360, dispersion.seekBar.getMax());
        slide(dispersion.seekBar, 180);
        assertEquals(180, dispersion.editorView.direction);
        // the stretch value comes back when its tool is picked again
        click(dispersion.stretchButton);
        // translateValue holds the stretch setting while other tools own the seek bar, and is put
        // back when Stretch is picked again.
        assertEquals(dispersion.translateValue, dispersion.seekBar.getProgress());
        click(dispersion.rootView.findViewById(R.id.button_cancel_action));
        // Cancel removes the dispersion screen and leaves the trace screen with Next showing.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragmentDispersion"));
        ZalvoTorFragment cut = (ZalvoTorFragment) editor.getSupportFragmentManager().findFragmentByTag("zalvoTorFragment");
        assertEquals(View.VISIBLE, cut.btnNext.getVisibility());
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void motionAsksForAnOutlineKeepsOneCopyAndCancelsWithoutOne() throws Exception {
        EditActivity editor = openTool(5);
        MotionFragment motion = (MotionFragment) editor.getSupportFragmentManager().findFragmentByTag("motionFragment");
        click(motion.rootView.findViewById(R.id.btnEraser));
        // Eraser with no outline only toasts, and the check below confirms the cut screen did not
        // start.
        assertEquals(editor.getString(R.string.toast_draw), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertTrue(next == null || !next.intent.getComponent().getClassName().equals(CutActivity.class.getName()));
        // the copy count never drops below 1
        stroke(motion.drawView, motion.drawView.drawMatrix, 300, 200, 380, 200, 380, 400, 300, 400);
        // Dragging the copies slider to 0 still shows and uses one copy.
        slide(motion.seekBar, 0);
        assertEquals("1", motion.countText.getText().toString());
        assertEquals(1, motion.drawView.imageCount);
        // reset drops the outline, and apply without one cancels the tool
        click(motion.rootView.findViewById(R.id.btnReset));
        // Reset clears the outline, and apply with no outline closes the tool without adding a
        // history step.
        assertTrue(!motion.drawView.isCropped);
        click(motion.rootView.findViewById(R.id.button_apply_action));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("motionFragment"));
        assertEquals(1, editor.undoBitmaps.size());
        // the back key asks before it drops an open motion screen
        tapTool(editor, 5);
        editor.onBackPressed();
        // Confirming the back dialog closes the motion screen and the history stays at one entry.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("motionFragment"));
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void cutScreenUndoRedoRedrawShapeTheCutOutAndACancelKeepsThePicture() throws Exception {
        // an edit first (perspective, untouched), so the editor's picture is its "temp" file
        EditActivity editor = openTool(9);
        click(((PerspectiveFragment) editor.getSupportFragmentManager().findFragmentByTag("perspectiveFragment")).buttonDone);
        // After Done the editor's picture path ends in "temp", which the wait detects before going
        // on.
        AppDriver.waitUntil(() -> editor.imagePath.endsWith("temp"));
        tapTool(editor, 5);
        MotionFragment motion = (MotionFragment) editor.getSupportFragmentManager().findFragmentByTag("motionFragment");
        stroke(motion.drawView, motion.drawView.drawMatrix, 300, 200, 380, 200, 380, 400, 300, 400);
        click(motion.rootView.findViewById(R.id.btnEraser));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        CutActivity cutScreen = AppDriver.start(asked.intent);
        Matrix m = CutActivity.transformMatrix;
        // Two strokes, at y = 10 and y = 100, each a separate undo step.
        stroke(cutScreen.eraserView, m, 0, 10, 80, 10);
        stroke(cutScreen.eraserView, m, 0, 100, 80, 100);
        click(cutScreen.undoButton);
        // Undo restores only the latest stroke, so y = 100 is red again.
        assertEquals(Color.RED, cutScreen.eraserView.getCropBitmap().getPixel(40, 100));
        click(cutScreen.redoButton);
        // Redo then undo again leaves the y = 100 stroke undone.
        click(cutScreen.undoButton);
        // redraw brings part of the first erased stripe back
        click(cutScreen.findViewById(R.id.btnRedraw));
        // Redraw along x = 20 near y = 10 restores only that column; (60, 10) stays nearly
        // transparent with alpha under 40.
        stroke(cutScreen.eraserView, m, 20, 10, 20, 12);
        click(cutScreen.saveButton);
        AppDriver.waitUntil(cutScreen::isFinishing);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(cutScreen).getResultCode(), shadowOf(cutScreen).getResultIntent());
        Bitmap back = motion.drawView.croppedBitmap;
        assertEquals(Color.RED, back.getPixel(20, 10));
        assertTrue(Color.alpha(back.getPixel(60, 10)) < 40);
        assertEquals(Color.RED, back.getPixel(40, 100));
        // cancelled motion: the next tool opens on the editor's picture, not on the cut-out
        click(motion.rootView.findViewById(R.id.button_cancel_action));
        // Waits until the file at imagePath decodes as the 800-wide picture, which shows the
        // cut-out was not written there.
        AppDriver.waitUntil(() -> {
            Bitmap written = android.graphics.BitmapFactory.decodeFile(editor.imagePath);
            return written != null && written.getWidth() == 800;
        });
        tapTool(editor, 3);
        CloneImageActivity clone = AppDriver.start(shadowOf(editor).getNextStartedActivityForResult().intent);
        // The clone screen opens on the full 800-wide picture, not on the 80-wide cut-out.
        assertEquals(800, clone.originBitmap.getWidth());
    }

    @Test
    public void cloneUndoEraserAndClearAndACancelLeaveTheHistory() throws Exception {
        EditActivity editor = openTool(3);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        CloneImageActivity clone = AppDriver.start(asked.intent);
        Matrix m = clone.eraserView.matrix;
        stroke(clone.eraserView, m, 200, 300);
        clone.adapterMenu.listener.onItemSelected(1);
        stroke(clone.eraserView, m, 600, 250, 600, 350);
        // The tap at (200, 300), item 1 and the brush at x = 600 turn that spot reddish.
        assertTrue(reddish(clone.eraserView.getResultBitmap().getPixel(600, 300)));
        click(clone.btnUndo);
        assertEquals(Color.BLUE, clone.eraserView.getResultBitmap().getPixel(600, 300));
        // The same brush again, then item 2 and a short stroke from y 280 to 290, which takes the
        // stamp off there while (600, 340) keeps it.
        stroke(clone.eraserView, m, 600, 250, 600, 350);
        clone.adapterMenu.listener.onItemSelected(2);
        stroke(clone.eraserView, m, 600, 280, 600, 290);
        assertTrue(!reddish(clone.eraserView.getResultBitmap().getPixel(600, 285)));
        assertTrue(reddish(clone.eraserView.getResultBitmap().getPixel(600, 340)));
        clone.adapterMenu.listener.onItemSelected(3);
        // Item 3 clears the brushed stamp back to blue and leaves a single history entry.
        assertEquals(Color.BLUE, clone.eraserView.getResultBitmap().getPixel(600, 340));
        assertEquals(1, clone.eraserView.bitmapHistory.size());
        click(clone.btnCancel);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(clone).getResultCode(), shadowOf(clone).getResultIntent());
        // Cancel returns RESULT_CANCELED, and the editor keeps both its history and its screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clone).getResultCode());
        assertEquals(1, editor.undoBitmaps.size());
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void stretchDiscardKeepsTheEditorButClosesADirectLaunch() throws Exception {
        for (boolean direct : new boolean[]{false, true}) {
            // Each pass opens a new editor: one through the Tools card, one with openEditor(207),
            // which the direct flag names.
            EditActivity editor = direct ? AppDriver.openEditor(207) : openTool(4);
            AppDriver.waitUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
            StretchActivity stretch = AppDriver.start(asked.intent);
            click(stretch.findViewById(R.id.button_cancel_action));
            // Discarding asks first; the positive button confirms it and the stretch screen
            // finishes.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            assertTrue(stretch.isFinishing());
            shadowOf(editor).receiveResult(asked.intent, shadowOf(stretch).getResultCode(), shadowOf(stretch).getResultIntent());
            assertEquals(1, editor.undoBitmaps.size());
            // Only the directly launched editor closes on the discarded result.
            assertEquals(direct, editor.isFinishing());
        }
    }

    @Test
    public void perspectiveKeepsEachAxisDegreeAndAppliesBoth() throws Exception {
        EditActivity editor = openTool(9);
        PerspectiveFragment perspective = (PerspectiveFragment) editor.getSupportFragmentManager().findFragmentByTag("perspectiveFragment");
        stroke(perspective.horizontalProgressWheelView, new Matrix(), 200, 10, 160, 10, 120, 10);
        // Switching axes shows that axis's own degree, 0 for the untouched vertical, then 80 again
        // for horizontal.
        click(perspective.btnVertical);
        assertEquals("0 °", perspective.resetDegree.getText().toString());
        stroke(perspective.horizontalProgressWheelView, new Matrix(), 200, 10, 160, 10, 120, 10);
        click(perspective.btnHorizontal);
        assertEquals("80 °", perspective.resetDegree.getText().toString());
        click(perspective.buttonDone);
        Bitmap result = editor.currentBitmap;
        // both edges shrank: the left one and the top one
        assertEquals(0, Color.alpha(result.getPixel(5, 300)));
        // The top edge shrank from the vertical tilt, so (795, 3) is empty while (790, 595) keeps
        // its blue.
        assertEquals(0, Color.alpha(result.getPixel(795, 3)));
        assertEquals(Color.BLUE, result.getPixel(790, 595));
    }
}

