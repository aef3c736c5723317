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
import org.robolectric.annotation.Config;

import app.AppDriver;
import app.AssetListShadow;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;
import com.solvalor.newpiceditorrepo.ui.brush.BrushFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import app.gallery.chooser.GalleryFragment;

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
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(file)));
        AppDriver.idle();
    }

    static void click(View view) {
        view.performClick();
        AppDriver.idle();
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

    @Test
    public void fitPutsThePhotoOnASquareWhiteCanvas() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        FitFragment fit = open(editor, R.string.fit, "fitFragment");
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

    /** The device's media store, as the host shows it: one photo in the Camera album. */
    public static class DeviceMedia extends ContentProvider {
        static String photoPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                row[i] = column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                        : column.equals(MediaStore.Images.Media.DATA) ? photoPath
                        : column.equals(MediaStore.Images.Media.BUCKET_ID) ? 7 : column.equals(MediaStore.Images.Media.ORIENTATION) ? 0 : 1;
            }
            rows.addRow(row);
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void addPhotoPlacesAGalleryPhotoAsALayer() throws Exception {
        DeviceMedia.photoPath = solid("layer.png", Color.GREEN, 200, 200).getAbsolutePath();
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");

        EditActivity editor = AppDriver.openEditor(0);
        AddPhotoDetailsFragment photo = open(editor, R.string.add_photo, "photoFragment");
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("galleryFragment") != null);
        GalleryFragment gallery = (GalleryFragment) editor.getSupportFragmentManager().findFragmentByTag("galleryFragment");
        tapItem(gallery.albumRecycler, 0);
        AppDriver.idle();
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(0), 0, 0);
        gallery.countText.performClick();
        AppDriver.idle();
        assertEquals(1, photo.stickerBitmaps.size());
        photo.buttonDone.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        int greens = 0;
        for (int x = 0; x < result.getWidth(); x += 4) {
            greens += result.getPixel(x, result.getHeight() / 2) == Color.GREEN ? 1 : 0;
        }
        assertTrue("the layer shows in the result", greens > 5);
    }

    @Test
    public void backgroundPutsThePhotoOnAnAssetBackground() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BackgroundFragment background = open(editor, R.string.backgroud_lable, "backgroundFragment");
        AppDriver.waitUntil(() -> !background.needsStickerRestore);
        Bitmap chosen = android.graphics.BitmapFactory.decodeStream(editor.getAssets().open(background.thumbPaths.get(1)));
        ((app.adapter.BgItemAdapter.BgItemViewHolder) background.recyclerView.findViewHolderForAdapterPosition(1)).imageView.performClick();
        AppDriver.waitUntil(() -> background.canvasView.getSrcBitmap().sameAs(chosen));
        background.saveButton.performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(chosen.getWidth(), result.getWidth());
        assertEquals(chosen.getPixel(0, 0), result.getPixel(0, 0));
        assertEquals(Color.RED, result.getPixel(result.getWidth() * 2 / 5, result.getHeight() / 2));
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() * 3 / 5, result.getHeight() / 2));
    }

    @Test
    public void outlineDrawsAWhiteOutlineAroundThePhoto() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment outline = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        AppDriver.waitUntil(() -> outline.borderDrawer.getParent() != null);
        outline.getView().findViewById(R.id.btnNext).performClick();
        AppDriver.idle();

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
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
        drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        tapItem(brush.rcvMenu, 4);
        drag(brush.paintView, ends[0], ends[1], ends[2], ends[3]);
        assertEquals(Color.RED, brush.paintView.getSourceBitmap().getPixel(80, 120));
        click(brush.btnUndo);
        assertEquals(Color.WHITE, brush.paintView.getSourceBitmap().getPixel(80, 120));
        click(brush.btnRedo);
        click(brush.buttonApply);

        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(Color.RED, editor.currentBitmap.getPixel(80 * editor.currentBitmap.getWidth() / brush.sourceBitmap.getWidth(), editor.currentBitmap.getHeight() / 2));
    }

    @Test
    public void borderRadiusRoundsTheCornersAndInsideModeDrawsOverTheEdge() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        BorderFragment border = open(editor, R.string.border, "borderFragment");
        shadowOf(border.skbRadius).getOnSeekBarChangeListener().onProgressChanged(border.skbRadius, 40, true);
        click(border.buttonApply);
        assertEquals(Color.RED, editor.currentBitmap.getPixel(799, 0));
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(790, 300));

        BorderFragment inside = open(editor, R.string.border, "borderFragment");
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
        tapItem(fit.rcvRatio, 3);
        tapItem(fit.rcvMenu, 2);
        click(fit.btnGallery);
        answerPicker(editor, solid("green.png", Color.GREEN, 300, 200));
        click(fit.buttonDone);

        Bitmap result = editor.currentBitmap;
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
        click(background.galleryButton);
        assertEquals(2, background.thumbPaths.size());
        AppDriver.idle();
        click(((app.adapter.BgItemAdapter.BgItemViewHolder) background.recyclerView.findViewHolderForAdapterPosition(1)).imageView);
        assertTrue(background.thumbPaths.get(0).startsWith("bg/bg2/"));
        click(background.galleryButton);
        click(background.galleryButton);
        answerPicker(editor, solid("green.png", Color.GREEN, 300, 200));
        click(background.saveButton);

        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(300, editor.currentBitmap.getWidth());
        assertEquals(Color.GREEN, editor.currentBitmap.getPixel(0, 0));
    }

    @Test
    public void galleryAddsNothingWithoutAPickAndBackLeavesThePhotoScreen() throws Exception {
        DeviceMedia.photoPath = solid("layer.png", Color.GREEN, 200, 200).getAbsolutePath();
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        EditActivity editor = AppDriver.openEditor(0);
        AddPhotoDetailsFragment photo = open(editor, R.string.add_photo, "photoFragment");
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("galleryFragment") != null);
        GalleryFragment gallery = (GalleryFragment) editor.getSupportFragmentManager().findFragmentByTag("galleryFragment");
        click(gallery.countText);
        assertEquals(0, photo.stickerBitmaps.size());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().length() > 0);
        click(gallery.backButton);

        assertTrue(!photo.isAdded() && !gallery.isAdded());
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void outlineWidthZeroKeepsThePhotoAndASwatchColoursTheOutline() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment outline = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        AppDriver.waitUntil(() -> outline.borderDrawer.getParent() != null);
        shadowOf(outline.seekBarHardness).getOnSeekBarChangeListener().onProgressChanged(outline.seekBarHardness, 0, true);
        click(outline.getView().findViewById(R.id.btnNext));
        assertEquals(512, editor.currentBitmap.getWidth());
        assertEquals(384, editor.currentBitmap.getHeight());

        com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment coloured = open(editor, R.string.border_bitmap, "borderBitmapFragment");
        AppDriver.waitUntil(() -> coloured.borderDrawer.getParent() != null);
        AppDriver.idle();
        click(((app.adapter.ColorCalloutAdapter.ColorCalloutViewHolder) coloured.reColor.findViewHolderForAdapterPosition(2)).cardView);
        click(coloured.getView().findViewById(R.id.btnNext));
        assertEquals(3, editor.undoBitmaps.size());
        assertEquals(0xFFF44336, editor.currentBitmap.getPixel(10, editor.currentBitmap.getHeight() / 2));
    }
}
