/*
 * A painting layer over a photo. Touches are mapped through the inverse of canvasMatrix into
 * bitmap coordinates and, depending on the mode, stamp brush bitmaps, clear pixels with a soft
 * round stroke, or preview a shape rectangle or text along the traced path. On release, the shape
 * or text is committed to layerBitmap and a copy of the layer becomes a new undo entry; redoPaths
 * begins with the same entries as paths and may hold extra ones after them for redo. Sizes set in
 * view pixels are divided by viewScale(), so they keep their on-screen size at any zoom.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.image.util.AppUtils;

/**
 * Drawing layer over a bitmap: brush stamps, eraser, shapes and text along a path. Every finished
 * stroke is kept as a snapshot in paths (index 0 is the empty layer); redoPaths holds the snapshots
 * that redo can bring back.
 */
public class DrawView extends View {
    public final Bitmap sourceBitmap;
    /**
     * Same size as sourceBitmap, so layer pixels line up one to one with the photo in
     * getResultBitmap().
     */
    public final Bitmap layerBitmap;
    public final Canvas layerCanvas;
    public List<Bitmap> paths = new ArrayList<>();
    public List<Bitmap> redoPaths = new ArrayList<>();
    public View undoMask, redoMask;
    public Path path = new Path();
    public Path textPath = new Path();
    public boolean isErasering, isTexting, isShape;
    public StickerCanvasView viewBg;

    private final Matrix canvasMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final Paint stampPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final RectF shapeRect = new RectF();
    private List<Bitmap> listBrush = new ArrayList<>();
    private Bitmap shapeBitmap;
    private boolean canTouch = true, drawFullPoint, modePreview, isStrokeShape = true;
    private int colorBrush = Color.BLACK, opacityBrush = 255, angle, angleJitter;
    private float percentSpacing = 25f, rangeSizeJitter = 1f;
    private int sizeEraser = 40, hardnessEraser = 50;
    private int indexShape, colorShape = Color.RED, opacityShape = 255;
    private String textDraw = "";
    private float sizeText = 60f, widthStroke = 2f;
    private int colorBgText = Color.BLACK, colorStrokeText = Color.WHITE;
    private Typeface font = Typeface.DEFAULT;
    private float startX, startY, lastX, lastY;

    public DrawView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The first snapshot is the empty layer; while paths holds only this entry, rebuildCache()
        // shows the undo mask.
        paths.add(layerBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // redoPaths starts with the same entries as paths; anything past paths.size() in it is
        // what redo can bring back.
        redoPaths.addAll(paths);
    }

    // View pixels per bitmap pixel, so sizes set in view pixels keep their size on screen.
    private float viewScale() {
        float scale = AppUtils.getScale(canvasMatrix);
        // A zero or negative scale would break the divisions by it in the callers, so 1 is used
        // instead.
        return scale > 0 ? scale : 1f;
    }

