/*
 * Renders a bitmap over a filled background with an optional border, either clipped to a rounded
 * rectangle (mode -1) or with a faded border layer blended over it (mode -2); other modes draw
 * nothing of their own. Two offscreen bitmaps the size of the source hold the intermediate layers.
 * workingBitmap, drawn through layerCanvas, holds the border. resultBitmap, drawn through
 * maskCanvas, holds the masked image, which is drawn last through outerMatrix. Setters convert
 * slider values through scaleValue and invalidate the view. Paints are rebuilt from the colour
 * fields on every draw, so colour changes take effect on the next frame.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.image.util.AppUtils;

public class MaskPreviewView extends View {
    public  Bitmap sourceBitmap;

    public int colorInner = -1;

    public float innerWidth = 0;
    public int colorOuter = Color.RED;
    /**
     * Starts at -1, so the rounded-rectangle rendering is used until setMode changes it.
     */
    public int mode = -1;
    public Canvas maskCanvas;
    public Matrix rootMatrix;
    public RectF borderRect;
    public Matrix outerMatrix;
    public Canvas layerCanvas;
    public Bitmap resultBitmap;
    public Bitmap workingBitmap;
    public Paint borderPaint;
    public Paint backgroundPaint;
    public Paint maskPaint;
    public float radius = 0;
    public RectF maskRect;
    public Rect bounds;
    public Matrix scaleMatrix;

    /**
     * Only used in mode -2, as the opacity of the border layer.
     */
    public int alpha = 255;
    /**
     * Applied to maskPaint during mode -1 drawing. initFillPaints rebuilds that paint at the start
     * of each draw, so the rounded rectangle is always drawn without it.
     */
    public PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public PorterDuffXfermode dstAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

    public MaskPreviewView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;

        rootMatrix = new Matrix();
        outerMatrix = new Matrix();
        scaleMatrix = new Matrix();

        // bounds, borderRect and maskRect all cover the whole bitmap; the radius and matrices
        // shape them when drawn.
        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        borderRect = new RectF(0, 0, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        maskRect = new RectF(0, 0, (float) bitmap.getWidth(), (float) bitmap.getHeight());

        // Both offscreen bitmaps copy the source's size and config, so they line up pixel for
        // pixel when drawn at 0,0.
        layerCanvas = new Canvas(workingBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()
        ));

        maskCanvas = new Canvas(resultBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()
        ));

        initFillPaints();
        initBorderPaint();
    }

    public final void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(colorInner);
        borderPaint.setStrokeWidth(innerWidth);
    }

    public final void initFillPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(colorOuter);
        backgroundPaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(-7829368);
        maskPaint.setAntiAlias(true);
    }

    /**
     * In setOutter the minimum is larger than the maximum, so the range passed on is negative (0.7
     * − 1.0 = −0.3).
     */
    public float scaleValue(int value, float minScale, float maxScale) {
        return AppUtils.scaleValue(maxScale - minScale, value, 100.0f, minScale);
    }

    public Bitmap getBitmapFinal() {
        Bitmap finalBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas finalCanvas = new Canvas(finalBitmap);
        // setMatrix(null) means identity, so the export is drawn at bitmap size without the view
        // transform. rootMatrix is restored afterwards.
        Matrix savedMatrix = rootMatrix;
        rootMatrix = null;
        // draw runs onDraw, so in modes other than -1 and -2 the exported bitmap holds only the
        // view background.
        draw(finalCanvas);
        rootMatrix = savedMatrix;
        return finalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mode) {
            // The border is drawn on layerCanvas with an identity matrix and square corners, so
            // scale and radius do not apply in this mode.
            case -2:
                initBorderPaint();
                initFillPaints();
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.setMatrix(rootMatrix);
                canvas.drawRect(bounds, backgroundPaint);
                layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                layerCanvas.setMatrix(null);
                if (innerWidth != 0.0f) {
                    layerCanvas.drawRect(borderRect, borderPaint);
                }
                maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                Paint tempPaint = new Paint();
                tempPaint.setAlpha(alpha);
                maskCanvas.drawBitmap(workingBitmap, 0.0f, 0.0f, tempPaint);
                // DST_ATOP limits the result to the source's opaque pixels, with the faded border
                // layer kept on top of them.
                tempPaint.setXfermode(dstAtopXfermode);
                tempPaint.setAlpha(255);
                maskCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, tempPaint);
                break;
            case -1:
                initBorderPaint();
                initFillPaints();
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.setMatrix(rootMatrix);
                canvas.drawRect(bounds, backgroundPaint);
                layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // Here the border is scaled about the bitmap centre by the setOutter scale and
                // drawn straight onto the view.
                layerCanvas.setMatrix(scaleMatrix);
                if (innerWidth != 0.0f) {
                    layerCanvas.drawRoundRect(borderRect, radius, radius, borderPaint);
                }
                canvas.drawBitmap(workingBitmap, 0.0f, 0.0f, null);
                maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // The rounded rectangle acts as the mask; SRC_IN then draws the source only where
                // the rectangle has coverage, which clips its corners.
                maskCanvas.drawRoundRect(maskRect, radius, radius, maskPaint);
                maskPaint.setXfermode(srcInXfermode);
                maskCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, maskPaint);
                break;
            default:
                return;
        }
        // The matrix is concatenated with the root matrix already set on the canvas, so the masked
        // image shrinks about the same centre as the border.
        canvas.drawBitmap(resultBitmap, outerMatrix, null);
    }

    public void setColorInner(int color) {
        colorInner = color;
        invalidate();
    }

    public void setColorOutter(int color) {
        colorOuter = color;
        invalidate();
    }

    public void setInner(int value) {
        // The border width spans 0 to 200 px.
        innerWidth = scaleValue(value, 0.0f, 200.0f);
        invalidate();
    }

    public void setMatrixRoot(Matrix matrix) {
        // No invalidate here; the new matrix is used from the next draw.
        rootMatrix = matrix;
    }

    public void setMode(int newMode) {
        mode = newMode;
        invalidate();
    }

    public void setOutter(int value) {
        // Both matrices are reset first, so repeated calls replace the scale rather than
        // compounding it.
        scaleMatrix.reset();
        float scaleValue = scaleValue(value, 1.0f, 0.7f);
        // Both sides shrink by the same number of pixels, the slider's share of the shorter side,
        // so neither scale drops below the slider's: 1000x500 at 0.8 loses 100 px, giving 900x400.
        float loss = (1.0f - scaleValue) * Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        float scaleXValue = 1.0f - loss / sourceBitmap.getWidth();
        float scaleYValue = 1.0f - loss / sourceBitmap.getHeight();
        scaleMatrix.postScale(scaleXValue, scaleYValue, ((float) sourceBitmap.getWidth()) / 2.0f, ((float) sourceBitmap.getHeight()) / 2.0f);
        outerMatrix.reset();
        outerMatrix.postScale(scaleXValue, scaleYValue, ((float) sourceBitmap.getWidth()) / 2.0f, ((float) sourceBitmap.getHeight()) / 2.0f);
        invalidate();
    }

    /**
     * The value means corner radius (up to half the bitmap width) in mode -1 and layer alpha (up
     * to 255) in mode -2. It is read against the mode current at call time; other modes ignore it
     * but still redraw.
     */
    public void setRadius(int value) {
        if (mode==-1) {
            radius =(int) scaleValue(
                    value,
                    0.0f,
                    this.sourceBitmap.getWidth() / 2.0f
            );

        } else if(mode==-2){
            alpha = (int) scaleValue(
                    value,
                    0.0f,
                    255.0f
            );
        }
        invalidate();
    }
}
