package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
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
    public void tiltShiftKeepsTheTouchedBandSharpAndBlursTheRestIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(211);
        int before = editor.undoBitmaps.size();
        TiltShiftFragment tilt = tool(editor, "tiltShiftFragment");
        EffectJobsTest.stroke(tilt.tiltShiftView, tilt.tiltShiftView.matrix, 100, 100, 150);
        tilt.rootView.findViewById(R.id.buttonDone).performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        // the red/blue edge at x = 400: sharp in the band around y = 150, blurred far below it
        assertEquals(Color.RED, editor.currentBitmap.getPixel(398, 150));
        int below = editor.currentBitmap.getPixel(398, 560);
        assertTrue(Color.red(below) > 0x30 && Color.blue(below) > 0x30);
    }

    @Test
    public void colourSplashBringsBackTheColourWhereBrushedIntoTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(215);
        int before = editor.undoBitmaps.size();
        BlurEraserFragment splash = tool(editor, "colorSplash");
        int w = splash.sourceBitmap.getWidth(), h = splash.sourceBitmap.getHeight();
        EffectJobsTest.stroke(splash.blurView, splash.blurView.matrix, w / 10f, w * 3 / 10f, h / 2f);
        splash.saveButton.performClick();
        AppDriver.waitUntil(() -> editor.undoBitmaps.size() == before + 1);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(w / 5, h / 2));
        int gray = editor.currentBitmap.getPixel(w / 5, h / 10);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.red(gray) > 0x30);
    }
}
