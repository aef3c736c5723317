/*
 * Robolectric tests on a phone-sized screen drive the crop screen from the editor. They cover a
 * square cut, rotation by button and wheel, reset, cancel, a typed width and height with their
 * checks, a picture dragged off the frame, and a second crop of the first cut. cropScreen starts
 * the intent the editor asked for with code 12 and waits until the picture, the frame and the
 * ratio list are ready. giveBack hands the crop screen's result to the editor. Each cut is checked
 * on the editor's history size and current bitmap, where the red left half and blue right half
 * show where the cut fell.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

/** A phone's screen: the crop view loads the editor's photo (at most 1000 px) at full size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CropJobsTest {

    /** The crop screen the editor asked for with code 12, its picture loaded under the frame. */
    static CropActivity cropScreen(EditActivity editor) throws Exception {
        // Peek leaves the request queued, so giveBack can still take it.
        ShadowActivity.IntentForResult asked = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(12, asked.requestCode);
        CropActivity crop = AppDriver.start(asked.intent);
        // Ready means a drawable under the frame, a non-empty frame rectangle, and ratio row 1
        // laid out, since several tests click that row.
        AppDriver.waitUntilTimed(() -> crop.cropImageView.getDrawable() != null && !crop.overlayView.getCropViewRect().isEmpty()
                && crop.rcyRatio.findViewHolderForAdapterPosition(1) != null);
        return crop;
    }

    static void giveBack(EditActivity editor, Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void cropEntryCutsASquareThatLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        AppDriver.tapMenu(editor, R.string.crop);
        CropActivity crop = cropScreen(editor);
        // Ratio row 1 gives a square frame. On the 800 by 600 photo the cut is 600 by 600, and red
        // at a quarter and blue at three quarters of its width show it spans the border.
        crop.rcyRatio.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        crop.btnDone.performClick();
        AppDriver.waitUntilTimed(crop::isFinishing);
        // The crop screen must set RESULT_OK for the editor to take the cut.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        giveBack(editor, crop);

        // Two entries: the opened photo and the cut.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap cut = editor.currentBitmap;
        assertEquals(600, cut.getWidth());
        assertEquals(600, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 4, cut.getHeight() / 2));
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() * 3 / 4, cut.getHeight() / 2));
    }

    @Test
    public void rotate90WheelAndResetTurnThePictureUnderTheFrame() throws Exception {
        EditActivity editor = AppDriver.openEditor(201);
        CropActivity crop = cropScreen(editor);
        crop.btnRotate.performClick();
        // One press of rotate turns 90 degrees, and the label shows it with one decimal and a
        // degree sign.
        assertEquals("90.0°", crop.textDegree.getText().toString());
        // the wheel turns a degree for every 42 px it is dragged
        View wheel = crop.progressDegree;
        long t = SystemClock.uptimeMillis();
        // Dragged left from x 500 to 80, which is 420 px. At 42 px a degree that adds 10 degrees
        // to the 90, giving 100.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 10, 0));
        assertEquals(100, crop.cropImageView.getCurrentAngle(), 0.01);
        // Reset turns the picture back to 0 degrees.
        crop.findViewById(R.id.btnReset_Crop).performClick();
        assertEquals(0, crop.cropImageView.getCurrentAngle(), 0.01);

        // turned a quarter right, the frame keeps the photo's 4:3 and the left (red) half is on top
        crop.btnRotate.performClick();
        crop.btnDone.performClick();
        AppDriver.waitUntilTimed(crop::isFinishing);
        giveBack(editor, crop);
        Bitmap cut = editor.currentBitmap;
        // The 800 by 600 photo turned a quarter is 600 by 800. A 4:3 frame fitted inside it is 600
        // wide and 450 high.
        assertEquals(600, cut.getWidth());
        assertEquals(450, cut.getHeight());
        // Turned right, the red left half is on top, so red is at a quarter of the height and blue
        // at three quarters.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 4));
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() * 3 / 4));
    }

    @Test
    public void cancelKeepsTheEditorsPhotoButEndsAnEditorOpenedForTheCrop() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        AppDriver.tapMenu(editor, R.string.crop);
        CropActivity crop = cropScreen(editor);
        // Cancel finishes the screen at once.
        crop.btnCancel.performClick();
        assertTrue(crop.isFinishing());
        giveBack(editor, crop);
        // Nothing is added: the editor holds only the opened photo and stays open.
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(editor.isFinishing());

        // This editor asks for the crop itself, with no menu tap, and the cancel ends the editor
        // as well.
        EditActivity direct = AppDriver.openEditor(201);
        CropActivity directCrop = cropScreen(direct);
        directCrop.btnCancel.performClick();
        giveBack(direct, directCrop);
        assertTrue(direct.isFinishing());
    }

    static void answerRatioDialog(CropActivity crop, String width, String height) {
        // Ratio row 0 opens a dialog for a width and a height, and its positive button applies
        // them.
        crop.rcyRatio.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtWidth)).setText(width);
        ((EditText) dialog.findViewById(R.id.edtHeight)).setText(height);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so any toast or frame change from the answer is in place before the caller checks.
        AppDriver.idle();
    }

    @Test
    public void freeRatioTakesASizeWithinThePhotoAndRefusesALargerOne() throws Exception {
        EditActivity editor = AppDriver.openEditor(201);
        CropActivity crop = cropScreen(editor);
        // 900 is wider than the 800 px photo, so a toast refuses it and the frame keeps the
        // photo's 4:3.
        answerRatioDialog(crop, "900", "300");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("x must be smaller"));
        assertEquals(4 / 3f, crop.overlayView.getCropViewRect().width() / crop.overlayView.getCropViewRect().height(), 0.01);
        // a number too long for a size, and a zero height, leave the frame as it was
        answerRatioDialog(crop, "99999999999", "300");
        answerRatioDialog(crop, "300", "0");
        assertEquals(4 / 3f, crop.overlayView.getCropViewRect().width() / crop.overlayView.getCropViewRect().height(), 0.01);

        // 300 by 600 fits inside 800 by 600, so the cut has exactly that size.
        answerRatioDialog(crop, "300", "600");
        crop.btnDone.performClick();
        AppDriver.waitUntilTimed(crop::isFinishing);
        giveBack(editor, crop);
        assertEquals(300, editor.currentBitmap.getWidth());
        assertEquals(600, editor.currentBitmap.getHeight());
    }

    @Test
    public void aPictureDraggedPastTheFrameSnapsBackToCoverItAndTheCutFollows() throws Exception {
        EditActivity editor = AppDriver.openEditor(201);
        CropActivity crop = cropScreen(editor);
        // A square frame first, so the 800 px wide picture overhangs the 600 px frame and can be
        // dragged sideways.
        crop.rcyRatio.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        // dragged far to the left, the picture comes back until its right edge meets the frame's
        View view = crop.ucropView;
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A drag of 2000 px to the left, far past the overhang.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 2000, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 2000, y, 0));
        // Compares imageCorners[2] with the frame's right edge. The wait ends when they are within
        // half a pixel, once the snap back is over.
        AppDriver.waitUntilTimed(() -> Math.abs(crop.cropImageView.imageCorners[2] - crop.overlayView.getCropViewRect().right) < 0.5f);
        crop.btnDone.performClick();
        AppDriver.waitUntilTimed(crop::isFinishing);
        giveBack(editor, crop);
        Bitmap cut = editor.currentBitmap;
        // With the picture's right edge at the frame's right edge, the cut is photo columns 200 to
        // 800. The border at photo x 400 lands at 200 in the cut, so 190 is red and 210 is blue.
        assertEquals(600, cut.getWidth());
        assertEquals(Color.RED, cut.getPixel(190, 300));
        assertEquals(Color.BLUE, cut.getPixel(210, 300));
    }

    @Test
    public void aSecondCropStartsFromTheFirstCut() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        AppDriver.tapMenu(editor, R.string.crop);
        CropActivity first = cropScreen(editor);
        first.rcyRatio.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        first.btnDone.performClick();
        AppDriver.waitUntilTimed(first::isFinishing);
        giveBack(editor, first);
        // the editor hands the next tool its current picture once it has written it
        AppDriver.waitUntilTimed(() -> editor.imagePath.endsWith("/temp"));

        AppDriver.tapMenu(editor, R.string.crop);
        CropActivity second = cropScreen(editor);
        // 600 by 300 fits within the 600 by 600 first cut.
        answerRatioDialog(second, "600", "300");
        second.btnDone.performClick();
        AppDriver.waitUntilTimed(second::isFinishing);
        giveBack(editor, second);
        // Three entries: the opened photo, the first cut and the second cut.
        assertEquals(3, editor.undoBitmaps.size());
        assertEquals(600, editor.currentBitmap.getWidth());
        assertEquals(300, editor.currentBitmap.getHeight());
    }
}
