/*
 * Robolectric tests for the text tool. Each opens it from the editor menu, types into its text
 * field, styles and places the text, and presses Done. The result is checked in
 * editor.currentBitmap by counting or comparing exact pixel colours against a photo whose halves
 * are red and blue. openText waits for the text fragment and the field. type fills the field and
 * presses OK. drag draws one frame before touching, so the view's handles exist. count and changed
 * do the pixel arithmetic.
 */
package com.solvalor.newpiceditorrepo.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import app.editor.text.TextController;
import app.editor.text.TextEditFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.photo.frame.sticker.text.ImageStickerView;

@RunWith(RobolectricTestRunner.class)
public class TextJobsTest {

    /** Menu entry Text tapped; its text field opens with the keyboard, which a person waits for. */
    static TextEditFragment openText(EditActivity editor) {
        AppDriver.tapMenu(editor, R.string.text);
        AppDriver.waitUntil(() -> editor.textFragment != null && editor.textFragment.isResumed());
        // The main looper is idled for one second of its clock, letting the field and keyboard
        // posts run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (TextEditFragment) editor.getSupportFragmentManager().findFragmentByTag(TextController.TAG);
    }

    static void type(TextEditFragment field, String text) {
        field.inputField.setText(text);
        // OK hands the text to the text fragment, which adds and selects a text view for it.
        click(field.okButton);
    }

