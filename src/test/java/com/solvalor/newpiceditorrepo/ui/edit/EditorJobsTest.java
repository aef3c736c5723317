/*
 * Robolectric tests of the editor screen itself: rotate and flip, the resize dialog, undo and redo
 * through the history, which tool each menu and Tools card entry opens, and how cancel and back
 * close tools or the editor. click taps a view found by id and confirm presses the latest dialog's
 * positive button, each followed by a looper run. The MENU and TOOLS tables pair each entry with
 * what it should open, and checkOpened checks that by the type of the expected value, then pops
 * the back stack so the next entry starts from the main screen. The asserts expect an 800 by 600
 * photo, red on the left and blue on the right.
 */
package com.solvalor.newpiceditorrepo.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;
import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs work posted by the click before the caller checks anything.
        AppDriver.idle();
    }

    static void confirm() {
        // Takes the most recent dialog, so it must be called after the dialog opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void rotateLeftAndFlipVerticallyLandsTurnedInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.rotate);
        View rotate = editor.rotateFragment.getView();
        click(rotate, R.id.btnLeft);
        click(rotate, R.id.btnVertical);
        click(rotate, R.id.buttonDone);

        Bitmap result = editor.currentBitmap;
        assertEquals(600, result.getWidth());
        assertEquals(800, result.getHeight());
        // Left turns the red left half to the bottom; the vertical flip brings it back to the top.
        assertEquals(Color.RED, result.getPixel(300, 100));
        assertEquals(Color.BLUE, result.getPixel(300, 700));
        assertEquals(2, editor.undoBitmaps.size());
        // Done also leaves the rotate fragment off the back stack.
        assertEquals(0, editor.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Tools card, Resize, the width typed, Resize pressed. */
    static void resize(EditActivity editor, String width) {
        AppDriver.tapMenu(editor, R.string.tools);
        // Position 10 of the Tools card opens the resize dialog.
        AppDriver.clickItem(editor.toolsRecycler, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtWidth)).setText(width);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void resizeFromTheToolsCardScalesDownKeepingTheRatio() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        resize(editor, "400");
        assertEquals(400, editor.currentBitmap.getWidth());
        // The height keeps the ratio: 400 * 600 / 800 = 300.
        assertEquals(300, editor.currentBitmap.getHeight());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(10, 150));
        assertEquals(2, editor.undoBitmaps.size());
    }

    /** An emptied or zero width resizes nothing, and the editor stays open. */
    @Test
    public void resizeWithNoWidthKeepsThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        // An empty field and a zero both leave the photo at 800 wide with no history step.
        resize(editor, "");
        resize(editor, "0");
        assertEquals(800, editor.currentBitmap.getWidth());
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void resizeFieldsOnlyShrinkAndFollowEachOther() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.tools);
        AppDriver.clickItem(editor.toolsRecycler, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText width = dialog.findViewById(R.id.edtWidth);
        EditText height = dialog.findViewById(R.id.edtHeight);
        width.setText("2000");
        // Typing 2000 is held to the photo's 800 width, and the height follows at 600.
        assertEquals("800", width.getText().toString());
        assertEquals("600", height.getText().toString());
        height.setText("150");
        // A height of 150 brings the width to 150 * 800 / 600 = 200.
        assertEquals("200", width.getText().toString());
        // The negative button closes the dialog with no history step.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void undoRedoMoveThroughTheHistoryAndCancelDiscards() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        resize(editor, "400");
        click(editor.getWindow().getDecorView(), R.id.btnUndo);
        assertEquals(800, editor.currentBitmap.getWidth());
        // After undo back to the first photo, Undo's mask shows and Redo's is hidden.
        assertEquals(View.VISIBLE, editor.maskUndo.getVisibility());
        assertEquals(View.INVISIBLE, editor.maskRedo.getVisibility());
        click(editor.getWindow().getDecorView(), R.id.btnRedo);
        assertEquals(400, editor.currentBitmap.getWidth());
        assertEquals(View.INVISIBLE, editor.maskUndo.getVisibility());

        // Cancel first asks; the editor finishes only after confirm.
        click(editor.getWindow().getDecorView(), R.id.buttonCancel);
        assertTrue(!editor.isFinishing());
        confirm();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNewEditAfterUndoDropsTheRedoStepsAndTheFirstPhotoStays() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        View screen = editor.getWindow().getDecorView();
        click(screen, R.id.btnUndo);
        // Undo at the first photo leaves its single entry.
        assertEquals(1, editor.undoBitmaps.size());
        resize(editor, "400");
        click(screen, R.id.btnUndo);
        // A new resize after an undo is a new step; the two undos below end on the 800-wide first
        // photo.
        resize(editor, "200");
        click(screen, R.id.btnRedo);
        assertEquals(200, editor.currentBitmap.getWidth());
        assertEquals(2, editor.redoBitmaps.size());
        click(screen, R.id.btnUndo);
        click(screen, R.id.btnUndo);
        assertEquals(800, editor.currentBitmap.getWidth());
    }

    /** What each menu label opens: a fragment's tag, an activity, the Tools card or the resize dialog. */
    static final Object[][] MENU = {
            {R.string.hair, VelneViaActivity.class}, {R.string.crop, CropActivity.class}, {R.string.sticker, "stickerFragment"},
            {R.string.text, "textFragment"}, {R.string.effect, "effectFragment"}, {R.string.adjust, "adjustFragment"},
            {R.string.mask, "maskFragment"}, {R.string.rotate, "rotateFragment"}, {R.string.tools, R.id.viewTools},
            {R.string.callout, "calloutFragment"}, {R.string.color_splash_lable, "colorSplash"}, {R.string.overlay_lable, "overlayFragment"},
            {R.string.beauty, VelneViaActivity.class}, {R.string.add_photo, "photoFragment"}, {R.string.fit, "fitFragment"},
            {R.string.brush, "brushFragment"}, {R.string.border, "borderFragment"}, {R.string.draw, "drawImageFragment"},
            {R.string.frame, "frameFragment"}, {R.string.backgroud_lable, "backgroundFragment"},
            {R.string.overlay_list_lable, "overlay2Fragment"}, {R.string.border_bitmap, "borderBitmapFragment"}};
    /**
     * The Tools card entries in adapter order; R.id.edtWidth marks the resize dialog.
     */
    static final Object[] TOOLS = {CropActivity.class, "zalvoTorFragment", "zalvoTorFragment", CloneImageActivity.class,
            StretchActivity.class, "motionFragment", "adjustFragment", "enhanceFragment", "tiltShiftFragment",
            "perspectiveFragment", R.id.edtWidth, "rotateFragment"};

    static void checkOpened(EditActivity editor, Object expected, String entry) {
        if (expected instanceof Class) {
            // Activity launches can be posted, so the test waits until one is recorded before it
            // checks the class.
            AppDriver.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
            assertEquals(entry, ((Class<?>) expected).getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        } else if (expected instanceof String) {
            Fragment tool = editor.getSupportFragmentManager().findFragmentByTag((String) expected);
            assertTrue(entry, tool != null && tool.isAdded() && tool.getView() != null);
        } else if (expected.equals(R.id.viewTools)) {
            assertEquals(entry, View.VISIBLE, editor.toolsCard.getVisibility());
        } else {
            assertNotNull(entry, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtWidth));
        }
        // The tool's delayed set-up runs, then back leaves it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // popBackStackImmediate returns false once the stack is empty, so this pops every open
        // tool.
        while (editor.getSupportFragmentManager().popBackStackImmediate()) {
            AppDriver.idle();
        }
    }

    @Test
    public void everyMenuEntryAndEveryToolOfTheToolsCardOpens() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        // The table must cover every menu item the editor lists.
        assertEquals(MENU.length, editor.menuItems.size());
        for (Object[] entry : MENU) {
            AppDriver.tapMenu(editor, (Integer) entry[0]);
            checkOpened(editor, entry[1], editor.getString((Integer) entry[0]));
        }
        for (int i = 0; i < TOOLS.length; i++) {
            // The card may hide after a tool closes, so it is reopened before each entry.
            if (editor.toolsCard.getVisibility() != View.VISIBLE) {
                AppDriver.tapMenu(editor, R.string.tools);
            }
            AppDriver.clickItem(editor.toolsRecycler, i);
            checkOpened(editor, TOOLS[i], "tool " + i);
        }
    }

    @Test
    public void cancellingAToolClosesTheEditorOnlyWhenItWasOpenedStraightIntoThatTool() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.rotate);
        assertTrue(editor.menuAdapter.selectedPosition != -1);
        click(editor.rotateFragment.getView(), R.id.buttonCancel);
        // Cancel clears the menu selection, and the editor stays open.
        assertEquals(-1, editor.menuAdapter.selectedPosition);
        assertTrue(!editor.isFinishing());

        EditActivity direct = AppDriver.openEditor(214);
        // This editor was opened straight into the rotate tool, so cancelling it finishes the
        // editor with no history step added.
        click(direct.rotateFragment.getView(), R.id.buttonCancel);
        assertTrue(direct.isFinishing());
        assertEquals(1, direct.undoBitmaps.size());
    }

    @Test
    public void backAsksBeforeLeavingAToolAndThenBeforeLeavingTheEditor() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.rotate);
        editor.onBackPressed();
        AppDriver.idle();
        confirm();
        // The first confirm drops only the rotate tool; the second back and confirm close the
        // editor.
        assertTrue(!editor.rotateFragment.isAdded());
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        AppDriver.idle();
        confirm();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aToolOpenedAfterAnEditGetsTheEditedPicture() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        String photo = editor.imagePath;
        resize(editor, "400");
        // imagePath changes once the edited picture is saved, so the test waits for that before
        // opening crop.
        AppDriver.waitUntil(() -> !editor.imagePath.equals(photo));
        AppDriver.tapMenu(editor, R.string.crop);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        // The crop launch's "path" extra points to the saved 400-wide picture.
        assertEquals(400, android.graphics.BitmapFactory.decodeFile(crop.getStringExtra("path")).getWidth());
    }
}
