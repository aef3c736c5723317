/*
 * Robolectric tests drive the editor's draw tool. They cover brush strokes, brush choice, colour
 * and size, outlined and filled shapes, text along a path, undo, redo, the eraser, and back with
 * its discard dialog. openDraw taps the draw menu entry and finds the fragment by its tag.
 * dragOnPhoto maps photo pixels through the draw view's canvas matrix so strokes land at known
 * photo points. After done, the tests read the editor's history size and current bitmap, looking
 * for red, blue, white or dark pixels on the red and blue test photo.
 */
package app.draw;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.AppDriver;
import app.adapter.AssetImageAdapter;
import app.draw.listeners.TextEditorFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest {

    /**
     * Counts as ink when all three channels are under 64 of 255, so anti-aliased or slightly
     * tinted stroke pixels still pass.
     */
    static boolean dark(int color) {
        return Color.red(color) < 64 && Color.green(color) < 64 && Color.blue(color) < 64;
    }

    /** Drags over the draw view between two points given in photo pixels. */
    static void dragOnPhoto(DrawImageFragment draw, float x0, float y0, float x1, float y1) {
        float[] p = {x0, y0, x1, y1};
        // mapPoints turns both photo points into view points in place, as the pairs (x0, y0) and
        // (x1, y1).
        draw.drawView.viewBg.getCanvasMatrix().mapPoints(p);
        AppDriver.drag(draw.drawView, p[0], p[1], p[2], p[3]);
        AppDriver.idle();
    }

    static DrawImageFragment openDraw(EditActivity editor) {
        AppDriver.tapMenu(editor, R.string.draw);
        // The fragment is looked up by the tag the editor adds it under, and the tests then use
        // its views directly.
        return (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
    }

    /**
     * Expects the latest dialog to be an AlertDialog, and confirms its current choice with the
     * positive button.
     */
    static void pressSet() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void brushStrokeLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        // Opening the brush dialog and confirming it right away keeps the brush it starts with.
        draw.llDraw.performClick();
        pressSet();
        // A stroke across row 300 from x 100 to 700, over both halves.
        dragOnPhoto(draw, 100, 300, 700, 300);
        draw.btnDone.performClick();
        AppDriver.idle();

        // Done adds one entry after the opened photo.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        // Ink on both halves of row 300. Row 100 and x 50, before the stroke starts, keep the
        // photo's colours.
        assertTrue(dark(out.getPixel(200, 300)));
        assertTrue(dark(out.getPixel(600, 300)));
        assertEquals(Color.BLUE, out.getPixel(600, 100));
        assertEquals(Color.RED, out.getPixel(50, 300));
    }

    @Test
    public void shapesFilledOrStrokedAndTextAlongThePath() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        // a shape picked in a cancelled dialog is not what the next dialog's style switch loads
        draw.llShape.performClick();
        AppDriver.idle();
        // rePaint lists the shapes. Row 1 is picked and then the dialog is cancelled.
        RecyclerView shapes = ShadowAlertDialog.getLatestDialog().findViewById(R.id.rePaint);
        ((AssetImageAdapter.AssetViewHolder) shapes.findViewHolderForAdapterPosition(1)).imageView.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        draw.llShape.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tvStroke).performClick();
        pressSet();
        // Index 0 shows the cancelled pick of row 1 did not carry over.
        assertEquals(0, draw.drawView.getIndexShape());
        // Outlined shape from (420, 50) to (580, 250) on the blue half, then a filled one from
        // (420, 350) to (580, 550).
        dragOnPhoto(draw, 420, 50, 580, 250);
        draw.llShape.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tvFill).performClick();
        pressSet();
        dragOnPhoto(draw, 420, 350, 580, 550);
        draw.llText.performClick();
        // Runs 300 ms of main-looper time so the text editor fragment is in place before its
        // fields are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextEditorFragment text = editor.textEditorFragment;
        text.inputText.setText("HHHH");
        text.btnDone.performClick();
        AppDriver.idle();
        // The text is laid along this stroke from (20, 300) to (380, 300) on the red half.
        dragOnPhoto(draw, 20, 300, 380, 300);
        draw.btnDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        assertEquals(Color.BLUE, out.getPixel(500, 150));
        assertEquals(Color.RED, out.getPixel(430, 150));
        assertEquals(Color.RED, out.getPixel(500, 450));
        // Counts dark pixels in the 100 rows just above the path, x 20 to 380. Over 1000 shows
        // text was drawn above the line, and (200, 400) below it stays red.
        int inked = 0;
        for (int y = 200; y < 300; y++) {
            for (int x = 20; x < 380; x++) {
                inked += dark(out.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(inked > 1000);
        assertEquals(Color.RED, out.getPixel(200, 400));
    }

    @Test
    public void brushDialogSetsBrushColourAndSize() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        draw.llDraw.performClick();
        AppDriver.idle();
        AlertDialog brushes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        RecyclerView list = brushes.findViewById(R.id.rePaint);
        ((AssetImageAdapter.AssetViewHolder) list.findViewHolderForAdapterPosition(1)).imageView.performClick();
        ((SeekBar) brushes.findViewById(R.id.sbSize)).setProgress(100);
        // The colour button opens a picker whose positive button is pressed at once, and the
        // asserts below expect white from it.
        brushes.findViewById(R.id.btnColor).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirms brush row 1 at size 100 with the picked colour.
        brushes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        dragOnPhoto(draw, 100, 300, 700, 300);
        draw.btnDone.performClick();
        AppDriver.idle();

        Bitmap out = editor.currentBitmap;
        // selectedIndex keeps the brush row that was picked.
        assertEquals(1, draw.selectedIndex);
        // At size 100 the white stroke on row 300 reaches (600, 420), 120 rows below its line, but
        // not (600, 560).
        assertEquals(Color.WHITE, out.getPixel(200, 300));
        assertEquals(Color.WHITE, out.getPixel(600, 420));
        assertEquals(Color.BLUE, out.getPixel(600, 560));
    }

    @Test
    public void undoRedoAndEraserInTheDrawScreen() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        draw.llDraw.performClick();
        pressSet();
        // Two strokes, on rows 300 and 450. Undo, redo, undo leaves only the first.
        dragOnPhoto(draw, 100, 300, 700, 300);
        dragOnPhoto(draw, 100, 450, 700, 450);
        draw.btnUndo.performClick();
        draw.btnRedo.performClick();
        draw.btnUndo.performClick();
        draw.llEraser.performClick();
        // The eraser crosses row 300 at x 600 and takes the ink off there, so the photo's blue
        // shows again.
        dragOnPhoto(draw, 600, 200, 600, 400);
        draw.btnDone.performClick();
        AppDriver.idle();

        Bitmap out = editor.currentBitmap;
        // Ink remains at (200, 300), the erased spot is blue, and the undone row 450 is red.
        assertTrue(dark(out.getPixel(200, 300)));
        assertEquals(Color.BLUE, out.getPixel(600, 300));
        assertEquals(Color.RED, out.getPixel(200, 450));
    }

    @Test
    public void backClosesTheTextEditorFirstThenAsksToDiscardTheDrawing() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        draw.llDraw.performClick();
        pressSet();
        dragOnPhoto(draw, 100, 300, 700, 300);
        // Opens the text editor over the draw screen.
        draw.llText.performClick();
        AppDriver.idle();
        // The first back closes only the text editor, and the draw fragment stays.
        editor.onBackPressed();
        AppDriver.idle();
        assertFalse(editor.textEditorFragment.isAdded());
        assertTrue(draw.isAdded());
        // The second back asks to discard. Confirming removes the draw screen without a new
        // history entry, so the stroke is gone.
        editor.onBackPressed();
        pressSet();

        assertFalse(draw.isAdded());
        assertEquals(1, editor.undoBitmaps.size());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(200, 300));
    }
}
