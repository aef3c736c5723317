package app.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppDriver;
import app.AssetListShadow;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;
import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

/** Area G's jobs from the editor's menu: add photo, fit, brush, border, outline border, background. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssetListShadow.class)
public class PhotoToolsJobsTest {

    static <T> T open(EditActivity editor, int label, String tag) {
        AppDriver.tapMenu(editor, label);
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null
                && editor.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked")
        T fragment = (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    @Test
    public void borderFramesThePhotoInTheOuterColour() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BorderFragment border = open(editor, R.string.border, "borderFragment");
        SeekBar outer = border.skbOuter;
        shadowOf(outer).getOnSeekBarChangeListener().onProgressChanged(outer, 50, true);
        border.buttonApply.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(800, result.getWidth());
        assertEquals(Color.RED, result.getPixel(790, 5));
        assertEquals(Color.BLUE, result.getPixel(600, 300));
    }

    @Test
    public void brushPaintsAWhiteLineAcrossThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BrushFragment brush = open(editor, R.string.brush, "brushFragment");
        tapItem(brush.rcvMenu, 0);
        float[] ends = {0, 120, brush.sourceBitmap.getWidth(), 120};
        brush.paintView.matrix.mapPoints(ends);
        drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        brush.buttonApply.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        int y = 120 * result.getHeight() / brush.sourceBitmap.getHeight();
        assertEquals(Color.WHITE, result.getPixel(result.getWidth() / 4, y));
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 4, 5));
    }
}
