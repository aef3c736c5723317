package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;

import app.AppDriver;
import app.editor.overlay.EditorFragment;
import app.editor.overlay.ItemAdapter;
import com.solvalor.newpiceditorrepo.ui.overlayList.Overlay2Fragment;
import app.background.canvas.BlurEraserFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.enhance.EnhanceFragment;
import com.solvalor.newpiceditorrepo.ui.tiltlshift.TiltShiftFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;

/** The tools that the editor opens straight from a request code (the Tools card's and the extra ones). */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    static <T> T tool(EditActivity editor, String tag) {
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void enhanceDarkensAndDesaturatesThePhotoIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(210);
        int before = editor.undoBitmaps.size();
        EnhanceFragment enhance = tool(editor, "enhanceFragment");
        enhance.sbEnhance.setProgress(30);
        enhance.btnSaturation.performClick();
        // a person's taps come apart in time (ButterKnife drops a second tap in the same frame)
        AppDriver.idle();
        enhance.sbEnhance.setProgress(0);
        enhance.buttonDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        int red = editor.currentBitmap.getPixel(10, 10);
        // red at exposure -1.2 keeps 111 of 255; as gray that is 0.2125 * 111
        assertTrue(Color.red(red) == Color.green(red) && Color.green(red) == Color.blue(red));
        assertEquals(24, Color.red(red), 2);
    }

    @Test
    public void tiltShiftKeepsTheTouchedBandSharpOrSwappedIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(211);
        int before = editor.undoBitmaps.size();
        TiltShiftFragment tilt = tool(editor, "tiltShiftFragment");
        EffectJobsTest.stroke(tilt.tiltShiftView, tilt.tiltShiftView.matrix, 100, 100, 150);
        // the red/blue edge at x = 400: sharp in the band around y = 150, blurred far below it
        Bitmap preview = tilt.tiltShiftView.getResult();
        assertEquals(Color.RED, preview.getPixel(398, 150));
        int below = preview.getPixel(398, 560);
        assertTrue(Color.red(below) > 0x30 && Color.blue(below) > 0x30);
        // swap: the band blurred, the rest sharp; the slider at full blur reaches 7 px from the edge
        tilt.rootView.findViewById(R.id.btnSwap).performClick();
        tilt.blurSeekBar.setProgress(100);
        AppDriver.seekDone(tilt.blurSeekBar);
        tilt.rootView.findViewById(R.id.buttonDone).performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(393, 560));
        int band = editor.currentBitmap.getPixel(393, 150);
        assertTrue(Color.red(band) > 0x30 && Color.blue(band) > 0x10);
    }

    @Test
    public void colourSplashBringsBackTheColourWhereBrushedIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(215);
        int before = editor.undoBitmaps.size();
        BlurEraserFragment splash = tool(editor, "colorSplash");
        int w = splash.sourceBitmap.getWidth(), h = splash.sourceBitmap.getHeight();
        EffectJobsTest.stroke(splash.blurView, splash.blurView.matrix, w / 10f, w * 3 / 10f, h / 2f);
        EffectJobsTest.stroke(splash.blurView, splash.blurView.matrix, w * 6 / 10f, w * 8 / 10f, h / 2f);
        // undo takes the second stroke back, redo brings it again, a second undo leaves it out
        splash.undoButton.performClick();
        assertEquals(Color.RED, splash.blurView.getResult().getPixel(w / 5, h / 2));
        int undone = splash.blurView.getResult().getPixel(w * 7 / 10, h / 2);
        assertTrue(Color.red(undone) == Color.blue(undone));
        splash.redoButton.performClick();
        assertEquals(Color.BLUE, splash.blurView.getResult().getPixel(w * 7 / 10, h / 2));
        splash.undoButton.performClick();
        splash.saveButton.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(w / 5, h / 2));
        assertTrue(Color.red(editor.currentBitmap.getPixel(w * 7 / 10, h / 2)) > 0);
        int gray = editor.currentBitmap.getPixel(w / 5, h / 10);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.red(gray) > 0x30);
    }

    @Test
    public void overlayBlendsAPickedPictureOverThePhotoIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(216);
        int before = editor.undoBitmaps.size();
        EditorFragment overlay = pickGreenOverlay(editor);
        overlay.adjustMenu.performClick();
        overlay.opacitySeekBar.setProgress(80);
        overlay.saveButton.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        // the picked picture lies over the photo at opacity 80 % (204 of 255), where the editor placed it
        int mixed = editor.currentBitmap.getPixel(300, 400);
        assertEquals(51, Color.red(mixed), 2);
        assertEquals(204, Color.green(mixed), 2);
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(700, 200));
    }

    /** Overlay screen opened, its photo button pressed and a plain green picture picked. */
    static EditorFragment pickGreenOverlay(EditActivity editor) throws Exception {
        EditorFragment overlay = tool(editor, "overlayFragment");
        overlay.photoMenu.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(8228, picker.requestCode);
        Bitmap green = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        File file = new File(AppDriver.context().getExternalFilesDir(null), "green.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return overlay;
    }

    /** The eraser's panel hidden with its own back button and opened again still keeps the picture. */
    @Test
    public void overlayEraserOpenedAgainKeepsThePicture() throws Exception {
        EditActivity editor = AppDriver.openEditor(216);
        int before = editor.undoBitmaps.size();
        EditorFragment overlay = pickGreenOverlay(editor);
        overlay.eraserMenu.performClick();
        overlay.backEraserButton.performClick();
        overlay.eraserMenu.performClick();
        // the top bar's back button keeps the erased picture, then Save
        overlay.backButton.performClick();
        overlay.saveButton.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        // green over the red photo at the overlay's starting opacity
        assertTrue(Color.green(editor.currentBitmap.getPixel(300, 400)) > 0x40);
    }

    @Test
    public void overlayListBlendsTheChosenOverlayAtHalfOpacityIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(229);
        int before = editor.undoBitmaps.size();
        Overlay2Fragment overlays = tool(editor, "overlay2Fragment");
        AppDriver.clickItem(overlays.reOverlay, 1);
        ((ItemAdapter.ItemViewHolder) overlays.reOverlay.findViewHolderForAdapterPosition(1)).cover.performClick();
        overlays.sbOpacity.setProgress(50);
        // the screen draws the view (Robolectric draws none): its drawing composes the result
        overlays.overlayView.draw(new android.graphics.Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        overlays.btnDone.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        // the violet overlay (#8A2BE2) over red at 127 of 255
        int mixed = editor.currentBitmap.getPixel(100, 100);
        assertEquals(197, Color.red(mixed), 2);
        assertEquals(21, Color.green(mixed), 2);
        assertEquals(113, Color.blue(mixed), 2);
    }

    @Test
    public void cancellingAToolOpenedStraightFromItsRequestClosesTheEditorUnchanged() throws Exception {
        EditActivity editor = AppDriver.openEditor(210);
        int before = editor.undoBitmaps.size();
        EnhanceFragment enhance = tool(editor, "enhanceFragment");
        enhance.sbEnhance.setProgress(0);
        enhance.buttonCancel.performClick();
        AppDriver.idle();
        assertTrue(editor.isFinishing());
        assertEquals(before, editor.undoBitmaps.size());
    }
}
