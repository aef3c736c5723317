/*
 * Lets the user warp a bitmap by dragging its four corners, and draws the bitmap through the
 * resulting perspective mapping on top of a sticker editor's transform. Corners are kept in bitmap
 * coordinates. Touches are mapped back through the inverse of the editor's sticker matrix, and
 * moved corners are passed to the editor as flat source and destination arrays. onDraw rebuilds
 * the warp matrix from those arrays every frame, and getSourceBitmap renders the current warp into
 * a bitmap cropped to the quad's bounding box, recording where that box starts. Corners are
 * indexed 0 to 3 as top-left, top-right, bottom-right, bottom-left.
 */
package app.background.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import photo.frame.decorate.StickerView;
import app.image.util.AppUtils;

public class QuadWarpView extends View {
    public Bitmap bitmap;
    public Bitmap bitmap_output;
    public int bitmapAlpha;
    public float imageHeight;
    public RectF bounds;
    public float imageWidth;
    /**
     * Destination corners as x,y pairs in the same 0 to 3 order; onDraw and getSourceBitmap read
     * this array, and each move replaces it with a new one.
     */
    public float[] dstPointsFlat;
    /**
     * Current corner positions in bitmap coordinates; touch handling writes these first, then
     * rebuilds dstPointsFlat from them.
     */
    public float[][] dstPoints;
    /**
     * Warp from the source rectangle to the dragged quad, rebuilt by setPolyToPoly on every draw
     * and reused by getSourceBitmap.
     */
    public Matrix matrix;
    public StickerView editor;
    public Paint linePaint;
    /**
     * Inverse of the editor's sticker matrix, used to map screen touches into bitmap coordinates;
     * it is computed in the constructor so touches work before the first draw, and refreshed in
     * onDraw.
     */
    public Matrix mapMatrixInverse;
    /**
     * Editor zoom read once at construction; a larger zoom shrinks the corner grab radius in
     * bitmap units.
     */
    public float scale;
    public float[] srcPointsFlat;
    public float[][] srcPoints;
    public float strokeWidth;
    public float[] mappedPoint;
    public Paint circlePaint;
    /**
     * Corner-drag flags, set on ACTION_DOWN and kept until the next ACTION_DOWN.
     */
    public boolean dragTopLeft;
    public boolean dragTopRight;
    public boolean dragBottomRight;
    public boolean dragBottomLeft;
    public int padx;
    public int pady;
    public Matrix offsetMatrix;
    /**
     * Origin of the last box cut by getSourceBitmap, in bitmap coordinates.
     */
    public int xOffset;
    public int yOffset;

    public float[] getDst2() {
        return this.dstPointsFlat;
    }

