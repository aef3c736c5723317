/*
 * Renders a source bitmap with a colored outline. The shape's silhouette is blurred outward by
 * strokeWidth and made solid, then drawn in colorFill. The source goes on top, and its inner edges
 * are tinted with colorFill at an alpha scaled by factor. render builds the result at the source's
 * size through drawShadow, which uses tintBitmap, createShadowMask and offsetRect. onDraw calls
 * render on every draw and fits the result to the screen size. The visual setters invalidate the
 * view, so any change is followed by a full re-render.
 */
package app.ui.borderobject.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class ShadowView extends View {
    /**
     * Blur radius for the inner-edge masks made by createShadowMask; a value of 0 or less gives an
     * empty mask.
     */
    public float antialias;
    public Bitmap bitmap;
    /**
     * Paint color of the outline and of the edge tint, since alpha-only layers drawn with that
     * paint take its color.
     */
    public int colorFill;
    /**
     * Alpha multiplier applied through tintBitmap to the inner-edge masks; 0 makes them fully
     * transparent.
     */
    public float factor;
    public int heightScreen;
    public Matrix inverseMatrix;
    public Matrix matrix;
    public Path path;
    /**
     * In drawShadow this is both the outward blur radius and the margin added on every side of the
     * work layers; render treats 0 as no outline.
     */
    public float strokeWidth;
    public int widthScreen;

    public ShadowView(Context context, Bitmap srcBitmap) {
        super(context);
        new Matrix();
        this.inverseMatrix = new Matrix();
        this.matrix = new Matrix();
        this.strokeWidth = 10.0f;
        this.antialias = 2.0f;
        this.factor = 2.0f;
        this.colorFill = -1;
        this.bitmap = srcBitmap;
        this.path = new Path();
        this.matrix.invert(this.inverseMatrix);
        // The screen size starts as the display's pixel size and limits the scale-to-fit in
        // onDraw.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        this.widthScreen = displayWidth;
        this.heightScreen = displayHeight;
    }

    /**
     * Returns a shifted copy so the caller's rectangle is untouched; drawShadow relies on this
     * when it offsets the same rectF three times.
     */
    public final RectF offsetRect(RectF rectF, float dx, float dy) {
        RectF returning = new RectF(rectF);
        returning.offset(dx, dy);
        return returning;
    }

    /**
     * Redraws source through a color matrix that keeps RGB and multiplies alpha by alphaScale,
     * with results clamped to 0..255. alphaScale 255 turns any alpha of 1 or more into 255, a hard
     * silhouette, while 2 turns alpha 100 into 200. Only the flags of paint are copied, so its
     * mask filter and transfer mode do not apply. With hasAlpha false the result is ALPHA_8 and
     * keeps only alpha.
     */
    public final Bitmap tintBitmap(Bitmap source, Paint paint, boolean hasAlpha, float alphaScale) {
        Paint newPaint = new Paint(paint.getFlags());
        Bitmap.Config config = hasAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        Bitmap temp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(temp);
        tempCanvas.drawBitmap(source, 0.0f, 0.0f, newPaint);
        newPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, alphaScale, 0.0f
        }));
        new Canvas(result).drawBitmap(temp, 0.0f, 0.0f, newPaint);
        return result;
    }

    /**
     * Returns an ALPHA_8 mask the size of source. With a positive blurRadius it paints the hard
     * silhouette and then clears it through an INNER blur of the same shape. The interior is
     * cleared and partial alpha remains near the inside of the edges. Otherwise the mask stays
     * fully transparent, which also keeps BlurMaskFilter from getting a radius that is not
     * positive.
     */
    public final Bitmap createShadowMask(Bitmap source, Paint paint, float blurRadius) {
        Bitmap mask = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ALPHA_8);
        if (blurRadius > 0.0f) {
            Paint maskPaint = new Paint(paint.getFlags());
            Canvas canvas = new Canvas(mask);
            Bitmap tinted = tintBitmap(source, maskPaint, false, 255.0f);
            canvas.drawBitmap(tinted, 0.0f, 0.0f, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER));
            canvas.drawBitmap(tinted, 0.0f, 0.0f, maskPaint);
        }
        return mask;
    }

    /**
     * Draws the source with its outline into canvas at rectF, spilling up to strokeWidth past each
     * side. Example: a 100x50 source with rectF (0,0,100,50) and strokeWidth 10 gives 120x70 work
     * layers. The source sits at (10,10,110,60) inside them, and the finished layer is drawn at
     * (-10,-10).
     */
    public final void drawShadow(Bitmap bitmap,
                                 Paint paint,
                                 float strokeWidth,
                                 android.graphics.RectF rectF,
                                 int colorFill,
                                 float antialias,
                                 float factor,
                                 boolean keepOriginal,
                                 Canvas canvas){
        // invX and invY are the layer's top-left corner in canvas space; offsetting by their
        // negatives moves rectF into layer space with the strokeWidth margin.
        float invX = rectF.left - strokeWidth;
        float invY = rectF.top -strokeWidth;

        Paint canvasPaint = new Paint(paint.getFlags());
        Paint shadowPaint = new Paint(canvasPaint.getFlags());
        Canvas inlineCanvas = new Canvas();
        canvasPaint.setColor(colorFill);

        // The size with margins must be at least one pixel each way, because Bitmap.createBitmap
        // rejects zero sizes.
        Bitmap shadowBitmap = Bitmap.createBitmap(
                (int) Math.ceil(rectF.width() + strokeWidth * 2.0f),
                (int) Math.ceil(rectF.height() + strokeWidth * 2.0f),
                Bitmap.Config.ALPHA_8
        );

        if (strokeWidth > 0.0f){
            // The hard silhouette is drawn with a NORMAL blur of radius strokeWidth, which spreads
            // soft alpha outward into the margin; with 0 the layer stays empty.
            shadowPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL));
            Canvas shadowCanvas = new Canvas(shadowBitmap);
            Bitmap tempBitmap = tintBitmap(bitmap, shadowPaint, false, 255f);
            RectF defaultRectF2 = offsetRect(rectF, -invX, -invY);
            shadowCanvas.drawBitmap(tempBitmap, null, defaultRectF2, shadowPaint);

        }

        Bitmap shadowCanvasTint = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        inlineCanvas.setBitmap(shadowCanvasTint);
        // Re-hardening the blurred layer with alphaScale 255 makes every pixel the blur reached
        // opaque, which gives a solid shape grown outward.
        Bitmap smallTintedBitmap = tintBitmap(shadowBitmap, canvasPaint, false, 255f);
        inlineCanvas.drawBitmap(smallTintedBitmap, 0.0f, 0.0f, canvasPaint);
        // This CLEAR pass removes alpha from the grown shape in proportion to the blurred layer's
        // inner-edge mask scaled by factor; the transfer mode is reset afterwards so later draws
        // paint normally.
        canvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap middleBitmap = tintBitmap(createShadowMask(shadowBitmap, canvasPaint, antialias),canvasPaint, false,factor);
        inlineCanvas.drawBitmap(middleBitmap, 0.0f, 0.0f, canvasPaint);
        canvasPaint.setXfermode(null);

        // Cut the source shape out of the shadow unless the original is kept
        if (!keepOriginal){
            canvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Bitmap tintedBitmap = tintBitmap(bitmap, canvasPaint, false, 255.0f);
            RectF defaultRectF = offsetRect(rectF, -invX, -invY);
            inlineCanvas.drawBitmap(tintedBitmap, null, defaultRectF, canvasPaint);
            canvasPaint.setXfermode(null);
        }

        // The output layer takes the source's config so that color survives; the ALPHA_8 layers
        // before it hold only coverage.
        Bitmap b = Bitmap.createBitmap(
                shadowCanvasTint.getWidth(),
                shadowCanvasTint.getHeight(),
                bitmap.getConfig()
        );
        inlineCanvas.setBitmap(b);
        RectF defaultRectF3 = offsetRect(rectF, -invX, -invY);
        float f = -strokeWidth;
        RectF rectF2 = new RectF(defaultRectF3);
        rectF2.inset(f,f);
        // rectF2 is the layer rect inset by -strokeWidth, which is the whole layer, so the outline
        // is drawn at its own size and, being alpha-only, in colorFill.
        inlineCanvas.drawBitmap(shadowCanvasTint, null, rectF2, canvasPaint);
        // The source is drawn over the outline in its own place, and then its inner-edge mask,
        // scaled by factor, is drawn over it in colorFill.
        inlineCanvas.drawBitmap(bitmap, null, defaultRectF3, canvasPaint);
        Bitmap tntBitmap = tintBitmap(createShadowMask(bitmap, canvasPaint, antialias), canvasPaint, false, factor);
        inlineCanvas.drawBitmap(tntBitmap, null, defaultRectF3, canvasPaint);
        // Drawing at invX, invY puts the layer's source area back onto rectF in canvas space.
        canvas.drawBitmap(b, invX,invY, paint);
    }

    /**
     * Builds a new ARGB_8888 bitmap the size of the source with rectF covering all of it, so the
     * strokeWidth margin outside it is clipped. With strokeWidth 0 the masks get radius and factor
     * 0 and the outline layers stay empty, so only the source itself is drawn.
     */
    public Bitmap render(){
        Bitmap bitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF();
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.bottom = this.bitmap.getHeight();
        rectF.right = this.bitmap.getWidth();
        if (this.strokeWidth == 0.0f){
            Paint paint = new Paint();
            drawShadow(this.bitmap, paint,this.strokeWidth, rectF, this.colorFill,0.0f,0.0f,true,canvas);
        } else {
            Paint paint = new Paint();
            drawShadow(this.bitmap,paint,this.strokeWidth,rectF,this.colorFill,this.antialias, this.factor,true,canvas);
        }

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The effect is re-rendered on every draw, so each invalidating setter costs a full
        // render.
        Bitmap finalBitmap = render();
        float scale = 1.0f;

        // Only ever scales down. Both sides are checked against the matching screen dimension,
        // and the tighter one sets the scale. Example: 2000x1000 with widthScreen 1080
        // gives scale 0.54, drawn at 1080x540.
        if (finalBitmap.getWidth() > this.widthScreen){
            scale = this.widthScreen / ((float) finalBitmap.getWidth());
        }
        if (finalBitmap.getHeight() * scale > this.heightScreen){
            scale = this.heightScreen / ((float) finalBitmap.getHeight());
        }

        // The translation centers the scaled image on the screen size: 1080x540 on a 1080x1920
        // screen is offset by (0, 690).
        Matrix drawMatrix = new Matrix();
        drawMatrix.postScale(scale,scale);
        drawMatrix.postTranslate(
                ((float) (this.widthScreen -(finalBitmap.getWidth()*scale)))/2.0f,
                ((float) (this.heightScreen - (finalBitmap.getHeight()*scale)))/2.0f
        );
        canvas.drawBitmap(finalBitmap,drawMatrix,null);

    }

    /**
     * Renders a fresh result at the source's size, without the screen scaling that onDraw applies.
     */
    public Bitmap getFinalBitmap() {
        return render();
    }

    public int getColorFill() {
        return colorFill;
    }

    public Path getPath() {
        return path;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setAntialias(float f) {
        this.antialias = f;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setColorFill(int i) {
        this.colorFill = i;
        invalidate();
    }

    public void setFactor(float f) {
        this.factor = f;
        invalidate();
    }

    /**
     * The screen-size setters and setPath do not invalidate, so a new size takes effect only at
     * the next redraw.
     */
    public void setHeightScreen(int i) {
        this.heightScreen = i;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setStrokeWidth(float f) {
        this.strokeWidth = f;
        invalidate();
    }

    public void setWidthScreen(int i) {
        this.widthScreen = i;
    }

    public void setupMatrix(Matrix matrix) {
    }
}
