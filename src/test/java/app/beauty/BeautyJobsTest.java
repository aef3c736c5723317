/*
 * Robolectric tests drive the beauty screen on test photos that are red on the left and blue on
 * the right. They cover hair colouring, the body reshaping tools, undo and redo, leaving with
 * back, and coming back after the process ends. Tests that start from the editor use beautyScreen
 * to launch the intent the editor asked for, and giveBack to feed the screen's result into the
 * editor. They then read the editor's history size and current bitmap. Tests that open the screen
 * directly use bodyScreen and useTool, then check pixel colours or the red/blue border that border
 * finds. Every wait on background image work goes through AppDriver before the next click or
 * assert.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppDriver;
import app.editor.slim.VelneViaEditor;
import app.velnevia.color.ImageTool;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class BeautyJobsTest {

    /** The screen the editor asked for with code 88, started as Android would. */
    static VelneViaActivity beautyScreen(EditActivity editor) throws Exception {
        // Peek leaves the request queued, so giveBack can later take the same request with
        // getNextStartedActivityForResult.
        AppDriver.waitUntilTimed(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(editor).peekNextStartedActivityForResult();
        // Any request code other than 88 fails the test here, before a screen is started.
        assertEquals(88, asked.requestCode);
        // Starts the intent the editor built, so the screen receives the extras the editor put in
        // it.
        return AppDriver.start(asked.intent);
    }

    /** Hands the screen's result back to the editor. */
    static void giveBack(EditActivity editor, VelneViaActivity screen) {
        // getNext takes the request off the queue, so a later call in the same test sees only
        // newer requests.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // Delivers the screen's result code and intent to the editor, paired with the intent the
        // editor asked with, as a finished activity would.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs posted work so the editor has taken in the result before the caller asserts.
        AppDriver.idle();
    }

    @Test
    public void hairEntryPaintsTheChosenColourAndTheResultLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        // This menu tap is what makes the editor ask for the screen that beautyScreen checks and
        // starts.
        AppDriver.tapMenu(editor, R.string.hair);
        VelneViaActivity hair = beautyScreen(editor);
        // The hair tool and its mask are set up after the screen opens, and the drag below needs
        // both.
        AppDriver.waitUntilTimed(() -> hair.currentTool instanceof ImageTool && ((ImageTool) hair.currentTool).maskBitmap != null);
        ImageTool tool = (ImageTool) hair.currentTool;
        // The click goes to the swatch view inside row 2 of the colour list, not to the row
        // itself.
        tool.colorList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.colorPlace).performClick();
        // a stroke across the middle of the left (red) half
        float y = tool.editorView.getHeight() / 2f;
        // mapX turns a photo x into a view x, so the stroke runs from photo x 100 to 300 at any
        // screen scale. The view's vertical middle maps to photo row 300.
        AppDriver.drag(tool.editorView, tool.editorView.mapX(100), y, tool.editorView.mapX(300), y);
        // Share finishes the screen and sets its result for the editor.
        hair.findViewById(R.id.mShare).performClick();
        AppDriver.waitUntilTimed(hair::isFinishing);
        giveBack(editor, hair);

        // Two entries: the opened photo and the hair result.
        assertEquals(2, editor.undoBitmaps.size());
        // (200, 300) lies on the stroke and must have changed, while (200, 50), far above it, must
        // still be red.
        int painted = editor.currentBitmap.getPixel(200, 300);
        assertNotEquals(Color.RED, painted);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(200, 50));
    }

    @Test
    public void firstBannerOpensTheBodyToolsAndANarrowedWaistLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(217);
        VelneViaActivity body = beautyScreen(editor);
        // The body screen takes input only once inputLocked is false and its tool menu exists.
        AppDriver.waitUntilTimed(() -> !body.inputLocked && body.menuView != null);
        // the waist tool, pressed in the red half 50 px left of the red/blue border, at full strength
        useTool(body, 3, 350, 1);
        // Done commits the tool's change to the screen's picture before the same tool is used
        // again.
        body.findViewById(R.id.mDoneButton).performClick();
        // and 70 px from the right edge, which stays where it is
        useTool(body, 3, 730, 1);
        body.findViewById(R.id.mDoneButton).performClick();
        body.findViewById(R.id.mShare).performClick();
        AppDriver.waitUntilTimed(body::isFinishing);
        giveBack(editor, body);

        // One entry is added for the whole visit, not one per press. The width stays 800 because
        // the waist tool moves pixels without resizing.
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(800, editor.currentBitmap.getWidth());
        // the blue side is drawn towards the press: the border moves left, the far edges stay
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(390, 300));
        // Row 20, far from the presses on row 300, keeps red at x 390, so the pull is local to the
        // pressed height.
        assertEquals(Color.RED, editor.currentBitmap.getPixel(390, 20));
        assertEquals(Color.RED, editor.currentBitmap.getPixel(150, 300));
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(799, 300));
    }

    static VelneViaActivity bodyScreen() throws Exception {
        // Only a path extra, without HairColor, so the screen opens its body tools. The photo is
        // 800 by 600 and passed by absolute path.
        Intent intent = new Intent(AppDriver.context(), VelneViaActivity.class).putExtra("path", AppDriver.photo("body.png", 800, 600).getAbsolutePath());
        VelneViaActivity body = AppDriver.start(intent);
        AppDriver.waitUntilTimed(() -> !body.inputLocked && body.menuView != null);
        return body;
    }

    /** Picks the tool, presses the photo at bitmap point (x, 300), sets the seek bar to the fraction. */
    static void useTool(VelneViaActivity body, int tool, int x, float fraction) {
        // A RecyclerView creates a row's holder only once it is laid out, so the wait keeps the
        // click from hitting null.
        AppDriver.waitUntilTimed(() -> body.menuView.findViewHolderForAdapterPosition(tool) != null);
        body.menuView.findViewHolderForAdapterPosition(tool).itemView.performClick();
        View bar = body.findViewById(R.id.SWTI_seekbar);
        // A bar of width 0 would make the drag below land at its start, so the wait needs layout
        // and an unlocked screen.
        AppDriver.waitUntilTimed(() -> bar.getWidth() > 0 && !body.inputLocked);
        ScaleImage photo = body.imageView;
        float y = photo.getHeight() / 2f;
        // A drag that starts and ends at one point acts as a press at photo (x, 300), since y is
        // the view's middle.
        AppDriver.drag(photo, photo.mapX(x), y, photo.mapX(x), y);
        // 12 dp turned into px by the display density. The drag target treats the bar's track as
        // starting and ending this far inside its edges.
        float pad = 12 * bar.getResources().getDisplayMetrics().density;
        // Drags from the bar's middle to pad + track width × fraction. Fraction 1 ends at width −
        // pad, the end of the track, and 0.55 ends a little past the middle.
        AppDriver.drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, pad + (bar.getWidth() - 2 * pad) * fraction, bar.getHeight() / 2f);
    }

    /** Where the blue half starts on the middle row. */
    static int border(Bitmap bitmap) {
        // Returns the first x on the middle row that is exactly blue. If none is, getPixel throws
        // once x reaches the width.
        int x = 0;
        while (bitmap.getPixel(x, bitmap.getHeight() / 2) != Color.BLUE) {
            x++;
        }
        return x;
    }

    @Test
    public void eachBodyToolReshapesThePhotoAndUndoRedoWalkTheSteps() throws Exception {
        VelneViaActivity body = bodyScreen();
        View done = body.findViewById(R.id.mDoneButton);
        // refine pushes the red half along a stroke over the border
        body.menuView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ScaleImage photo = body.imageView;
        float y = photo.getHeight() / 2f;
        // Photo x 330 to 420 crosses the border at 400, dragging red to the right.
        AppDriver.drag(photo, photo.mapX(330), y, photo.mapX(420), y);
        done.performClick();
        // The border must now lie past 400, where the photo's halves meet.
        int last = border(body.currentBitmap);
        assertTrue(last > 400);
        // enhance and hips widen what lies around the press: the red half grows further
        for (int tool : new int[]{1, 4}) {
            useTool(body, tool, last - 50, 1);
            done.performClick();
            assertTrue(border(body.currentBitmap) > last);
            last = border(body.currentBitmap);
        }
        // skin colour paints a stroke across the top of the red half
        AppDriver.waitUntilTimed(() -> body.menuView.findViewHolderForAdapterPosition(5) != null);
        body.menuView.findViewHolderForAdapterPosition(5).itemView.performClick();
        AppDriver.waitUntilTimed(() -> body.currentTool instanceof ImageTool && ((ImageTool) body.currentTool).maskBitmap != null);
        // 200 photo rows times the view's minimum scale gives the view offset, so the stroke lands
        // on photo row 100, 200 above the middle row 300.
        float top = photo.getHeight() / 2f - 200 * photo.getCalculatedMinScale();
        AppDriver.drag(photo, photo.mapX(100), top, photo.mapX(300), top);
        done.performClick();
        // (200, 100) lies on the skin stroke.
        assertNotEquals(Color.RED, body.currentBitmap.getPixel(200, 100));
        // height stretches the middle band, the picture grows taller
        useTool(body, 2, 400, 0.55f);
        done.performClick();
        // currentId reaches 5 after the five done presses: refine, enhance, hips, skin colour and
        // height.
        assertEquals(5, body.currentId);
        assertEquals(800, body.currentBitmap.getWidth());
        assertTrue(body.currentBitmap.getHeight() > 600);

        // Undo goes back to step 4, the 600-row picture from before height, and redo brings step 5
        // back. The test waits for the height to change before reading currentId.
        body.undoButton.performClick();
        AppDriver.waitUntilTimed(() -> body.currentBitmap.getHeight() == 600);
        assertEquals(4, body.currentId);
        body.redoButton.performClick();
        AppDriver.waitUntilTimed(() -> body.currentBitmap.getHeight() > 600);
        assertEquals(5, body.currentId);
    }

    @Test
    public void hairBrushErasesUndoesAndPaintsOpaqueAtFullTransparencySetting() throws Exception {
        // HairColor true opens the hair tool directly with no editor behind it, so the result is
        // read from the screen's own currentBitmap.
        Intent intent = new Intent(AppDriver.context(), VelneViaActivity.class).putExtra("HairColor", true)
                .putExtra("path", AppDriver.photo("hair.png", 800, 600).getAbsolutePath());
        VelneViaActivity hair = AppDriver.start(intent);
        AppDriver.waitUntilTimed(() -> hair.currentTool instanceof ImageTool && ((ImageTool) hair.currentTool).maskBitmap != null);
        ImageTool tool = (ImageTool) hair.currentTool;
        tool.colorList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.colorPlace).performClick();
        ScaleImage photo = tool.editorView;
        // scale turns photo pixels into view pixels for the row offset below, and middle is the
        // view row of photo row 300.
        float scale = photo.getCalculatedMinScale(), middle = photo.getHeight() / 2f;
        // Paints photo x 100 to 300 on row 300 with swatch 2.
        AppDriver.drag(photo, photo.mapX(100), middle, photo.mapX(300), middle);
        // Erase mode then wipes x 60 to 200, so only 200 to 300 keeps paint: 260 is painted, 150
        // is red.
        hair.findViewById(R.id.btn_editor_hair_erase).performClick();
        AppDriver.drag(photo, photo.mapX(60), middle, photo.mapX(200), middle);
        hair.findViewById(R.id.btn_editor_hair_draw).performClick();
        // Draw mode again, 150 photo rows lower on row 450. The undo right after removes this
        // stroke, so (200, 450) stays red.
        AppDriver.drag(photo, photo.mapX(100), middle + 150 * scale, photo.mapX(300), middle + 150 * scale);
        hair.undoButton.performClick();
        View bar = hair.findViewById(R.id.sps_slim_hair_color_transparent);
        // The transparency bar is dragged to its right end. The asserts expect the paint to be
        // fully opaque there, with no red mixed in.
        AppDriver.drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth(), bar.getHeight() / 2f);
        hair.findViewById(R.id.mShare).performClick();
        AppDriver.waitUntilTimed(hair::isFinishing);

        Bitmap result = hair.currentBitmap;
        // (260, 300) must equal the chosen swatch colour exactly, while the erased, undone and
        // untouched spots keep the photo's red.
        assertEquals(Color.parseColor("#3B2314"), result.getPixel(260, 300));
        assertEquals(Color.RED, result.getPixel(150, 300));
        assertEquals(Color.RED, result.getPixel(200, 450));
        assertEquals(Color.RED, result.getPixel(200, 100));
    }

    @Test
    public void backAsksBeforeLeavingAndAnUnreadablePhotoClosesTheScreen() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        AppDriver.tapMenu(editor, R.string.hair);
        VelneViaActivity hair = beautyScreen(editor);
        AppDriver.waitUntilTimed(() -> hair.currentTool instanceof ImageTool && ((ImageTool) hair.currentTool).maskBitmap != null);
        // Back does not leave at once: it shows a dialog, and only its positive button finishes
        // the screen.
        hair.onBackPressed();
        assertFalse(hair.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntilTimed(hair::isFinishing);
        giveBack(editor, hair);
        // Leaving this way adds nothing to the history, which still holds only the opened photo,
        // and the editor stays open.
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(editor.isFinishing());

        // With no file at this path the screen must finish by itself.
        VelneViaActivity broken = AppDriver.start(new Intent(AppDriver.context(), VelneViaActivity.class).putExtra("path", "/no/such/photo.png"));
        AppDriver.waitUntilTimed(broken::isFinishing);
    }

    @Test
    public void heightUndoInsideTheToolPutsTheBandBack() throws Exception {
        VelneViaActivity body = bodyScreen();
        // Height is set to 0.55 without pressing done, so the change exists only inside the tool.
        useTool(body, 2, 400, 0.55f);
        VelneViaEditor height = (VelneViaEditor) body.currentTool;
        // The picture's height within the tool's work bitmap, with cropTop taken off at the top
        // and at the bottom. More than 600 means the band was stretched.
        int stretched = height.workBitmap.getHeight() - 2 * height.cropTop;
        assertTrue(stretched > 600);
        body.undoButton.performClick();
        // The tool's own undo moves historyIndex back to 0, its first state.
        AppDriver.waitUntilTimed(() -> height.historyIndex == 0);
        // Done now commits the unstretched picture: 600 rows, with the halves where they were.
        body.findViewById(R.id.mDoneButton).performClick();
        assertEquals(600, body.currentBitmap.getHeight());
        assertEquals(Color.RED, body.currentBitmap.getPixel(200, 300));
        assertEquals(Color.BLUE, body.currentBitmap.getPixel(600, 300));
    }

    @Test
    public void aScreenRestoredAfterItsProcessEndedComesBackAtItsLastStep() throws Exception {
        Intent intent = new Intent(AppDriver.context(), VelneViaActivity.class).putExtra("path", AppDriver.photo("turn.png", 800, 600).getAbsolutePath());
        // Built with a controller and not AppDriver.start, so the test can save instance state and
        // build new instances from it.
        ActivityController<VelneViaActivity> controller = Robolectric.buildActivity(VelneViaActivity.class, intent).setup();
        VelneViaActivity body = controller.get();
        AppDriver.waitUntilTimed(() -> !body.inputLocked && body.menuView != null);
        useTool(body, 3, 350, 1);
        body.findViewById(R.id.mDoneButton).performClick();
        int narrowed = border(body.currentBitmap);
        assertTrue(narrowed < 400);
        // main_1.png is the file the screen writes for step 1. The wait ensures it is complete and
        // decodable before state is saved.
        File step = new File(body.getFilesDir(), "main_1.png");
        AppDriver.waitUntilTimed(() -> step.length() > 0 && BitmapFactory.decodeFile(step.getPath()) != null);

        // the process ends without onDestroy; Android later starts the screen anew with its saved state
        Bundle saved = new Bundle();
        // Fills the bundle as Android does before the process is killed. The first instance is
        // then just dropped.
        controller.saveInstanceState(saved);
        // A new instance for the same intent, set up with that bundle, acts as the restored
        // launch.
        ActivityController<VelneViaActivity> restored = Robolectric.buildActivity(VelneViaActivity.class, intent).setup(saved);
        VelneViaActivity turned = restored.get();
        AppDriver.waitUntilTimed(() -> !turned.inputLocked && turned.currentBitmap != null && turned.originalBitmap != null);
        // The screen comes back at step 1 with the narrowed border, not at the opened photo.
        assertEquals(1, turned.currentId);
        assertEquals(narrowed, border(turned.currentBitmap));
        // the untouched photo is kept too (as a JPEG, so only nearly the same colours)
        assertTrue(Color.red(turned.originalBitmap.getPixel(390, 300)) > 200);

        // a turn of the device destroys and recreates the screen, which reads the same files back
        VelneViaActivity again = restored.recreate().get();
        AppDriver.waitUntilTimed(() -> !again.inputLocked && again.currentBitmap != null);
        assertEquals(narrowed, border(again.currentBitmap));
        // without the stored original a restored screen closes instead of loading for ever
        new File(again.getFilesDir(), "original.png").delete();
        // Same saved bundle, but the stored original is gone, so the screen must finish.
        VelneViaActivity lost = Robolectric.buildActivity(VelneViaActivity.class, intent).setup(saved).get();
        AppDriver.waitUntilTimed(lost::isFinishing);
    }
}