    private void stampAt(float x, float y) {
        if (listBrush == null || listBrush.isEmpty()) return;
        Bitmap brush = listBrush.get(random.nextInt(listBrush.size()));
        // The size factor is uniform between rangeSizeJitter and 1. With 0.6 and a random 0.5 it
        // is 0.8, and at a view scale of 2 the stamp is drawn at 0.4 of the brush's pixels; a
        // range of 1 gives no jitter.
        float scale = (rangeSizeJitter + random.nextFloat() * (1f - rangeSizeJitter)) / viewScale();
        // Adds a whole-degree offset uniform in [-angleJitter, angleJitter]; angleJitter must not
        // be negative, since nextInt needs a positive bound.
        float rotation = angle + (angleJitter == 0 ? 0 : random.nextInt(2 * angleJitter + 1) - angleJitter);
        Matrix matrix = new Matrix();
        // Order matters: the brush is centred on the origin, scaled and rotated about its centre,
        // then moved to the touch point.
        matrix.setTranslate(-brush.getWidth() / 2f, -brush.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(x, y);
        stampPaint.setAlpha(opacityBrush);
        layerCanvas.drawBitmap(brush, matrix, stampPaint);
    }

    private float spacing() {
        // Spacing is a percentage of the brush width, in bitmap pixels: an 80 px brush at 25% and
        // a view scale of 2 gives 10. The floor of 1 keeps the stamping loops moving when there is
        // no brush and the size is 0.
        return Math.max(1f, getSizeBrush() * percentSpacing / 100f / viewScale());
    }

    // Stamps the brush along the whole path at the set spacing.
    private void stampPath(Path stroke) {
        PathMeasure measure = new PathMeasure(stroke, false);
        float[] pos = new float[2];
        // Walks every contour of the path, stamping from its start at each spacing step up to its
        // length.
        do {
            for (float d = 0; d <= measure.getLength(); d += spacing()) {
                measure.getPosTan(d, pos, null);
                stampAt(pos[0], pos[1]);
            }
        } while (measure.nextContour());
    }

    private void stampSegment(float x, float y) {
        float dx = x - lastX, dy = y - lastY;
        float length = (float) Math.hypot(dx, dy);
        float step = spacing();
        // A move shorter than one step stamps nothing and leaves lastX and lastY where they are,
        // so short moves add up until they cover a step.
        if (length < step) return;
        for (float d = step; d <= length; d += step) {
            stampAt(lastX + dx * d / length, lastY + dy * d / length);
        }
        // Only whole steps are used up and the rest carries over: from lastX 0 to x 25 with a step
        // of 10, stamps fall at 10 and 20 and lastX becomes 20, so the next stamp lands 10 past
        // that.
        float used = (float) Math.floor(length / step) * step;
        lastX += dx * used / length;
        lastY += dy * used / length;
    }

    private void drawShape(Canvas canvas) {
        if (shapeBitmap == null || shapeRect.isEmpty()) return;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(opacityShape);
        // A null source rect stretches the whole shape bitmap to fill shapeRect.
        canvas.drawBitmap(shapeBitmap, null, shapeRect, paint);
    }

    private void drawText(Canvas canvas) {
        if (textDraw == null || textDraw.isEmpty() || textPath.isEmpty()) return;
        textPaint.setTypeface(font);
        // Text size and outline width are in view pixels, divided by the scale so they keep their
        // screen size.
        textPaint.setTextSize(sizeText / viewScale());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(colorBgText);
        // Fills first in colorBgText, then draws the outline in colorStrokeText over it, both
        // along textPath from its start.
        canvas.drawTextOnPath(textDraw, textPath, 0, 0, textPaint);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(widthStroke / viewScale());
        textPaint.setColor(colorStrokeText);
        canvas.drawTextOnPath(textDraw, textPath, 0, 0, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With drawFullPoint, the layer is erased and the whole of path is restamped on every
        // draw, so the layer shows only that path's stamps, with stampAt's random picks drawn
        // again each time.
        if (drawFullPoint) {
            layerBitmap.eraseColor(Color.TRANSPARENT);
            stampPath(path);
        }
        // Preview mode still runs the restamping above but shows nothing of the layer or the
        // previews.
        if (modePreview) return;
        canvas.save();
        // Layer and previews are in bitmap coordinates, so the view's matrix is applied to draw
        // them at the photo's on-screen place.
        canvas.concat(canvasMatrix);
        canvas.drawBitmap(layerBitmap, 0, 0, null);
        if (isShape) drawShape(canvas);
        if (isTexting) drawText(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touches go to views underneath.
        if (!canTouch) return false;
        float[] point = {event.getX(), event.getY()};
        // Mapped into bitmap coordinates, so path, textPath and shapeRect all use the layer's
        // pixels.
        canvasMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = x;
                startY = lastY = y;
                path.reset();
                path.moveTo(x, y);
                if (isTexting) {
                    textPath.reset();
                    textPath.moveTo(x, y);
                } else if (!isShape && !isErasering) {
                    // A brush stroke stamps once where the finger lands; later stamps come from
                    // stampSegment() on moves.
                    stampAt(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                if (isTexting) {
                    textPath.lineTo(x, y);
                } else if (isShape) {
                    // Taking the min and max makes the rectangle valid whichever way the drag goes
                    // from the start corner.
                    shapeRect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                } else if (isErasering) {
                    eraserPaint.setStrokeWidth(sizeEraser / viewScale());
                    // Softness grows as hardness falls: size 40 at hardness 50 and scale 1 gives a
                    // blur radius of 10, while at hardness 100 it is 0 and no mask filter is set.
                    float blur = sizeEraser * (100 - hardnessEraser) / 200f / viewScale();
                    eraserPaint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
                    // The whole path so far is cleared again on each move; clearing twice gives
                    // the same result, so repeating earlier parts changes nothing.
                    layerCanvas.drawPath(path, eraserPaint);
                } else {
                    stampSegment(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTexting) {
                    // Text and shapes are only previews until release, when they are drawn into
                    // the layer.
                    drawText(layerCanvas);
                } else if (isShape) {
                    drawShape(layerCanvas);
                }
                // Emptying the rect ends the shape preview in onDraw.
                shapeRect.setEmpty();
                while (redoPaths.size() > paths.size()) redoPaths.remove(redoPaths.size() - 1);
                // The loop above drops any redo entries past paths.size(); the snapshot then goes
                // on both lists, so redoPaths still starts with the entries of paths.
                paths.add(layerBitmap.copy(Bitmap.Config.ARGB_8888, true));
                redoPaths.add(paths.get(paths.size() - 1));
                // Updates the undo and redo masks for the new list sizes.
                rebuildCache();
                break;
        }
        invalidate();
        return true;
    }

    // After undo or redo: drops the stroke in progress.
    public void rebuildPaths() {
        path.reset();
        textPath.reset();
        shapeRect.setEmpty();
    }

    // After undo or redo: the layer shows the last kept snapshot.
    public void rebuildBitmap() {
        layerBitmap.eraseColor(Color.TRANSPARENT);
        // The last entry in paths is a full copy of the layer, so drawing it over the erased layer
        // replaces the layer's content.
        layerCanvas.drawBitmap(paths.get(paths.size() - 1), 0, 0, null);
    }

    // The background view shows the photo under the layer.
    public void rebuildPreview() {
        if (viewBg != null) viewBg.invalidate();
    }

    // Undo and redo masks cover their buttons when there is nothing to undo or redo.
    public void rebuildCache() {
        // Undo has something to go back to only above the single empty snapshot, and redo only
        // when redoPaths runs past paths.
        if (undoMask != null) undoMask.setVisibility(paths.size() > 1 ? GONE : VISIBLE);
        if (redoMask != null) redoMask.setVisibility(redoPaths.size() > paths.size() ? GONE : VISIBLE);
    }

    public void clearCanvas() {
        // Clears only the live layer; the undo snapshots keep their content.
        layerBitmap.eraseColor(Color.TRANSPARENT);
    }

    // The photo with the layer drawn over it, at the photo's size.
    public Bitmap getResultBitmap() {
        // Drawing at 0,0 without scaling works because the layer has the photo's size.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(layerBitmap, 0, 0, null);
        return result;
    }

    public void setCanvasMatrix(Matrix matrix) {
        canvasMatrix.set(matrix);
        invalidate();
    }

    public void setViewBg(StickerCanvasView view) {
        viewBg = view;
    }

    public void setModePreview(boolean preview) {
        modePreview = preview;
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setDrawFullPoint(boolean drawFullPoint) {
        // Read in onDraw, so the next draw starts restamping path in full.
        this.drawFullPoint = drawFullPoint;
    }

    public void setPath(Path path) {
        // The new path is what drawFullPoint restamps; the next ACTION_DOWN resets it and reuses
        // it for the stroke.
        this.path = path;
    }

    public List<Bitmap> getListBrush() {
        return listBrush;
    }

    public void setListBrush(List<Bitmap> listBrush) {
        this.listBrush = listBrush;
    }

    // The brushes are square bitmaps of the brush size.
    public int getSizeBrush() {
        return listBrush == null || listBrush.isEmpty() ? 0 : listBrush.get(0).getWidth();
    }

    public int getColorBrush() {
        return colorBrush;
    }

    public void setColorBrush(int color) {
        colorBrush = color;
    }

    public int getOpacityBrush() {
        return opacityBrush;
    }

    public void setOpacityBrush(int opacity) {
        opacityBrush = opacity;
    }

    public float getPercentSpacing() {
        return percentSpacing;
    }

    public void setPercentSpacing(float percent) {
        percentSpacing = percent;
    }

    public float getRangeSizeJitter() {
        return rangeSizeJitter;
    }

    public void setRangeSizeJitter(float range) {
        rangeSizeJitter = range;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getAngleJitter() {
        return angleJitter;
    }

    public void setAngleJitter(int jitter) {
        angleJitter = jitter;
    }

    public int getSizeEraser() {
        return sizeEraser;
    }

    public void setSizeEraser(int size) {
        sizeEraser = size;
    }

    public int getHardnessEraser() {
        return hardnessEraser;
    }

    public void setHardnessEraser(int hardness) {
        hardnessEraser = hardness;
    }

    public void setErasering(boolean erasering) {
        isErasering = erasering;
    }

    public void setTexting(boolean texting) {
        // Invalidates so the text preview appears or disappears at once.
        isTexting = texting;
        invalidate();
    }

    public void setIsShape(boolean shape) {
        isShape = shape;
    }

    public void setShapeBitmap(Bitmap bitmap) {
        shapeBitmap = bitmap;
    }

    public int getIndexShape() {
        return indexShape;
    }

    public void setIndexShape(int index) {
        indexShape = index;
    }

    public boolean getIsStroke() {
        return isStrokeShape;
    }

    public void setIsStrokeShape(boolean stroke) {
        isStrokeShape = stroke;
    }

    public int getColorShape() {
        return colorShape;
    }

    public void setColorShape(int color) {
        colorShape = color;
    }

    public int getOpacityShape() {
        return opacityShape;
    }

    public void setOpacityShape(int opacity) {
        opacityShape = opacity;
    }

    public String getTextDraw() {
        return textDraw;
    }

    public void setTextDraw(String text) {
        textDraw = text;
    }

    public float getSizeText() {
        return sizeText;
    }

    public void setSizeText(int size) {
        // Stored as a float in view pixels; drawText() divides it by the view scale.
        sizeText = size;
    }

    public int getColorBgText() {
        return colorBgText;
    }

    public void setColorBgText(int color) {
        colorBgText = color;
    }

    public int getColorStrokeText() {
        return colorStrokeText;
    }

    public void setColorStrokeText(int color) {
        colorStrokeText = color;
    }

    public float getStrokeWidth() {
        return widthStroke;
    }

    public void setWidthStroke(float width) {
        widthStroke = width;
    }

    public Typeface getFont() {
        return font;
    }

    public void setFont(Typeface typeface) {
        font = typeface;
    }
}
