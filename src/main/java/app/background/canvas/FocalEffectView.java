package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Blur preview of the effect screen. Mode 3 blurs the whole picture, 2 is a radial (zoom) blur
 * around a centre, 1 a motion blur along an angle, 0 a lens blur that keeps a round focus sharp.
 * The effect is laid over the picture with the fade alpha (0..255). In modes 2 and 0 a touch on the
 * picture moves the centre; other touches pass to the views below. The
 * screen shows a small copy; getBitmap renders the picture itself.
 */
public class FocalEffectView extends View {
    public final Bitmap source;
    public final int bitmapWidth, bitmapHeight;
    /** Motion blur length as a share (0..1) of a quarter of the picture's short side. */
    public float motionBlur;
    /** Radial mode: share (0..1) of the half diagonal around the centre that stays sharp. */
    public float ratio;
    public int modeView = 3;
    public float blur, blurFocal, sizeFocal = 75, hardness = 25, fadeFocal = 255, angleMotion, blurRadius;
    public float centerX = 0.5f, centerY = 0.5f;
    public Matrix matrixSetup = new Matrix();
    public final Bitmap work;
    public Bitmap display;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FocalEffectView(Context context, Bitmap bitmap, int width, int height) {
        super(context);
        source = bitmap;
        bitmapWidth = width;
        bitmapHeight = height;
        float scale = Math.min(1f, 720f / Math.max(width, height));
        work = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
    }

    public void setMatrixSetup(Matrix matrix) {
        matrixSetup = matrix;
        invalidate();
    }

    public void setModeView(int mode) {
        modeView = mode;
        update();
    }

    /** Whole-picture blur radius, in 1/1000 of the picture's short side per unit (0..25). */
    public void setBlur(float value) {
        blur = value;
        update();
    }

    /** Lens blur strength, 0..0.002. */
    public void setBlurFocal(float value) {
        blurFocal = value;
        update();
    }

    /** Lens focus radius, 1..300 (300 = half the short side). */
    public void setSizeFocal(float value) {
        sizeFocal = value;
        update();
    }

    /** Lens edge hardness, 0..100. */
    public void setHardness(float value) {
        hardness = value;
        update();
    }

    public void setFadeFocal(float value) {
        fadeFocal = value;
        update();
    }

    /** Motion direction in degrees. */
    public void setAngleMotion(float value) {
        angleMotion = value;
        update();
    }

    /** Radial blur strength, 0..0.1 (share of the distance to the centre). */
    public void setValueBlurRadius(float value) {
        blurRadius = value;
        update();
    }

    /** Motion blur length in pixels of the picture. */
    public float getDistanceMotion() {
        return motionBlur * Math.min(bitmapWidth, bitmapHeight) / 4f;
    }

    public void updateMotion() {
        update();
    }

    public void update() {
        display = null;
        invalidate();
    }

    /** The picture with the current effect, at full size. */
    public Bitmap getBitmap() {
        return render(source);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (display == null) {
            display = render(work);
        }
        Matrix m = new Matrix(matrixSetup);
        m.preScale(bitmapWidth / (float) work.getWidth(), bitmapHeight / (float) work.getHeight());
        canvas.drawBitmap(display, m, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrixSetup.invert(inverse);
        inverse.mapPoints(p);
        if ((modeView != 0 && modeView != 2) || p[0] < 0 || p[1] < 0 || p[0] > bitmapWidth || p[1] > bitmapHeight) {
            return false;
        }
        centerX = p[0] / bitmapWidth;
        centerY = p[1] / bitmapHeight;
        update();
        return true;
    }

    public Bitmap render(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] out;
        float cx = centerX * w, cy = centerY * h;
        if (modeView == 3) {
            out = blur(px, w, h, Math.round(blur * side / 1000f));
        } else if (modeView == 1) {
            float distance = getDistanceMotion() * w / bitmapWidth;
            out = motion(px, w, h, distance, (float) Math.toRadians(angleMotion));
        } else if (modeView == 2) {
            out = new int[px.length];
            float keep = ratio * (float) Math.hypot(w, h) / 2;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)), zoom = d > keep ? blurRadius * (d - keep) / d : 0;
                    int a = 0, r = 0, g = 0, b = 0;
                    for (int k = 0; k < 12; k++) {
                        float f = 1 - zoom * k / 12f;
                        int c = px[clamp((int) (cy + (y - cy) * f), h) * w + clamp((int) (cx + (x - cx) * f), w)];
                        a += c >>> 24;
                        r += c >> 16 & 255;
                        g += c >> 8 & 255;
                        b += c & 255;
                    }
                    out[y * w + x] = (a / 12) << 24 | (r / 12) << 16 | (g / 12) << 8 | b / 12;
                }
            }
        } else {
            int[] blurred = blur(px, w, h, Math.round(blurFocal / 0.002f * side / 40f));
            float inner = sizeFocal / 300f * side / 2, outer = inner + (100 - hardness) / 100f * inner + 1;
            out = new int[px.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float t = Math.max(0, Math.min(1, ((float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) - inner) / (outer - inner)));
                    out[y * w + x] = mix(px[y * w + x], blurred[y * w + x], t);
                }
            }
        }
        float fade = fadeFocal / 255f;
        for (int i = 0; i < px.length; i++) {
            out[i] = mix(px[i], out[i], fade);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    static int clamp(int v, int size) {
        return v < 0 ? 0 : v >= size ? size - 1 : v;
    }

    /** c1 moved toward c2 by t (0..1), channel by channel. */
    public static int mix(int c1, int c2, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = c1 >>> shift & 255, b = c2 >>> shift & 255;
            result |= (int) (a + (b - a) * t + 0.5f) << shift;
        }
        return result;
    }

    /** Blur of ARGB pixels: three box passes each way, radius r. */
    public static int[] blur(int[] px, int w, int h, int r) {
        int[] a = px.clone(), b = new int[px.length];
        if (r < 1) {
            return a;
        }
        for (int pass = 0; pass < 3; pass++) {
            boxLine(a, b, w, h, r, 1, w);
            boxLine(b, a, h, w, r, w, 1);
        }
        return a;
    }

    /** Box average along lines of length n (step apart), lines lineStep apart. */
    private static void boxLine(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[base + clamp(i, n) * step], 1);
            }
            for (int i = 0; i < n; i++) {
                out[base + i * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, in[base + clamp(i + r + 1, n) * step], 1);
                add(sum, in[base + clamp(i - r, n) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * (c >> 16 & 255);
        sum[2] += sign * (c >> 8 & 255);
        sum[3] += sign * (c & 255);
    }

    /** Average of up to 24 samples along a line of the given length and direction. */
    static int[] motion(int[] px, int w, int h, float distance, float angle) {
        int n = Math.max(1, Math.min(24, (int) distance));
        float dx = (float) Math.cos(angle) * distance / n, dy = (float) Math.sin(angle) * distance / n;
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = 0; k < n; k++) {
                    float o = k - (n - 1) / 2f;
                    int c = px[clamp((int) (y + dy * o), h) * w + clamp((int) (x + dx * o), w)];
                    a += c >>> 24;
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
