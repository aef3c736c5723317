/*
 * Drives the editor's tool screens under Robolectric as a user would: each test opens the editor
 * through AppDriver, opens a tool from its menu, moves its sliders, lists and drawing view,
 * applies, and then checks the editor's current bitmap and undo list. The static helpers carry the
 * shared steps: open waits for a tool's fragment and its view, while click and tapItem tap and
 * then call AppDriver.idle before the next step. solid, answerPicker and DeviceMedia supply photos
 * the way a picker or the media store would. Two undo bitmaps mean one applied edit on top of the
 * opened photo, and one means nothing was applied. DeviceMedia.photoPaths is static state that
 * openAlbum sets before the gallery queries it.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;
import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import app.gallery.chooser.GalleryFragment;

/** Area G's jobs from the editor's menu: add photo, fit, brush, border, outline border, background. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToolsJobsTest {

    /**
     * Returns the tool fragment only once it is in the manager under this tag and has a view,
     * because callers read its view fields at once. The cast is unchecked, so a wrong type only
     * fails at the caller's assignment.
     */
    static <T> T open(EditActivity editor, int label, String tag) {
        AppDriver.tapMenu(editor, label);
        // Checking getView as well rules out a fragment that has been added but has not yet
        // created its views.
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null
                && editor.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked")
        T fragment = (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    /**
     * Writes a width by height PNG of one colour into the app's external files folder and returns
     * it, so it can be handed to a picker or the fake media store. For example, solid("green.png",
     * GREEN, 300, 200) gives a 300x200 green file, and the same name again overwrites it.
     */
    static java.io.File solid(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.File file = new java.io.File(AppDriver.context().getExternalFilesDir(null), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the host's photo picker: answers the last picker the editor started with this file. */
    static void answerPicker(EditActivity editor, java.io.File file) {
        // Precondition: the editor must already have started an activity for result. The next
        // recorded one is answered with RESULT_OK and a file Uri as its data, the shape a picker
        // reply takes.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(file)));
        AppDriver.idle();
    }

    /**
     * Calling idle after the click lets work posted by the click run before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    /**
     * Scrolls first, because findViewHolderForAdapterPosition returns null for an item that is not
     * laid out, and the idle lets that layout happen before the tap.
     */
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
        // Calls the listener directly with fromUser true instead of setProgress, so the fragment
        // reacts as it would to a drag to 50.
        shadowOf(outer).getOnSeekBarChangeListener().onProgressChanged(outer, 50, true);
        border.buttonApply.performClick();
        AppDriver.idle();

        // The list holds the opened photo plus the applied border.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(800, result.getWidth());
        // The size stays 800 wide, so the frame is drawn inside the picture. (790, 5) lies on the
        // frame's edge, while (600, 300) must still show the photo.
        assertEquals(Color.RED, result.getPixel(790, 5));
        assertEquals(Color.BLUE, result.getPixel(600, 300));

        // on a banner four times as wide as high, the widest frame still leaves the photo upright
        EditActivity wide = AppDriver.openEditor(0, AppDriver.photo("banner.png", 400, 100));
        BorderFragment framed = open(wide, R.string.border, "borderFragment");
        shadowOf(framed.skbOuter).getOnSeekBarChangeListener().onProgressChanged(framed.skbOuter, 100, true);
        click(framed.buttonApply);
        assertEquals(Color.RED, wide.currentBitmap.getPixel(300, 5));
        assertEquals(Color.BLUE, wide.currentBitmap.getPixel(300, 30));
    }

    @Test
    public void brushPaintsAWhiteLineAcrossThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BrushFragment brush = open(editor, R.string.brush, "brushFragment");
        tapItem(brush.rcvMenu, 0);
        // The line's ends in bitmap coordinates run from the left edge to the right edge on row
        // 120. mapPoints turns them in place into view coordinates, so the drag crosses bitmap row
        // 120 whatever the view's scale or offset.
        float[] ends = {0, 120, brush.sourceBitmap.getWidth(), 120};
        brush.paintView.matrix.mapPoints(ends);
        AppDriver.drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        brush.buttonApply.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // Scales row 120 to the result's height. For example, a 600-high source and an 800-high
        // result give 120*800/600 = 160. Multiplying before dividing keeps the integer precision.
        int y = 120 * result.getHeight() / brush.sourceBitmap.getHeight();
        assertEquals(Color.WHITE, result.getPixel(result.getWidth() / 4, y));
        // Row 5 is far from the line, so it must keep the photo's colour.
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 4, 5));
    }

    @Test
    public void fitPutsThePhotoOnASquareWhiteCanvas() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
        // Ratio item 1 is expected to give a square. The asserts below want 800x800, with a white
        // band at (400, 20) above the photo and the photo at (300, 400).
        tapItem(fit.rcvRatio, 1);
        fit.btnEraser.performClick();
        AppDriver.idle();
        fit.buttonDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(800, result.getWidth());
        assertEquals(800, result.getHeight());
        assertEquals(Color.WHITE, result.getPixel(400, 20));
        assertEquals(Color.RED, result.getPixel(300, 400));
    }

    @Test
    public void fitBlurSliderBringsTheBlurredPhotoBackAfterAPlainBackground() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
        tapItem(fit.rcvRatio, 1);
        fit.btnEraser.performClick();
        tapItem(fit.rcvMenu, 2);
        // setProgress calls the listener with fromUser false, which must still switch the fill
        // back to the blurred photo.
        fit.seekbarBlur.setProgress(40);
        click(fit.buttonDone);

        int border = editor.currentBitmap.getPixel(100, 20);
        // Uses ranges because blurring mixes colours. Red above 200 with green below 60 accepts a
        // blurred reddish pixel but rejects white (255, 255, 255).
        assertTrue(Color.red(border) > 200 && Color.green(border) < 60);
    }

    /** The device's media store, as the host shows it: the given photos in the Camera album. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Set by openAlbum before the provider is built. query reads it on every call, so it must
         * not be null by then.
         */
        static String[] photoPaths;

        /**
         * Ignores selection, arguments and order, so every query returns every path in photoPaths,
         * in the same order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (int p = 0; p < photoPaths.length; p++) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // The column value depends on the column name: the bucket name is "Camera",
                    // DATA is the path, BUCKET_ID is 7, ORIENTATION is 0, and any other column
                    // gets p + 1. For example, a projection {_ID, DATA} over two paths gives rows
                    // {1, path0} and {2, path1}.
                    row[i] = column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                            : column.equals(MediaStore.Images.Media.DATA) ? photoPaths[p]
                            : column.equals(MediaStore.Images.Media.BUCKET_ID) ? 7 : column.equals(MediaStore.Images.Media.ORIENTATION) ? 0 : p + 1;
                }
                rows.addRow(row);
            }
            return rows;
        }

        /**
         * onCreate returns true so the provider counts as started. Writes change nothing, and
         * getType has no type to give.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Add photo from the menu, then the Camera album, which holds these files. */
    static GalleryFragment openAlbum(EditActivity editor, java.io.File... album) throws Exception {
        // Paths are stored before the provider is created, since any query after registration
        // reads them.
        DeviceMedia.photoPaths = new String[album.length];
        for (int i = 0; i < album.length; i++) {
            DeviceMedia.photoPaths[i] = album[i].getAbsolutePath();
        }
        // "media" is the MediaStore authority, so the app's media queries resolve to DeviceMedia.
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        open(editor, R.string.add_photo, "photoFragment");
        // The gallery is a separate fragment that the photo screen brings up, so it is awaited on
        // its own tag.
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("galleryFragment") != null);
        GalleryFragment gallery = (GalleryFragment) editor.getSupportFragmentManager().findFragmentByTag("galleryFragment");
        // Opens the album at position 0 so its photos fill the grid.
        tapItem(gallery.albumRecycler, 0);
        return gallery;
    }

    /** The album's first photos picked and ADD: the photo screen with them as layers. */
    static AddPhotoDetailsFragment addLayers(EditActivity editor, int picks, java.io.File... album) throws Exception {
        GalleryFragment gallery = openAlbum(editor, album);
        // Picks the first picks photos of the grid. getChildAt needs them laid out, and picks must
        // not exceed the album's size.
        for (int i = 0; i < picks; i++) {
            gallery.gridView.performItemClick(gallery.gridView.getChildAt(i), i, i);
        }
        // countText acts as the ADD button, and the photo screen then holds the picked photos as
        // layers.
        click(gallery.countText);
        return (AddPhotoDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
    }

    /**
     * Counts the pixels equal to color on the middle row from fromX up to but not including toX.
     * For example, fromX = w/2 and toX = w count the right half.
     */
    static int count(Bitmap bitmap, int color, int fromX, int toX) {
        int n = 0;
        for (int x = fromX; x < toX; x++) {
            n += bitmap.getPixel(x, bitmap.getHeight() / 2) == color ? 1 : 0;
        }
        return n;
    }

    @Test
    public void addPhotoPlacesAGalleryPhotoAsALayer() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AddPhotoDetailsFragment photo = addLayers(editor, 1, solid("layer.png", Color.GREEN, 200, 200));
        assertEquals(1, photo.stickerBitmaps.size());
        photo.buttonDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        // More than 20 green pixels on the middle row shows the layer was drawn into the result
        // and did not just stay on screen.
        assertTrue("the layer shows in the result", count(editor.currentBitmap, Color.GREEN, 0, editor.currentBitmap.getWidth()) > 20);
    }

    @Test
    public void backgroundPutsThePhotoOnAnAssetBackground() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BackgroundFragment background = open(editor, R.string.backgroud_lable, "backgroundFragment");
        // Waits for needsStickerRestore to turn false before tapping, so the screen has finished
        // its set-up.
        AppDriver.waitUntil(() -> !background.needsStickerRestore);
        // Decodes background 1's thumbnail from the assets before tapping it, so the canvas and
        // the result can be compared with it.
        Bitmap chosen = android.graphics.BitmapFactory.decodeStream(editor.getAssets().open(background.thumbPaths.get(1)));
        ((app.adapter.BgItemAdapter.BgItemViewHolder) background.recyclerView.findViewHolderForAdapterPosition(1)).imageView.performClick();
        // sameAs compares pixels, so the wait ends only when the canvas shows the chosen picture.
        AppDriver.waitUntil(() -> background.canvasView.getSrcBitmap().sameAs(chosen));
        background.saveButton.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // The result takes the background's width, and its corner comes from the background, while
        // the photo's colours sit at 2/5 and 3/5 of the middle row.
        assertEquals(chosen.getWidth(), result.getWidth());
        assertEquals(chosen.getPixel(0, 0), result.getPixel(0, 0));
        assertEquals(Color.RED, result.getPixel(result.getWidth() * 2 / 5, result.getHeight() / 2));
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() * 3 / 5, result.getHeight() / 2));
    }

    @Test
    public void outlineDrawsAWhiteOutlineAroundThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment outline = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        // The tool is used only once borderDrawer has a parent, that is once it is in the view
        // tree.
        AppDriver.waitUntil(() -> outline.borderDrawer.getParent() != null);
        outline.getView().findViewById(R.id.btnNext).performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // With width zero the next test gets a 512-wide result, so a width over 512 shows the
        // outline added space. The bound of 642 keeps it from growing without limit.
        assertTrue(result.getWidth() > 512 && result.getWidth() < 642);
        assertEquals(Color.WHITE, result.getPixel(10, result.getHeight() / 2));
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 4, result.getHeight() / 2));
    }

    @Test
    public void brushEraserClearsOnlyThePaintAndUndoRedoReplayIt() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BrushFragment brush = open(editor, R.string.brush, "brushFragment");
        tapItem(brush.rcvMenu, 0);
        float[] ends = {0, 120, brush.sourceBitmap.getWidth(), 120};
        brush.paintView.matrix.mapPoints(ends);
        AppDriver.drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        // Menu item 4, dragged over the same line, must remove only the white paint, so the
        // photo's red shows again at (80, 120).
        tapItem(brush.rcvMenu, 4);
        AppDriver.drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        assertEquals(Color.RED, brush.paintView.getSourceBitmap().getPixel(80, 120));
        // Undo must bring the white stroke back, and redo then removes it again before apply.
        click(brush.btnUndo);
        assertEquals(Color.WHITE, brush.paintView.getSourceBitmap().getPixel(80, 120));
        click(brush.btnRedo);
        click(brush.buttonApply);

        assertEquals(2, editor.undoBitmaps.size());
        // 80 is scaled from source to result width, and the middle row lies on the line in the
        // source's scale.
        assertEquals(Color.RED, editor.currentBitmap.getPixel(80 * editor.currentBitmap.getWidth() / brush.sourceBitmap.getWidth(), editor.currentBitmap.getHeight() / 2));
    }

    @Test
    public void borderRadiusRoundsTheCornersAndInsideModeDrawsOverTheEdge() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BorderFragment border = open(editor, R.string.border, "borderFragment");
        // Radius 40 must round the corners so the very corner (799, 0) keeps the photo, while the
        // edge at (790, 300) is still the photo's blue.
        shadowOf(border.skbRadius).getOnSeekBarChangeListener().onProgressChanged(border.skbRadius, 40, true);
        click(border.buttonApply);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(799, 0));
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(790, 300));

        BorderFragment inside = open(editor, R.string.border, "borderFragment");
        // With inside mode on, the inner frame at 50 must cover (790, 300) in white and leave
        // (600, 300) blue. Two applied edits give three undo entries.
        click(inside.buttonInside);
        shadowOf(inside.skbInner).getOnSeekBarChangeListener().onProgressChanged(inside.skbInner, 50, true);
        click(inside.buttonApply);
        assertEquals(3, editor.undoBitmaps.size());
        assertEquals(Color.WHITE, editor.currentBitmap.getPixel(790, 300));
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(600, 300));
    }

    @Test
    public void fitPortraitRatioOnABlurredGalleryPhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
        // Ratio 3 with menu item 2 and a gallery photo as the fill. The 300x200 green picture must
        // blur to the same green, so (5, 5) can be compared exactly.
        tapItem(fit.rcvRatio, 3);
        tapItem(fit.rcvMenu, 2);
        click(fit.btnGallery);
        answerPicker(editor, solid("green.png", Color.GREEN, 300, 200));
        click(fit.buttonDone);

        Bitmap result = editor.currentBitmap;
        // The asserts expect a 600x800 portrait canvas, with the photo still at (250, 400).
        assertEquals(600, result.getWidth());
        assertEquals(800, result.getHeight());
        assertEquals(Color.GREEN, result.getPixel(5, 5));
        assertEquals(Color.RED, result.getPixel(250, 400));
    }

    @Test
    public void backgroundFoldersAndAGalleryPhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BackgroundFragment background = open(editor, R.string.backgroud_lable, "backgroundFragment");
        AppDriver.waitUntil(() -> !background.needsStickerRestore);
        // The first press must show two thumbnails, and tapping entry 1 must list paths under
        // "bg/bg2/".
        click(background.galleryButton);
        assertEquals(2, background.thumbPaths.size());
        AppDriver.idle();
        click(((app.adapter.BgItemAdapter.BgItemViewHolder) background.recyclerView.findViewHolderForAdapterPosition(1)).imageView);
        assertTrue(background.thumbPaths.get(0).startsWith("bg/bg2/"));
        // After these two presses a picker must have been started, since answerPicker answers it.
        click(background.galleryButton);
        click(background.galleryButton);
        answerPicker(editor, solid("green.png", Color.GREEN, 300, 200));
        click(background.saveButton);

        assertEquals(2, editor.undoBitmaps.size());
        // The picked 300x200 green photo becomes the background, so the result is 300 wide with a
        // green corner.
        assertEquals(300, editor.currentBitmap.getWidth());
        assertEquals(Color.GREEN, editor.currentBitmap.getPixel(0, 0));
    }

    @Test
    public void galleryAddsNothingWithoutAPickAndBackLeavesThePhotoScreen() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        GalleryFragment gallery = openAlbum(editor, solid("layer.png", Color.GREEN, 200, 200));
        AddPhotoDetailsFragment photo = (AddPhotoDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
        // ADD with no pick must add no layer and show a toast with some text.
        click(gallery.countText);
        assertEquals(0, photo.stickerBitmaps.size());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().length() > 0);
        click(gallery.backButton);

        // Back must remove both the gallery and the photo screen without touching the history.
        assertTrue(!photo.isAdded() && !gallery.isAdded());
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void outlineWidthZeroKeepsThePhotoAndASwatchColoursTheOutline() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment outline = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        AppDriver.waitUntil(() -> outline.borderDrawer.getParent() != null);
        // Width zero must leave the result at the photo's size, 512x384.
        shadowOf(outline.seekBarHardness).getOnSeekBarChangeListener().onProgressChanged(outline.seekBarHardness, 0, true);
        click(outline.getView().findViewById(R.id.btnNext));
        assertEquals(512, editor.currentBitmap.getWidth());
        assertEquals(384, editor.currentBitmap.getHeight());

        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment coloured = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        AppDriver.waitUntil(() -> coloured.borderDrawer.getParent() != null);
        AppDriver.idle();
        // Swatch 2 must colour the outline 0xFFF44336, which the check at (10, mid) reads. The two
        // applied edits leave three undo entries.
        click(((app.adapter.ColorCalloutAdapter.ColorCalloutViewHolder) coloured.reColor.findViewHolderForAdapterPosition(2)).cardView);
        click(coloured.getView().findViewById(R.id.btnNext));
        assertEquals(3, editor.undoBitmaps.size());
        assertEquals(0xFFF44336, editor.currentBitmap.getPixel(10, editor.currentBitmap.getHeight() / 2));
    }

    @Test
    public void cancelInEachToolLeavesThePhotoAndTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BrushFragment brush = open(editor, R.string.brush, "brushFragment");
        tapItem(brush.rcvMenu, 0);
        // Plain view coordinates are enough here, since the stroke is cancelled anyway.
        AppDriver.drag(brush.paintView, 0, 100, 300, 100);
        click(brush.buttonCancel);
        BorderFragment border = open(editor, R.string.border, "borderFragment");
        shadowOf(border.skbOuter).getOnSeekBarChangeListener().onProgressChanged(border.skbOuter, 50, true);
        click(border.buttonCancel);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
        tapItem(fit.rcvRatio, 1);
        click(fit.buttonCancel);
        BackgroundFragment background = open(editor, R.string.backgroud_lable, "backgroundFragment");
        AppDriver.waitUntil(() -> !background.needsStickerRestore);
        click(background.cancelButton);
        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment outline = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        click(outline.getView().findViewById(R.id.btnCancelCrop1));

        // Cancel must remove each tool and leave one undo entry, with the current bitmap the same
        // as the first entry and still 800 wide.
        assertTrue(!brush.isAdded() && !border.isAdded() && !fit.isAdded() && !background.isAdded() && !outline.isAdded());
        assertEquals(1, editor.undoBitmaps.size());
        assertTrue(editor.currentBitmap.sameAs(editor.undoBitmaps.get(0)));
        assertEquals(800, editor.currentBitmap.getWidth());
    }

    @Test
    public void twoPickedPhotosBecomeTwoLayers() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AddPhotoDetailsFragment photo = addLayers(editor, 2, solid("green.png", Color.GREEN, 200, 200), solid("yellow.png", Color.YELLOW, 300, 200));
        assertEquals(2, photo.stickerBitmaps.size());
        click(photo.buttonDone);

        Bitmap result = editor.currentBitmap;
        int greens = 0, yellows = 0;
        // Samples every fourth pixel both ways, and both colours need more than 20 hits to show
        // both layers made it into the result.
        for (int y = 0; y < result.getHeight(); y += 4) {
            for (int x = 0; x < result.getWidth(); x += 4) {
                greens += result.getPixel(x, y) == Color.GREEN ? 1 : 0;
                yellows += result.getPixel(x, y) == Color.YELLOW ? 1 : 0;
            }
        }
        assertTrue(greens > 20 && yellows > 20);
    }

    @Test
    public void fitPatternTilesTheCanvasAndAPickedColourFillsIt() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
        // Menu 1, list item 2 and pattern 0 must tile the canvas, so the result's corner matches
        // the preview pattern's corner.
        tapItem(fit.rcvMenu, 1);
        tapItem(fit.collageRecyclerView, 2);
        tapItem(fit.recyclerViewInnerPattern, 0);
        tapItem(fit.rcvRatio, 1);
        click(fit.buttonDone);
        Bitmap pattern = fit.previewView.pattern;
        assertEquals(pattern.getPixel(0, 0), editor.currentBitmap.getPixel(0, 0));

        FitFragment coloured = open(editor, R.string.fit, "fitFragment");
        tapItem(coloured.rcvMenu, 1);
        tapItem(coloured.collageRecyclerView, 1);
        AppDriver.idle();
        // Touches the middle of colour cell 2. For example, 1000 px across 10 colours gives x =
        // 250, the centre of cell 200–300.
        float x = coloured.colorPicker.getWidth() * 2.5f / coloured.colorPicker.colors.length;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, count as a tap on the picker.
        coloured.colorPicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        coloured.colorPicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
        tapItem(coloured.rcvMenu, 0);
        tapItem(coloured.rcvRatio, 4);
        click(coloured.buttonDone);
        // The picked colour must fill the corner at ratio 4, giving a width of 450, and the three
        // undo entries come from the two applies.
        assertEquals(0xFFF44336, editor.currentBitmap.getPixel(0, 0));
        assertEquals(450, editor.currentBitmap.getWidth());
        assertEquals(3, editor.undoBitmaps.size());
    }

    @Test
    public void brushSwatchColoursTheLineAndACustomBrushStampsItsImages() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BrushFragment brush = open(editor, R.string.brush, "brushFragment");
        tapItem(brush.rcvMenu, 0);
        AppDriver.idle();
        click(((app.adapter.ColorCalloutAdapter.ColorCalloutViewHolder) brush.rcvColor.findViewHolderForAdapterPosition(2)).cardView);
        // Two lines, at rows 60 and 180, are mapped together in one mapPoints call.
        float[] line = {0, 60, brush.sourceBitmap.getWidth(), 60, 0, 180, brush.sourceBitmap.getWidth(), 180};
        brush.paintView.matrix.mapPoints(line);
        AppDriver.drag(brush.paintView, line[0], line[1], line[2], line[3]);
        tapItem(brush.rcvMenu, 3);
        AppDriver.idle();
        // After menu item 3, brush 1 stamps images. painted is read before apply, because the
        // assertions look at the stroke in the paint view.
        click(((app.adapter.BrushAdapter.BrushViewHolder) brush.rcvColor.findViewHolderForAdapterPosition(1)).imageView);
        AppDriver.drag(brush.paintView, line[4], line[5], line[6], line[7]);
        Bitmap painted = brush.paintView.getSourceBitmap();
        Bitmap stamp1 = android.graphics.BitmapFactory.decodeStream(editor.getAssets().open("brushes/brush2/b2_01.png"));
        Bitmap stamp2 = android.graphics.BitmapFactory.decodeStream(editor.getAssets().open("brushes/brush2/b2_02.png"));
        click(brush.buttonApply);

        assertEquals(0xFFF44336, painted.getPixel(80, 60));
        int stamped = painted.getPixel(80, 180);
        // Either of the brush's two images may be stamped at that point, so both are accepted.
        assertTrue(stamped == stamp1.getPixel(16, 16) || stamped == stamp2.getPixel(16, 16));
        assertEquals(2, editor.undoBitmaps.size());
    }

    @Test
    public void aPickDeletedFromTheTrayIsNotAdded() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        GalleryFragment gallery = openAlbum(editor, solid("green.png", Color.GREEN, 200, 200), solid("yellow.png", Color.YELLOW, 300, 200));
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(0), 0, 0);
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(1), 1, 1);
        // Deleting the first tray entry must drop the green pick, so only yellow shows on the
        // middle row.
        click(gallery.selectedContainer.getChildAt(0).findViewById(R.id.imageView_delete));
        click(gallery.countText);
        AddPhotoDetailsFragment photo = (AddPhotoDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
        assertEquals(1, photo.stickerBitmaps.size());
        click(photo.buttonDone);

        Bitmap result = editor.currentBitmap;
        assertEquals(0, count(result, Color.GREEN, 0, result.getWidth()));
        assertTrue(count(result, Color.YELLOW, 0, result.getWidth()) > 20);
    }

    @Test
    public void layerBorderFramesTheTappedLayer() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AddPhotoDetailsFragment photo = addLayers(editor, 1, solid("layer.png", Color.GREEN, 200, 200));
        View layer = photo.textAndStickerViewContainer.getChildAt(0);
        // (100, 100) is the centre of the 200x200 layer, mapped through the sticker's matrix into
        // view coordinates for the tap.
        float[] centre = {100, 100};
        ((photo.frame.decorate.StickerView) layer).getStickerMatrix().mapPoints(centre);
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        AppDriver.idle();
        // btnBorder opens the border tool from the photo screen, so it is looked up by tag instead
        // of through open.
        click(photo.btnBorder);
        BorderFragment border = (BorderFragment) editor.getSupportFragmentManager().findFragmentByTag("borderFragment");
        shadowOf(border.skbOuter).getOnSeekBarChangeListener().onProgressChanged(border.skbOuter, 100, true);
        click(border.buttonApply);
        click(photo.buttonDone);

        Bitmap result = editor.currentBitmap;
        int w = result.getWidth();
        assertEquals(2, editor.undoBitmaps.size());
        assertTrue("the layer keeps its photo", count(result, Color.GREEN, 0, w) > 20);
        // The frame at the outer maximum must show as red over the photo's blue right half, while
        // the layer's green stays.
        assertTrue("the layer's frame shows over the blue half", count(result, Color.RED, w / 2, w) > 20);
    }
}
