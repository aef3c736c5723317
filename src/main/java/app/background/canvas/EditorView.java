package app.background.canvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Dispersion canvas: the source image, the cut-out left in place with the "blur" opacity, and the
 * cut-out's tiles (columnCount x rowCount, row by row) scattered along the direction. Stretch sets
 * how far the tiles fly, fade how much the far ones fade, size the tile size.
 */
public class EditorView extends View {
    public Activity activity;
    public ArrayList<Bitmap> tiles = new ArrayList<>();
    public int tileWidth;
    public int tileHeight;
    public int columnCount;
    public int rowCount;
    public int offsetX;
    public int offsetY;
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public Bitmap croppedCopy;
    public Bitmap sourceCopy;
    public Canvas sourceCanvas;
    public Matrix drawMatrix = new Matrix();
    public int translate = 25;
    public int direction = 0;
    public int fade = 100;
    public int transparency = 100;
    public float[] randoms = new float[0];
    public Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditorView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Tile side in bitmap pixels for a size value of 0..100. */
    public static float getTileSize(Activity activity, int size) {
        return Math.max(4f, (size + 10) * activity.getResources().getDisplayMetrics().density);
    }

    public void setupMatrix(Matrix matrix) {
        drawMatrix = new Matrix(matrix);
        invalidate();
    }

    public void setTranslate(int value) {
        translate = value;
        invalidate();
    }

    public void setDirection(int degrees) {
        direction = degrees;
        invalidate();
    }

    public void setFade(int value) {
        fade = value;
        invalidate();
    }

    /** Opacity (0..100) of the cut-out left at its place; the rest of the source stays as it is. */
    public void setTransparentBlurCroppedBitmap(int value) {
        transparency = value;
        sourceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        sourceCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setAlpha((100 - value) * 255 / 100);
        sourceCanvas.drawBitmap(croppedCopy, offsetX, offsetY, paint);
        invalidate();
    }

    /** Cuts croppedBitmap again into tiles of the size given by value. */
    public void setSize(int value) {
        float size = getTileSize(activity, value);
        columnCount = Math.max(1, (int) (croppedBitmap.getWidth() / size));
        rowCount = Math.max(1, (int) (croppedBitmap.getHeight() / size));
        tileWidth = croppedBitmap.getWidth() / columnCount;
        tileHeight = croppedBitmap.getHeight() / rowCount;
        tiles.clear();
        for (int y = 0; y < rowCount; y++) {
            for (int x = 0; x < columnCount; x++) {
                tiles.add(Bitmap.createBitmap(croppedBitmap, x * tileWidth, y * tileHeight, tileWidth, tileHeight));
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceCopy == null) {
            return;
        }
        if (randoms.length != tiles.size()) {
            Random random = new Random(7);
            randoms = new float[tiles.size()];
            for (int i = 0; i < randoms.length; i++) {
                randoms[i] = random.nextFloat();
            }
        }
        canvas.save();
        canvas.concat(drawMatrix);
        canvas.drawBitmap(sourceCopy, 0, 0, null);
        double angle = Math.toRadians(direction);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float maxDistance = Math.max(croppedBitmap.getWidth(), croppedBitmap.getHeight()) * translate / 50f;
        for (int i = 0; i < tiles.size(); i++) {
            int col = i % columnCount;
            int row = i / columnCount;
            // tiles on the side the direction points to fly further
            float lead = ((col + 0.5f) / columnCount - 0.5f) * cos + ((row + 0.5f) / rowCount - 0.5f) * sin + 0.5f;
            float part = Math.max(0f, Math.min(1f, lead)) * randoms[i];
            float distance = maxDistance * part;
            tilePaint.setAlpha((int) (255 * (1f - fade / 100f * part)));
            canvas.drawBitmap(tiles.get(i), offsetX + col * tileWidth + cos * distance, offsetY + row * tileHeight + sin * distance, tilePaint);
        }
        canvas.restore();
    }
}