    static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    /** How many pixels in rows [from, to) have exactly that colour. */
    static int count(Bitmap bitmap, int colour, int from, int to) {
        int n = 0;
        for (int y = from; y < to; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    /** Drags on the view from (x, y) by (dx, dy), after a drawn frame has placed its handles. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // Drawing into a throwaway 320 by 470 bitmap makes the view compute its bounds and handles
        // before any touch arrives.
        view.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // The down, move and up events share one timestamp, so the gesture is a single jump with
        // no time between steps.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppDriver.idle();
    }

    @Test
    public void typedTextIsDrawnOnThePhotoInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        type(openText(editor), "HI");
        click(editor.textFragment.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = editor.currentBitmap;
        // white, the default text colour, which the photo does not have
        assertTrue(count(out, Color.WHITE, 0, out.getHeight()) > 200);
        assertEquals(Color.RED, out.getPixel(10, 10));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() - 10, out.getHeight() - 10));
    }

    @Test
    public void textTakesSizeColourOutlineAlignmentAndItsCopyTheOpacity() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        TextEditFragment field = openText(editor);
        TextFragment fragment = editor.textFragment;
        // no text typed: nothing is added
        click(field.okButton);
        assertEquals(0, fragment.textViewContainer.getChildCount());
        // The second line is shorter than the first, so the alignment shows in where that line
        // starts.
        type(field, "HIH\nI");
        ImageStickerView text = fragment.selectedTextView;
        // its corner handle pulled out to twice the size
        RectF box = new RectF(text.textBounds);
        float[] handle = {box.right, box.bottom, box.centerX(), box.centerY()};
        text.getTextData().matrix.mapPoints(handle);
        // Dragging the corner by (corner minus centre) doubles its distance from the centre. A
        // corner at (200, 150) with the centre at (150, 120) moves to (250, 180).
        drag(text, handle[0], handle[1], handle[0] - handle[2], handle[1] - handle[3]);
        // The same colour strings are parsed with Color.parseColor below to know which exact
        // pixels to expect.
        String[] colours = editor.getResources().getStringArray(R.array.list_colors);
        click(fragment.colorMenu);
        click(fragment.colorsRecycler.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.colorItem));
        click(fragment.strokeMenu);
        click(fragment.strokeColorsRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.colorItem));
        fragment.textAmountSeekBar.setProgress(5);
        click(fragment.alignMenu);
        // the copy, dragged 120 px down, is made half see-through
        click(fragment.btnDuplicate);
        // The grab starts 40 pixels below the copy's centre, inside its body, and moves it 120
        // pixels down into the lower half.
        drag(fragment.selectedTextView, handle[2], handle[3] + 40, 0, 120);
        click(fragment.opacityMenu);
        fragment.textOpacitySeekBar.setProgress(128);
        click(fragment.buttonDone);

        Bitmap out = editor.currentBitmap;
        // half splits the output between the original text, which stays above, and the moved copy,
        // which sits below.
        int fill = Color.parseColor(colours[4]), outline = Color.parseColor(colours[2]), half = out.getHeight() / 2;
        // above: the text in its colour with its outline, its short second line centred, twice as tall as typed
        assertTrue(count(out, fill, 0, half) > 500);
        assertTrue(count(out, outline, 0, half) > 500);
        // top, left and lowLeft start at the image size and bottom starts at zero, so the first
        // fill pixel found sets each of them.
        int top = out.getHeight(), bottom = 0, left = out.getWidth(), lowLeft = out.getWidth();
        for (int y = 0; y < half; y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                if (out.getPixel(x, y) == fill) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    left = Math.min(left, x);
                }
            }
        }
        // The last 40 fill rows hold the short second line. lowLeft is its leftmost fill pixel,
        // and being more than 40 pixels right of the whole text's left edge shows it is centred.
        for (int y = bottom - 40; y <= bottom; y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                lowLeft = out.getPixel(x, y) == fill ? Math.min(lowLeft, x) : lowLeft;
            }
        }
        assertTrue(lowLeft > left + 40);
        // A fill span taller than 170 pixels confirms the text was enlarged.
        assertTrue(bottom - top > 170);
        // below: the copy, only blended with the photo
        int blended = 0;
        for (int y = half; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                // The red and blue photo halves have no green, so any pixel with green above 10 in
                // the lower half comes from the blended copy.
                blended += Color.green(out.getPixel(x, y)) > 10 ? 1 : 0;
            }
        }
        // At opacity 128 the copy never reaches the exact fill colour.
        assertEquals(0, count(out, fill, half, out.getHeight()));
        assertTrue(blended > 500);
    }

    @Test
    public void fontShadowEditAndLayerOrderOfText() throws Exception {
        EditActivity editor = AppDriver.openEditor(101);
        type(openText(editor), "HIH");
        TextFragment fragment = editor.textFragment;
        ImageStickerView text = fragment.selectedTextView;
        // Each render is kept, so every style change can be measured against the one before it.
        Bitmap plain = fragment.canvasView.renderBitmap();
        click(fragment.fontMenu);
        click(fragment.fontsRecycler.findViewHolderForAdapterPosition(1).itemView);
        Bitmap font = fragment.canvasView.renderBitmap();
        assertTrue(changed(plain, font) > 500);
        click(fragment.shadowMenu);
        click(fragment.shadowColorsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorItem));
        fragment.shadowBlurSeekBar.setProgress(30);
        // Adding a blurred shadow must change more than 5000 pixels, far more than the font change
        // needed.
        assertTrue(changed(font, fragment.canvasView.renderBitmap()) > 5000);
        // the edit handle (top right) opens the text field on the text; OK puts the new text in place
        text.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // The top-right corner of the text bounds is the edit handle. The frame drawn just before
        // sets those bounds.
        float[] handle = {text.textBounds.right, text.textBounds.top};
        text.getTextData().matrix.mapPoints(handle);
        // A drag of zero length acts as a tap on the handle.
        drag(text, handle[0], handle[1], 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextEditFragment field = (TextEditFragment) editor.getSupportFragmentManager().findFragmentByTag(TextController.TAG);
        assertEquals("HIH", field.inputField.getText().toString());
        type(field, "NEW");
        assertEquals("NEW", text.getTextData().text);
        // a copy lies above its original until moved down
        click(fragment.btnDuplicate);
        ImageStickerView copy = fragment.selectedTextView;
        // The copy is added after its original, at child index 1, and is drawn above it.
        assertSame(copy, fragment.textViewContainer.getChildAt(1));
        click(fragment.btnMoveDown);
        assertSame(copy, fragment.textViewContainer.getChildAt(0));
    }

    /**
     * b must be at least as large as a in both sides, or getPixel throws IllegalArgumentException.
     */
    static int changed(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                n += a.getPixel(x, y) != b.getPixel(x, y) ? 1 : 0;
            }
        }
        return n;
    }
}