    /**
     * Destination starts equal to source, so the first draw uses an identity warp and shows the
     * bitmap unchanged.
     */
    public QuadWarpView(Context context, StickerView editor, Bitmap bitmap, boolean cacheBitmap) {
        super(context);
        this.strokeWidth = 2.0f;
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.srcPoints = new float[4][2];
        this.mappedPoint = new float[2];
        this.mapMatrixInverse = new Matrix();
        this.dstPoints = new float[4][2];
        this.matrix = new Matrix();
        this.offsetMatrix = new Matrix();
        this.xOffset = 0;
        this.yOffset = 0;
        this.bitmapAlpha = 255;
        this.editor = editor;
        this.bitmap = bitmap;
        editor.stickerData.matrix.invert(this.mapMatrixInverse);
        this.circlePaint.setColor(Color.WHITE);
        (this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.RED);
        this.linePaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke becomes 4 px at density 2.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.strokeWidth, this.getResources().getDisplayMetrics());
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.scale = editor.getScale();
        this.imageWidth = (float)this.bitmap.getWidth();
        this.imageHeight = (float)this.bitmap.getHeight();
        this.bounds = new RectF(0.0f, 0.0f, this.imageWidth, this.imageHeight);
        // Source corners follow the bitmap's own rectangle clockwise from top-left; a 200x100
        // bitmap gives (0,0), (200,0), (200,100), (0,100).
        this.srcPoints[0][0] = this.bounds.left;
        this.srcPoints[0][1] = this.bounds.top;
        this.srcPoints[1][0] = this.bounds.right;
        this.srcPoints[1][1] = this.bounds.top;
        this.srcPoints[2][0] = this.bounds.right;
        this.srcPoints[2][1] = this.bounds.bottom;
        this.srcPoints[3][0] = this.bounds.left;
        this.srcPoints[3][1] = this.bounds.bottom;
        this.padx = this.bitmap.getWidth() * 4;
        this.pady = this.bitmap.getHeight() * 4;
        this.bitmap_output = Bitmap.createBitmap(this.bitmap.getWidth() + this.padx, this.bitmap.getHeight() + this.pady, this.bitmap.getConfig());
        this.offsetMatrix.postTranslate((float)(this.padx / 2), (float)(this.pady / 2));
        new Canvas(this.bitmap_output);
        this.dstPoints[0][0] = this.srcPoints[0][0];
        this.dstPoints[0][1] = this.srcPoints[0][1];
        this.dstPoints[1][0] = this.srcPoints[1][0];
        this.dstPoints[1][1] = this.srcPoints[1][1];
        this.dstPoints[2][0] = this.srcPoints[2][0];
        this.dstPoints[2][1] = this.srcPoints[2][1];
        this.dstPoints[3][0] = this.srcPoints[3][0];
        this.dstPoints[3][1] = this.srcPoints[3][1];
        (this.srcPointsFlat = new float[8])[0] = this.srcPoints[0][0];
        this.srcPointsFlat[1] = this.srcPoints[0][1];
        this.srcPointsFlat[2] = this.srcPoints[1][0];
        this.srcPointsFlat[3] = this.srcPoints[1][1];
        this.srcPointsFlat[4] = this.srcPoints[2][0];
        this.srcPointsFlat[5] = this.srcPoints[2][1];
        this.srcPointsFlat[6] = this.srcPoints[3][0];
        this.srcPointsFlat[7] = this.srcPoints[3][1];
        (this.dstPointsFlat = new float[8])[0] = this.srcPoints[0][0];
        this.dstPointsFlat[1] = this.srcPoints[0][1];
        this.dstPointsFlat[2] = this.srcPoints[1][0];
        this.dstPointsFlat[3] = this.srcPoints[1][1];
        this.dstPointsFlat[4] = this.srcPoints[2][0];
        this.dstPointsFlat[5] = this.srcPoints[2][1];
        this.dstPointsFlat[6] = this.srcPoints[3][0];
        this.dstPointsFlat[7] = this.srcPoints[3][1];
    }

    /**
     * Returns the warped bitmap cropped to the quad's bounding box; the box origin goes to xOffset
     * and yOffset so a caller can place the crop back in bitmap coordinates.
     */
    public Bitmap getSourceBitmap() {
        // Each edge reads all four corners, so the box holds the quad in any corner order.
        // createBitmap needs a positive width and height.
        int left = (int)Math.min(Math.min(this.dstPointsFlat[0], this.dstPointsFlat[6]), Math.min(this.dstPointsFlat[2], this.dstPointsFlat[4]));
        int top = (int)Math.min(Math.min(this.dstPointsFlat[1], this.dstPointsFlat[3]), Math.min(this.dstPointsFlat[5], this.dstPointsFlat[7]));
        int right = (int)Math.max(Math.max(this.dstPointsFlat[2], this.dstPointsFlat[4]), Math.max(this.dstPointsFlat[0], this.dstPointsFlat[6]));
        int bottom = (int)Math.max(Math.max(this.dstPointsFlat[7], this.dstPointsFlat[5]), Math.max(this.dstPointsFlat[1], this.dstPointsFlat[3]));
        this.xOffset = left;
        this.yOffset = top;
        Bitmap bitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // Shifting by the box's top-left puts the quad's extreme corners on the crop's edges;
        // corners with x from 10 to 110 give a 100 px wide crop whose left column is bitmap x 10.
        matrix.postTranslate((float)(-left), (float)(-top));
        canvas.setMatrix(matrix);
        // this.matrix is the warp built in the last onDraw, so the crop matches what was last
        // drawn.
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float[] mappedPoint = this.mappedPoint;
        mappedPoint[0] = x;
        mappedPoint[1] = y;
        // The touch is mapped in place into bitmap coordinates so it can be compared directly with
        // the corners.
        this.mapMatrixInverse.mapPoints(mappedPoint, mappedPoint);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // When several flags are set, this else-if order gives priority to top-left, then
                // top-right, bottom-right and bottom-left, so only one corner moves.
                if (this.dragTopLeft) {
                    this.dstPoints[0][0] = this.mappedPoint[0];
                    this.dstPoints[0][1] = this.mappedPoint[1];
                }
                else if (this.dragTopRight) {
                    this.dstPoints[1][0] = this.mappedPoint[0];
                    this.dstPoints[1][1] = this.mappedPoint[1];
                }
                else if (this.dragBottomRight) {
                    this.dstPoints[2][0] = this.mappedPoint[0];
                    this.dstPoints[2][1] = this.mappedPoint[1];
                }
                else if (this.dragBottomLeft) {
                    this.dstPoints[3][0] = this.mappedPoint[0];
                    this.dstPoints[3][1] = this.mappedPoint[1];
                }
                // A fresh flat array is built and handed to the editor together with the unchanged
                // source corners.
                this.dstPointsFlat = new float[] { this.dstPoints[0][0], this.dstPoints[0][1], this.dstPoints[1][0], this.dstPoints[1][1], this.dstPoints[2][0], this.dstPoints[2][1], this.dstPoints[3][0], this.dstPoints[3][1] };
                this.editor.setSrc2(this.srcPointsFlat);
                this.editor.setDst2(this.dstPointsFlat);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A corner is grabbed when the touch lies within 30 px of it, scaled by the editor zoom
                float dx0 = this.mappedPoint[0] - this.dstPoints[0][0];
                float dx0b = this.mappedPoint[0] - this.dstPoints[0][0];
                float dy0 = this.mappedPoint[1] - this.dstPoints[0][1];
                // The threshold is 30 squared over the squared zoom: at scale 2 it is 225, a
                // 15-unit radius in bitmap space. Each corner is tested on its own, so corners
                // lying close together can all be flagged.
                this.dragTopLeft = !(AppUtils.squaredDistance(this.mappedPoint[1], this.dstPoints[0][1], dy0, dx0 * dx0b) >= 900.0f / (this.scale * this.scale));
                float dx1 = this.mappedPoint[0] - this.dstPoints[1][0];
                float dx1b = this.mappedPoint[0] - this.dstPoints[1][0];
                float dy1 = this.mappedPoint[1] - this.dstPoints[1][1];
                this.dragTopRight = !(AppUtils.squaredDistance(this.mappedPoint[1], this.dstPoints[1][1], dy1, dx1 * dx1b) >= 900.0f / (this.scale * this.scale));
                float dx2 = this.mappedPoint[0] - this.dstPoints[2][0];
                float dx2b = this.mappedPoint[0] - this.dstPoints[2][0];
                float dy2 = this.mappedPoint[1] - this.dstPoints[2][1];
                this.dragBottomRight = !(AppUtils.squaredDistance(this.mappedPoint[1], this.dstPoints[2][1], dy2, dx2 * dx2b) >= 900.0f / (this.scale * this.scale));
                float dx3 = this.mappedPoint[0] - this.dstPoints[3][0];
                float dx3b = this.mappedPoint[0] - this.dstPoints[3][0];
                float dy3 = this.mappedPoint[1] - this.dstPoints[3][1];
                this.dragBottomLeft = !(AppUtils.squaredDistance(this.mappedPoint[1], this.dstPoints[3][1], dy3, dx3 * dx3b) >= 900.0f / (this.scale * this.scale));
                break;
            }
        }
        this.invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas ce) {
        super.onDraw(ce);
        if (this.dstPointsFlat == null) {
            return;
        }
        // An array length of 8 shifted right by one gives 4 point pairs, the full four-corner
        // perspective mapping.
        this.matrix.setPolyToPoly(this.srcPointsFlat, 0, this.dstPointsFlat, 0, this.srcPointsFlat.length >> 1);
        ce.setMatrix(this.editor.stickerData.matrix);
        // Refreshing the inverse here keeps touch mapping in step with the editor's current
        // matrix.
        this.editor.stickerData.matrix.invert(this.mapMatrixInverse);
        // The outline and handles are drawn with no canvas matrix after the corners are mapped to
        // screen by hand, so the stroke width and the 10 px handle radius stay the same size at
        // any zoom.
        ce.setMatrix(null);
        final float[] topLeft = new float[2];
        topLeft[0] = this.dstPointsFlat[0];
        topLeft[1] = this.dstPointsFlat[1];
        final float[] topRight = { this.dstPointsFlat[2], this.dstPointsFlat[3] };
        final float[] bottomRight = { this.dstPointsFlat[4], this.dstPointsFlat[5] };
        final float[] bottomLeft = { this.dstPointsFlat[6], this.dstPointsFlat[7] };
        this.editor.stickerData.matrix.mapPoints(topLeft);
        this.editor.stickerData.matrix.mapPoints(topRight);
        this.editor.stickerData.matrix.mapPoints(bottomRight);
        this.editor.stickerData.matrix.mapPoints(bottomLeft);
        final Path path = new Path();
        path.moveTo(topLeft[0], topLeft[1]);
        path.lineTo(topRight[0], topRight[1]);
        path.lineTo(bottomRight[0], bottomRight[1]);
        path.lineTo(bottomLeft[0], bottomLeft[1]);
        path.lineTo(topLeft[0], topLeft[1]);
        ce.drawPath(path, this.linePaint);
        ce.drawCircle(topLeft[0], topLeft[1], 10.0f, this.circlePaint);
        ce.drawCircle(topRight[0], topRight[1], 10.0f, this.circlePaint);
        ce.drawCircle(bottomRight[0], bottomRight[1], 10.0f, this.circlePaint);
        ce.drawCircle(bottomLeft[0], bottomLeft[1], 10.0f, this.circlePaint);
        // The bitmap passes through both the sticker matrix set on the canvas and the warp matrix,
        // with its alpha taken from bitmapAlpha.
        ce.setMatrix(this.editor.stickerData.matrix);
        final Paint paint = new Paint();
        paint.setAlpha(this.bitmapAlpha);
        ce.drawBitmap(this.bitmap, this.matrix, paint);
    }

    public int getBitmapAlpha() {
        return this.bitmapAlpha;
    }

    /**
     * Used as a paint alpha from 0 to 255; the new value shows at the next draw.
     */
    public void setBitmapAlpha(final int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
    }
}
