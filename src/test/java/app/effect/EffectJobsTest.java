/*
 * Robolectric tests for the adjust, effect, effect-eraser and mask tools, each run from the
 * editor's menu or from the request code the editor opens with. Most tests store the history size
 * first, press Done, and wait with AppDriver.waitUntil until exactly one more picture is in
 * editor.undoBitmaps before reading pixels of currentBitmap. The assertions take the default photo
 * to be red on the left and blue on the right, with the edge near x = 400. The helpers stroke and
 * erase turn picture coordinates into screen touches through the view's matrix. grayPhoto supplies
 * a flat gray picture, so the mask blend arithmetic has a known base.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.AppDriver;
import app.background.canvas.BlurEraserFragment;
import app.eraser.EraserFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.adjust.AdjustFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;
import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

@RunWith(RobolectricTestRunner.class)
public class EffectJobsTest {

    /** Taps the editor's menu entry with that label, and returns the fragment added under tag. */
    static <T extends Fragment> T openFromMenu(EditActivity editor, int label, String tag) {
        AppDriver.tapMenu(editor, label);
        // The lookup goes through ToolJobsTest.tool, which polls until the fragment is added, so
        // callers get a non-null fragment.
        return ToolJobsTest.tool(editor, tag);
    }

    /** Lets the screen's delayed set-up (posted some 200 ms ahead) run. */
    static void later() {
        // 300 ms covers the 200 ms delay with room to spare.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // the person lifts the finger
        AppDriver.seekDone(bar);
    }

    @Test
    public void adjustBrightensThenDesaturatesThePhotoIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        // The history may already hold pictures when the editor opens, so each test counts
        // relative to this size.
        int before = editor.undoBitmaps.size();
        AdjustFragment adjust = openFromMenu(editor, R.string.adjust, "adjustFragment");
        slide(adjust.mSeekbar, 100);
        adjust.buttonDone.performClick();
        // The click alone does not finish the job; polling for the extra history entry keeps the
        // pixel reads from seeing the old picture.
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        int red = editor.currentBitmap.getPixel(10, 10);
        // Brightened red gains green above 0x60 while red stays the largest channel.
        assertTrue(Color.green(red) > 0x60 && Color.red(red) > Color.green(red));

        adjust = openFromMenu(editor, R.string.adjust, "adjustFragment");
        AppDriver.clickItem(adjust.rcvMenu, 2);
        // Menu item 2 with the slider at 0 is expected to remove colour: equal channels at both
        // pixels, but red and blue turn into different grays.
        slide(adjust.mSeekbar, 0);
        adjust.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 2);
        red = editor.currentBitmap.getPixel(10, 10);
        int blue = editor.currentBitmap.getPixel(790, 590);
        assertTrue(Color.red(red) == Color.green(red) && Color.green(red) == Color.blue(red));
        assertTrue(Color.red(blue) == Color.blue(blue) && Color.red(blue) != Color.red(red));
    }

    @Test
    public void adjustResetGivesThePhotoBackAndCancelLeavesTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        int before = editor.undoBitmaps.size();
        AdjustFragment adjust = openFromMenu(editor, R.string.adjust, "adjustFragment");
        slide(adjust.mSeekbar, 100);
        // Menu item 8 undoes the slider, yet Done still pushes an entry, now holding the untouched
        // red and blue.
        AppDriver.clickItem(adjust.rcvMenu, 8);
        adjust.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(10, 10));
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(790, 590));

        adjust = openFromMenu(editor, R.string.adjust, "adjustFragment");
        slide(adjust.mSeekbar, 0);
        adjust.buttonCancel.performClick();
        // A second variable is needed because adjust is reassigned and the lambda below can only
        // capture an effectively final local.
        AdjustFragment cancelled = adjust;
        AppDriver.waitUntil(() -> !cancelled.isAdded());
        assertEquals(before + 1, editor.undoBitmaps.size());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(10, 10));
        // Cancel here closes only the tool. Unlike a tool opened straight from a request code, the
        // editor stays open.
        assertTrue(!editor.isFinishing());
    }

    /** Effect menu entry, then one of its types, then Done; returns the picture in the history. */
    static Bitmap applyEffect(EditActivity editor, int menu, int type) {
        int before = editor.undoBitmaps.size();
        EffectFragment effect = openFromMenu(editor, R.string.effect, "effectFragment");
        // The effect screen's lists are filled by posted set-up, so the clocks are advanced before
        // any item is clicked.
        later();
        AppDriver.clickItem(effect.rcvMenu, menu);
        AppDriver.clickItem(effect.rcvFilter, type);
        effect.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        return editor.currentBitmap;
    }

    @Test
    public void effectArtSketchBlurAndGlitchNegativeLandInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        Bitmap sketch = applyEffect(editor, 3, 9);
        // a sketch: flat areas turn white, the red/blue edge dark
        assertEquals(Color.WHITE, sketch.getPixel(100, 300));
        assertTrue(Color.red(sketch.getPixel(400, 300)) < 0x80);
        // Undo between effects makes each one act on the original red/blue photo, not on the
        // previous result.
        editor.undoButton.performClick();
        int edge = applyEffect(editor, 2, 0).getPixel(398, 300);
        // Blur type 0 of menu 2 mixes the two halves just left of the edge, so both red and blue
        // exceed 0x30.
        assertTrue(Color.red(edge) > 0x30 && Color.blue(edge) > 0x30);
        editor.undoButton.performClick();
        // Menu 4, type 4 turns red (255, 0, 0) into its negative, (0, 255, 255), which is CYAN.
        assertEquals(Color.CYAN, applyEffect(editor, 4, 4).getPixel(100, 300));
        // a filter (gpuimage-plus stand-in: the picture as it is) goes through the GL result path
        applyEffect(editor, 0, 1);
    }

    @Test
    public void effectRequestsFromHomeOpenTheirOneCategory() throws Exception {
        // Indexed by request minus 2042, so 2042 expects mode 2, 2043 mode 1, 2044 mode 4 and 2045
        // mode 5.
        int[] modes = {2, 1, 4, 5};
        for (int request = 2042; request <= 2045; request++) {
            EditActivity editor = AppDriver.openEditor(request);
            EffectFragment effect = ToolJobsTest.tool(editor, "effectFragment");
            later();
            // A request-opened effect screen shows a single menu category.
            assertEquals(1, effect.menuItems.size());
            assertEquals(modes[request - 2042], effect.currentMode);
        }
    }

    @Test
    public void effectEraserRubsTheBlurAwayWhereBrushedIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        int before = editor.undoBitmaps.size();
        EffectFragment effect = openFromMenu(editor, R.string.effect, "effectFragment");
        later();
        AppDriver.clickItem(effect.rcvMenu, 2);
        effect.btnEraser.performClick();
        AppDriver.idle();
        BlurEraserFragment eraser = (BlurEraserFragment) editor.getSupportFragmentManager().findFragmentByTag("blurFragment");
        int w = eraser.sourceBitmap.getWidth(), h = eraser.sourceBitmap.getHeight();
        // A one-pixel stroke across the middle of the picture at a quarter of its height marks
        // where the blur is to be rubbed off.
        stroke(eraser.blurView, eraser.blurView.matrix, w / 2f, w / 2f + 1, h / 4f);
        eraser.saveButton.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        // the red/blue edge: sharp where rubbed, still blurred elsewhere
        Bitmap result = editor.currentBitmap;
        // Two pixels left of the centre edge at the stroked height, the pixel is pure red again,
        // while the same column lower down stays a red/blue mix.
        assertEquals(Color.RED, result.getPixel(w / 2 - 2, h / 4));
        int blurred = result.getPixel(w / 2 - 2, h * 3 / 4);
        assertTrue(Color.red(blurred) > 0x30 && Color.blue(blurred) > 0x30);
    }

    static File grayPhoto() throws Exception {
        // A 400x300 picture filled with opaque 0x80 gray, written as PNG to the app's external
        // files folder so the editor can open it as a file.
        Bitmap gray = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        gray.eraseColor(0xff808080);
        File file = new File(AppDriver.context().getExternalFilesDir(null), "gray.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            gray.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finger stroke on the view from picture point (x0, y) to (x1, y), the view showing the picture through toScreen. */
    static void stroke(View view, Matrix toScreen, float x0, float x1, float y) {
        // Start, midpoint and end are packed as x,y pairs, and mapPoints rewrites them in place as
        // screen coordinates.
        float[] p = {x0, y, (x0 + x1) / 2, y, x1, y};
        toScreen.mapPoints(p);
        // Down, two moves and up use event times 0 to 30 ms, so the view sees one continuous
        // stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, p[4], p[5], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, p[4], p[5], 0));
    }

    /** Opens the mask's eraser, rubs from picture point (x0, y) to (x1, y) and leaves by Done or Cancel. */
    static void erase(EditActivity editor, MaskFragment mask, float x0, float x1, float y, boolean done) {
        mask.buttonEraser.performClick();
        AppDriver.idle();
        EraserFragment eraser = (EraserFragment) editor.getSupportFragmentManager().findFragmentByTag("eraserImageFragment");
        // The mask's viewMatrix maps picture points onto the eraser view, so both share the mask's
        // placement of the picture.
        stroke(eraser.eraserView, mask.viewMatrix, x0, x1, y);
        (done ? eraser.doneButton : eraser.cancelButton).performClick();
        AppDriver.idle();
    }

    @Test
    public void maskBlendsGradientWithEraserAndLightWithTextureIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101, grayPhoto());
        int before = editor.undoBitmaps.size();
        MaskFragment mask = openFromMenu(editor, R.string.mask, "maskFragment");
        AppDriver.clickItem(mask.rcvMenu, 2);
        AppDriver.clickItem(mask.gradientRecyclerView, 1);
        // three eraser visits: a stroke kept, one over the right half cancelled, one more kept
        erase(editor, mask, 20, 180, 150, true);
        erase(editor, mask, 220, 380, 150, false);
        erase(editor, mask, 20, 180, 250, true);
        mask.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        assertFalse(mask.isAdded());
        // the teal gradient (#00897B) overlaid on gray, but where the finger erased it
        assertEquals(0xff808080, editor.currentBitmap.getPixel(100, 150));
        assertEquals(0xff808080, editor.currentBitmap.getPixel(100, 250));
        int blended = editor.currentBitmap.getPixel(300, 150);
        // The gradient must show at full strength on the right, with red near 0, green near 0x89 =
        // 137 and blue near 0x7B = 123, each within 4.
        assertTrue(Color.red(blended) < 8 && Math.abs(Color.green(blended) - 137) < 4 && Math.abs(Color.blue(blended) - 123) < 4);

        mask = openFromMenu(editor, R.string.mask, "maskFragment");
        AppDriver.clickItem(mask.overlayRecyclerView, 1);
        // A final copy for the lambdas, since mask was reassigned above.
        MaskFragment light = mask;
        // The light choice must reach status 3 before the texture is picked, and again after, so
        // that Done gets the finished blend.
        AppDriver.waitUntil(() -> light.maskTask.status == 3);
        AppDriver.clickItem(mask.rcvMenu, 1);
        AppDriver.clickItem(mask.textureRecyclerView, 1);
        AppDriver.waitUntil(() -> light.maskTask.status == 3);
        mask.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 2);
        // the orange light (#FFB74D) screened over gray gives (255, 219, 166); texture 1 (#A1887F)
        // multiplies that to (161, 117, 83)
        int lit = editor.currentBitmap.getPixel(100, 150);
        assertTrue(Math.abs(Color.red(lit) - 161) < 4 && Math.abs(Color.green(lit) - 117) < 4 && Math.abs(Color.blue(lit) - 83) < 4);
    }
}
