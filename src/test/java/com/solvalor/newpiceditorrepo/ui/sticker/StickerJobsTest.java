package com.solvalor.newpiceditorrepo.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import app.background.text.StickerFragment2;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import photo.frame.decorate.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    /** Menu entry Sticker tapped, then the pack's thumbnail in the strip, then the sticker at that place on its page. */
    static StickerFragment addSticker(EditActivity editor, int pack, int sticker) {
        AppDriver.tapMenu(editor, R.string.sticker);
        AppDriver.waitUntil(() -> editor.stickerFragment != null && editor.stickerFragment.isResumed());
        StickerFragment2 menu = (StickerFragment2) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_list_sticker);
        click(menu.stickerList.findViewHolderForAdapterPosition(pack).itemView);
        RecyclerView page = menu.pagerAdapter.fragments.get(menu.viewPager.getCurrentItem()).getView().findViewById(R.id.rcv_sticker_child);
        click(page.findViewHolderForAdapterPosition(sticker).itemView);
        return editor.stickerFragment;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        AppDriver.idle();
    }

    static float[] centre(StickerView sticker) {
        float[] centre = {sticker.bitmap.getWidth() / 2f, sticker.bitmap.getHeight() / 2f};
        sticker.getCanvasMatrix().mapPoints(centre);
        return centre;
    }

    /** A tap in the middle of the sticker, which selects it. */
    static void tap(StickerView sticker) {
        float[] c = centre(sticker);
        touch(sticker, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(sticker, MotionEvent.ACTION_UP, c[0], c[1]);
    }

    static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    @Test
    public void pickedStickerIsDrawnOnThePhotoInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        StickerFragment fragment = addSticker(editor, 1, 1);
        click(fragment.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        int w = out.getWidth(), h = out.getHeight();
        int sticker = BitmapFactory.decodeStream(AppDriver.context().getAssets().open("stickers/shapes/sticker_2.png")).getPixel(0, 0);
        // the sticker sits in the middle, 40 % of the photo wide, over both halves
        assertEquals(sticker, out.getPixel(w * 2 / 5, h / 2));
        assertEquals(sticker, out.getPixel(w * 3 / 5, h / 2));
        assertEquals(Color.RED, out.getPixel(10, h / 2));
        assertEquals(Color.BLUE, out.getPixel(w - 10, h / 2));
    }

    @Test
    public void stickerIsMovedFadedTintedErasedAndFlippedAsTouched() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        StickerFragment fragment = addSticker(editor, 0, 0);
        StickerView sticker = (StickerView) fragment.stickerContainer.getChildAt(0);
        float[] c = centre(sticker);
        // a tap on the new sticker selects it and shows its options
        tap(sticker);
        assertSame(sticker, fragment.selectedSticker);
        assertEquals(View.VISIBLE, fragment.llOptionMenu.getVisibility());
        // dragged a quarter of the photo to the right
        touch(sticker, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(sticker, MotionEvent.ACTION_MOVE, c[0] + 80, c[1]);
        touch(sticker, MotionEvent.ACTION_UP, c[0] + 80, c[1]);
        c = centre(sticker);
        click(fragment.llTransparent);
        fragment.skbStickerOpacity.setProgress(128);
        click(fragment.doneTransparent);
        click(fragment.llColor);
        click(fragment.reColor.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorItem));
        click(fragment.btnBackColor);
        // an eraser stroke across the left part of the sticker; a drawn frame maps touches and keeps strokes
        click(fragment.llEraser);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        fragment.eraserView.draw(frame);
        touch(fragment.eraserView, MotionEvent.ACTION_DOWN, c[0] - 50, c[1]);
        touch(fragment.eraserView, MotionEvent.ACTION_MOVE, c[0] - 40, c[1]);
        touch(fragment.eraserView, MotionEvent.ACTION_MOVE, c[0] - 30, c[1]);
        touch(fragment.eraserView, MotionEvent.ACTION_UP, c[0] - 30, c[1]);
        fragment.eraserView.draw(frame);
        click(fragment.doneEraser);
        click(fragment.llRotate);
        click(fragment.buttonHorizontal);
        click(fragment.doneRotate);
        click(fragment.buttonDone);

        Bitmap out = editor.currentBitmap;
        int scale = out.getWidth() / 320, y = out.getHeight() / 2;
        int left = out.getPixel((int) (c[0] - 40) * scale, y), right = out.getPixel((int) (c[0] + 40) * scale, y);
        // the old place shows the photo; the sticker is grey (white tint), half see-through over blue, and its
        // erased left part, flipped to the right, shows the photo
        assertEquals(Color.RED, out.getPixel(out.getWidth() * 2 / 5, y));
        assertEquals(Color.red(left), Color.green(left));
        assertTrue(Color.blue(left) > 100 && Color.blue(left) < 200);
        assertTrue(Color.blue(right) > 220 && Color.red(right) < 16);
    }

    @Test
    public void eraserStepsUndoRedoAndRestoreAndCancelKeepsThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        StickerFragment fragment = addSticker(editor, 0, 0);
        StickerView sticker = (StickerView) fragment.stickerContainer.getChildAt(0);
        float[] c = centre(sticker);
        tap(sticker);
        click(fragment.llEraser);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        fragment.eraserView.draw(frame);
        int middle = sticker.bitmap.getWidth() / 2;
        assertTrue(Color.alpha(stroke(fragment, c, frame).getPixel(middle, middle)) < 128);
        click(fragment.buttonUndo);
        assertEquals(255, Color.alpha(fragment.eraserView.getSourceBitmap().getPixel(middle, middle)));
        click(fragment.buttonRedo);
        assertTrue(Color.alpha(fragment.eraserView.getSourceBitmap().getPixel(middle, middle)) < 128);
        // redraw paints the sticker back where it is stroked; the sticker takes the result
        click(fragment.imvReDrawll);
        int restored = stroke(fragment, c, frame).getPixel(middle, middle);
        assertTrue(Color.alpha(restored) > 128);
        click(fragment.doneEraser);
        assertEquals(restored, sticker.bitmap.getPixel(middle, middle));
        // Cancel closes the tool and leaves the photo as it was
        click(fragment.buttonCancel);
        assertFalse(fragment.isAdded());
        assertEquals(1, editor.undoBitmaps.size());
    }

    /** Skew with both left corners dragged past the right ones mirrors the sticker; Done keeps the whole quad. */
    @Test
    public void skewPastTheOppositeCornersKeepsTheWholeSticker() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        StickerFragment fragment = addSticker(editor, 0, 0);
        StickerView sticker = (StickerView) fragment.stickerContainer.getChildAt(0);
        tap(sticker);
        click(fragment.llSkew);
        int w = sticker.bitmap.getWidth(), h = sticker.bitmap.getHeight();
        // the top-left and bottom-left corners, and one sticker width right of the right edge
        float[] p = {0, 0, 0, h, 2 * w, 0, 2 * w, h};
        sticker.stickerData.matrix.mapPoints(p);
        AppDriver.drag(fragment.quadWarpView, p[0], p[1], p[4], p[5]);
        AppDriver.drag(fragment.quadWarpView, p[2], p[3], p[6], p[7]);
        fragment.quadWarpView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        click(fragment.doneSkew);

        assertEquals(w, sticker.bitmap.getWidth(), 2);
        assertEquals(255, Color.alpha(sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, h / 2)));
    }

    /** A short eraser stroke through the point, kept by the next drawn frame; the sticker as the eraser now has it. */
    static Bitmap stroke(StickerFragment fragment, float[] c, Canvas frame) {
        touch(fragment.eraserView, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        touch(fragment.eraserView, MotionEvent.ACTION_MOVE, c[0], c[1]);
        touch(fragment.eraserView, MotionEvent.ACTION_UP, c[0] + 10, c[1]);
        fragment.eraserView.draw(frame);
        return fragment.eraserView.getSourceBitmap();
    }
}
