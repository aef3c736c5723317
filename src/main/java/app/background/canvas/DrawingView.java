/*
 * Trail effect editor. Touches are mapped through the inverse of drawMatrix into integer bitmap
 * points. While no outline is closed, a drag records points and shows them as a dashed line in
 * screen space; on release with more than two points, cropOutline() cuts the enclosed pixels into
 * croppedBitmap and records its top-left corner. After that, drags add to moveX and moveY, and
 * onDraw places imageCount fading copies of the cut-out along that offset, under a full copy at
 * its original place.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion canvas: the user traces an outline around the subject (points, in bitmap coordinates);
 * on release it is closed and the subject cut out (croppedBitmap at boundLeft/boundTop). A drag
 * then sets how far the subject moves, and imageCount fading copies are drawn along that way.
 */
public class DrawingView extends View {

    public interface CutPreviewListener {
    }

    public CutPreviewListener listener;
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public Matrix drawMatrix = new Matrix();
    public Matrix inverse = new Matrix();
    public List<Point> points = new ArrayList<>();
    public Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PathEffect pathEffect = new DashPathEffect(new float[]{12, 8}, 0);
    public float strokeWidth = 4;
    public int pathColor = Color.WHITE;
    public Point startPoint;
    public boolean isDrawing;
    public boolean isClosed;
    public boolean isCropped;
    public boolean isExporting;
    public boolean isFirstTouch = true;
    public boolean demoMode;
    /**
     * Number of fading copies; 0 draws none, because the loop in onDraw starts below 1.
     */
    public int imageCount = 5;
    public int boundLeft;
    public int boundTop;
    public float moveX;
    public float moveY;
    public Paint copyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DrawingView(Context context, Bitmap bitmap, CutPreviewListener listener) {
        super(context);
        this.sourceBitmap = bitmap;
        this.listener = listener;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setPathEffect(pathEffect);
        pathPaint.setStrokeWidth(strokeWidth);
        pathPaint.setColor(pathColor);
    }

    public void setupMatrix(Matrix matrix) {
        drawMatrix.set(matrix);
        invalidate();
    }

    public void setImageCount(int count) {
        imageCount = count;
        invalidate();
    }

    public int getBoundLeft() {
        return boundLeft;
    }

    public int getBoundTop() {
        return boundTop;
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    public void setCroppedBitmap(Bitmap bitmap) {
        croppedBitmap = bitmap;
        invalidate();
    }

    /** The outline in source bitmap coordinates. */
    public List<Point> getPointsList() {
        return points;
    }

    public ArrayList<Point> getListPoint() {
        // A copy, so callers can change it without touching the live outline that getPointsList()
        // returns.
        return new ArrayList<>(points);
    }

    /** Closes the outline and cuts the subject out, cropped to the outline's bounds. */
    public void cropOutline() {
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        // Every point is joined, the first one again included, which only adds a zero-length
        // segment.
        for (Point p : points) {
            path.lineTo(p.x, p.y);
        }
        path.close();
        Region region = new Region();
        // Clipping the region to the bitmap bounds keeps the crop rectangle inside the source.
        region.setPath(path, new Region(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        Rect rect = region.getBounds();
        // An outline that encloses no pixels stops here without setting isClosed, so the next
        // touch starts a new outline.
        if (rect.isEmpty()) {
            return;
        }
        Bitmap cut = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        // Shifting by the rectangle's corner lets the path and the source be drawn in their own
        // coordinates while landing in the small bitmap.
        canvas.translate(-rect.left, -rect.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the anti-aliased path was filled.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        croppedBitmap = cut;
        boundLeft = rect.left;
        boundTop = rect.top;
        // The trail starts half the cut-out's width to the left, level with it.
        moveX = -rect.width() / 2f;
        moveY = 0;
        isClosed = true;
        isCropped = true;
        // the count seek bar belongs to the fragment around this view
        for (View v = this; v.getParent() instanceof View; ) {
            v = (View) v.getParent();
            View footer = v.findViewById(R.id.footer);
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawMatrix.invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        Point point = new Point((int) pt[0], (int) pt[1]);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once closed, a new touch only sets the anchor for moving the trail; the outline
                // can't be redrawn.
                if (isClosed) {
                    startPoint = point;
                } else {
                    points.clear();
                    points.add(point);
                    startPoint = point;
                    isDrawing = true;
                    isFirstTouch = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isClosed && startPoint != null) {
                    // Offsets add up in bitmap pixels; startPoint moves each time so each step
                    // counts once.
                    moveX += point.x - startPoint.x;
                    moveY += point.y - startPoint.y;
                    startPoint = point;
                } else if (isDrawing) {
                    points.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    isDrawing = false;
                    // Two points or fewer enclose nothing; the line stays drawn until the next
                    // touch clears it.
                    if (points.size() > 2) {
                        cropOutline();
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(drawMatrix);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        if (!demoMode && isCropped && croppedBitmap != null) {
            // Copies go from the farthest (t = 1) to the nearest, so nearer ones cover farther
            // ones. Alpha falls from near 255 toward 40 as t grows: with imageCount 2, t = 1 gives
            // 40 and t = 0.5 gives 147.
            for (int i = imageCount; i >= 1; i--) {
                float t = i / (float) imageCount;
                copyPaint.setAlpha((int) (255 * (1f - t) + 40 * t));
                canvas.drawBitmap(croppedBitmap, boundLeft + moveX * t, boundTop + moveY * t, copyPaint);
            }
            copyPaint.setAlpha(255);
            // The cut-out at its original place is drawn last at full opacity, on top of the
            // trail.
            canvas.drawBitmap(croppedBitmap, boundLeft, boundTop, copyPaint);
        }
        canvas.restore();
        // The outline is drawn after restore, with each point mapped through drawMatrix, so the
        // dash and stroke width stay in screen pixels at any zoom.
        if (!isExporting && !isCropped && !demoMode && points.size() > 1) {
            Path path = new Path();
            float[] p = new float[2];
            for (int i = 0; i < points.size(); i++) {
                p[0] = points.get(i).x;
                p[1] = points.get(i).y;
                drawMatrix.mapPoints(p);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(path, pathPaint);
        }
    }
}
