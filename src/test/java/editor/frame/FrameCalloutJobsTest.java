package editor.frame;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import app.adapter.ColorCalloutAdapter;
import app.adapter.StickerAdapter;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;
import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;
import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class FrameCalloutJobsTest {

    @Test
    public void framePickedFromItsPageLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.frame);
        FrameFragment frames = (FrameFragment) editor.getSupportFragmentManager().findFragmentByTag("frameFragment");
        frames.imbChooseFrame.performClick();
        RecyclerView grid = frames.pagerAdapter.getItem(frames.mViewPager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
        String framePath = ((StickerAdapter) grid.getAdapter()).items.get(0).label;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.idle();
        frames.mBtnOk.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        Bitmap frame = BitmapFactory.decodeStream(editor.getAssets().open(framePath));
        int w = out.getWidth(), h = out.getHeight();
        assertEquals(frame.getWidth() * h, frame.getHeight() * w);
        assertEquals(frame.getPixel(2, 2), out.getPixel(5, 5));
        assertEquals(Color.RED, out.getPixel(w * 3 / 10, h / 2));
        assertEquals(Color.BLUE, out.getPixel(w * 7 / 10, h / 2));
    }

    static int half(int a, int b) {
        return Color.rgb((Color.red(a) + Color.red(b)) / 2, (Color.green(a) + Color.green(b)) / 2, (Color.blue(a) + Color.blue(b)) / 2);
    }

    static boolean near(int c, int e) {
        return Math.abs(Color.red(c) - Color.red(e)) < 6 && Math.abs(Color.green(c) - Color.green(e)) < 6 && Math.abs(Color.blue(c) - Color.blue(e)) < 6;
    }

    @Test
    public void calloutWithTextFillAndOpacityLandsInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, R.string.callout);
        CalloutFragment callout = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        callout.inputText.performClick();
        callout.inputText.setText("Hi");
        callout.buttonDone.performClick();
        AppDriver.idle();
        CalloutDetailsFragment details = (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ColorCalloutAdapter.ColorCalloutViewHolder) details.reColor.findViewHolderForAdapterPosition(5)).cardView.performClick();
        details.btnOpacity.performClick();
        AppDriver.idle();
        details.skbOpacityCallout.setProgress(50);
        details.buttonDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        int fill = Color.parseColor(details.colorItems.get(5).text);
        int overRed = 0, overBlue = 0, text = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                if (near(c, half(fill, Color.RED))) {
                    overRed++;
                } else if (near(c, half(fill, Color.BLUE))) {
                    overBlue++;
                } else if (c != Color.RED && c != Color.BLUE) {
                    text++;
                }
            }
        }
        assertTrue(overRed > 5000 && overBlue > 5000 && text > 100);
    }
}
