package app.draw;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppDriver;
import app.draw.listeners.TextEditorFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest {

    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
        AppDriver.idle();
    }

    static boolean dark(int color) {
        return Color.red(color) < 64 && Color.green(color) < 64 && Color.blue(color) < 64;
    }

    /** Drags over the draw view between two points given in photo pixels. */
    static void dragOnPhoto(DrawImageFragment draw, float x0, float y0, float x1, float y1) {
        float[] p = {x0, y0, x1, y1};
        draw.drawView.viewBg.getCanvasMatrix().mapPoints(p);
        drag(draw.drawView, p[0], p[1], p[2], p[3]);
    }

    static DrawImageFragment openDraw(EditActivity editor) {
        AppDriver.tapMenu(editor, R.string.draw);
        return (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
    }

    static void pressSet() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void brushStrokeLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        draw.llDraw.performClick();
        pressSet();
        dragOnPhoto(draw, 100, 300, 700, 300);
        draw.btnDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        assertTrue(dark(out.getPixel(200, 300)));
        assertTrue(dark(out.getPixel(600, 300)));
        assertEquals(Color.BLUE, out.getPixel(600, 100));
        assertEquals(Color.RED, out.getPixel(50, 300));
    }

    @Test
    public void shapesFilledOrStrokedAndTextAlongThePath() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        DrawImageFragment draw = openDraw(editor);
        draw.llShape.performClick();
        pressSet();
        dragOnPhoto(draw, 420, 50, 580, 250);
        draw.llShape.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tvFill).performClick();
        pressSet();
        dragOnPhoto(draw, 420, 350, 580, 550);
        draw.llText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextEditorFragment text = editor.textEditorFragment;
        text.inputText.setText("HHHH");
        text.btnDone.performClick();
        AppDriver.idle();
        dragOnPhoto(draw, 20, 300, 380, 300);
        draw.btnDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        assertEquals(Color.BLUE, out.getPixel(500, 150));
        assertEquals(Color.RED, out.getPixel(430, 150));
        assertEquals(Color.RED, out.getPixel(500, 450));
        int inked = 0;
        for (int y = 200; y < 300; y++) {
            for (int x = 20; x < 380; x++) {
                inked += dark(out.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(inked > 1000);
        assertEquals(Color.RED, out.getPixel(200, 400));
    }
}
