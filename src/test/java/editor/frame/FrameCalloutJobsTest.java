package editor.frame;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import app.adapter.StickerAdapter;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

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
}
