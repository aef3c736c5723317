/*
 * Renders the picture through one of several pixel effects into a new bitmap, leaving the input
 * untouched. The view draws a render of the reduced copy, which is cached in display until a
 * setter clears it. It scales that render back up, so setUpMatrix, which is given for the
 * full-size picture, still places it correctly. Modes 9 and 10 go through GPUImage filters and
 * mode 15 through repeated canvas draws. The rest go through one per-pixel pass, in which many
 * modes sample neighbouring pixels with edge clamping.
 */
package app.background.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * Glitch preview of the effect screen: draws the picture with the effect of the current mode
 * (0 RGB, 1 RB, 2 GB, 3 RG channel splits, 4 negative, 5 swirl, 6 pixels, 9 emboss, 10 sepia,
 * 11 bulge, 12 cross-hatch, 13 glitch, 14 neon, 15 droste, 16 scan lines, 17 red paper,
 * 18 colour tint, 19 VHS; other modes leave the picture as it is). translateValue (0..100) is
 * the effect's amount. The screen shows a small copy; getResultBitmap renders the picture itself.
 */
public class ModeParams extends View {
    /**
     * Kept at full size for getResultBitmap; only work is used for the on-screen preview.
     */
    public final Bitmap source;
    public final Bitmap work;
    public Bitmap display;
    public int mode;
    public int translateValue;
    public Matrix setUpMatrix = new Matrix();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ModeParams(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        // Caps the longer side at 720: a 2000 x 1000 picture gives scale 0.36 and a 720 x 360
        // copy, while smaller pictures are copied at scale 1.
        float scale = Math.min(1f, 720f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        work = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public void setSetUpMatrix(Matrix matrix) {
        setUpMatrix = matrix;
        invalidate();
    }

    public void setTranslateValues(int value) {
        translateValue = value;
        // Clearing the cache makes the next onDraw render again with the new amount.
        display = null;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        display = null;
        invalidate();
    }

    /** The effect on the small copy, for thumbnails. */
    public Bitmap getPreview() {
        return render(work);
    }

    public Bitmap getResultBitmap() {
        return render(source);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (display == null) {
            display = render(work);
        }
        Matrix m = new Matrix(setUpMatrix);
        // display is in work pixels, so pre-scaling by the source / work size ratio lets
        // setUpMatrix treat it as the full-size picture.
        m.preScale(source.getWidth() / (float) work.getWidth(), source.getHeight() / (float) work.getHeight());
        canvas.drawBitmap(display, m, paint);
    }

    public Bitmap render(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
        float t = translateValue;
        // The offset in pixels grows with the short side, so the preview and the full render look
        // alike: amount 50 on a 720-pixel side gives 36.
        int o = Math.round(t * side / 1000f);
        if (mode == 9 || mode == 10) {
            GPUImageFilter filter;
            if (mode == 9) {
                GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
                // Emboss intensity runs from 0 to 4 over the amount range; sepia is capped at 1,
                // which it reaches at amount 25.
                emboss.setIntensity(t / 25f);
                filter = emboss;
            } else {
                GPUImageSepiaToneFilter sepia = new GPUImageSepiaToneFilter();
                sepia.setIntensity(Math.min(1f, t / 25f));
                filter = sepia;
            }
            GPUImage image = new GPUImage(getContext());
            image.setImage(bitmap);
            image.setFilter(filter);
            return image.getBitmapWithFilterApplied();
        }
        if (mode == 15) {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // The shrink factor runs from 0.5 to 0.9; at amount 50 it is 0.7, so the six nested
            // copies are 0.7, 0.49, 0.343 and so on of full size, each centred and drawn over the
            // larger ones.
            float k = 0.5f + t / 250f;
            for (int level = 1; level <= 6; level++) {
                float s = (float) Math.pow(k, level);
                Matrix m = new Matrix();
                m.setScale(s, s);
                m.postTranslate(w * (1 - s) / 2, h * (1 - s) / 2);
                canvas.drawBitmap(bitmap, m, paint);
            }
            return result;
        }
        int[] px = new int[w * h], out = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // The fixed seed makes the band layout and the VHS noise repeat on every render of the
        // same size, instead of changing on each redraw.
        Random random = new Random(7);
        int[] rowShift = new int[h];
        for (int y = 0; y < h; ) {
            // Bands are 1 to side / 20 rows tall, and each has a one in three chance of a
            // horizontal shift in -o..o, which the glitch mode uses.
            int band = 1 + random.nextInt(Math.max(1, side / 20)), shift = random.nextInt(3) == 0 ? random.nextInt(2 * o + 1) - o : 0;
            for (int end = Math.min(h, y + band); y < end; y++) {
                rowShift[y] = shift;
            }
        }
        float cx = w / 2f, cy = h / 2f, radius = side / 2f;
        // Pixel block edge, cross-hatch line spacing and scan-line period all widen with the
        // offset; the floors of 2 keep the block size and period from reaching zero.
        int block = Math.max(2, 2 * o), spacing = 3 + o / 2, period = Math.max(2, 2 + o / 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                float l = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
                switch (mode) {
                    case 0:
                        // Red is read from o pixels to the left, green from o pixels above and
                        // blue from o pixels to the right; at clamps each read to the nearest edge
                        // pixel.
                        c = channels(c, at(px, w, h, x - o, y), at(px, w, h, x, y - o), at(px, w, h, x + o, y));
                        break;
                    case 1:
                        c = channels(c, at(px, w, h, x - o, y), c, at(px, w, h, x + o, y));
                        break;
                    case 2:
                        c = channels(c, c, at(px, w, h, x - o, y), at(px, w, h, x + o, y));
                        break;
                    case 3:
                        c = channels(c, at(px, w, h, x - o, y), at(px, w, h, x + o, y), c);
                        break;
                    case 4:
                        // XOR with 0x00FFFFFF inverts the three colour channels and leaves alpha
                        // unchanged.
                        c = c ^ 0x00FFFFFF;
                        break;
                    case 5:
                        if (d < radius) {
                            // The turn angle in radians falls from t / 25 at the centre to 0 at
                            // the radius, so the disc's edge joins the untouched outside; amount
                            // 100 turns the centre by 4 radians.
                            double a = t / 25f * (1 - d / radius) * (1 - d / radius);
                            double sin = Math.sin(a), cos = Math.cos(a);
                            c = at(px, w, h, (int) (cx + (x - cx) * cos - (y - cy) * sin), (int) (cy + (x - cx) * sin + (y - cy) * cos));
                        }
                        break;
                    case 6:
                        // Each pixel takes the colour at the centre of its block, clamped to the
                        // last row and column for partial blocks at the edges.
                        c = px[Math.min(h - 1, y / block * block + block / 2) * w + Math.min(w - 1, x / block * block + block / 2)];
                        break;
                    case 11:
                        if (d < radius && d > 0) {
                            // With d / radius below 1, a power above 1 gives a factor under 1, so
                            // samples come from nearer the centre and the middle swells; amount
                            // 100 at half the radius samples at a quarter of it. The d > 0 test
                            // avoids dividing by zero.
                            float f = (float) Math.pow(d / radius, 1 + t / 100f) * radius / d;
                            c = at(px, w, h, (int) (cx + (x - cx) * f), (int) (cy + (y - cy) * f));
                        }
                        break;
                    case 12:
                        // Darker pixels get more line sets: any non-white pixel gets one diagonal,
                        // and luminance below 0.75, 0.5 and 0.3 adds three more. Adding spacing *
                        // h keeps x - y non-negative, because Java's % keeps the sign of the
                        // dividend.
                        boolean line = (l < 1 && (x + y) % spacing == 0) || (l < 0.75f && (x - y + spacing * h) % spacing == 0)
                                || (l < 0.5f && (x + y - spacing / 2 + spacing) % spacing == 0) || (l < 0.3f && (x - y + spacing * h - spacing / 2) % spacing == 0);
                        c = (c & 0xFF000000) | (line ? 0 : 0xFFFFFF);
                        break;
                    case 13:
                        // Shifts the row by its band offset, then splits red and blue by half the
                        // offset around that shifted column.
                        int sx = x + rowShift[y];
                        c = channels(c, at(px, w, h, sx - o / 2, y), at(px, w, h, sx, y), at(px, w, h, sx + o / 2, y));
                        break;
                    case 14:
                        // Central differences of luminance give the edge strength, boosted by the
                        // amount and capped at 1; colour is doubled where edges are strong and
                        // goes black in flat areas.
                        float gx = lum(at(px, w, h, x + 1, y)) - lum(at(px, w, h, x - 1, y)), gy = lum(at(px, w, h, x, y + 1)) - lum(at(px, w, h, x, y - 1));
                        float e = Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy) * (1 + t / 25f));
                        c = rgb(c, r * e * 2, g * e * 2, b * e * 2);
                        break;
                    case 16:
                        // Darkens every other run of period / 2 rows by half; at the smallest
                        // period of 2 that means each odd row.
                        if (y / (period / 2f) % 2 >= 1) {
                            c = rgb(c, r * 0.5f, g * 0.5f, b * 0.5f);
                        }
                        break;
                    case 17:
                        // Blends toward a red-brown tone built from the pixel's luminance, with
                        // weight 0.5 at amount 0 rising to 1 at amount 100.
                        c = FocalEffectView.mix(c, rgb(c, l * 255, l * 90, l * 75), 0.5f + t / 200f);
                        break;
                    case 18:
                        c = FocalEffectView.mix(c, rgb(c, 30 + l * 225, 50 + l * 130, 100 - l * 20), 0.5f + t / 200f);
                        break;
                    case 19:
                        // Splits red and blue by at least one pixel, darkens every third row to
                        // 0.8 and adds one random value in -20..20 to all three channels, so the
                        // noise is grey.
                        c = channels(c, at(px, w, h, x - o / 2 - 1, y), c, at(px, w, h, x + o / 2 + 1, y));
                        float k = (y % 3 == 0 ? 0.8f : 1f), n = random.nextInt(41) - 20;
                        c = rgb(c, (c >> 16 & 255) * k + n, (c >> 8 & 255) * k + n, (c & 255) * k + n);
                        break;
                    default:
                        break;
                }
                out[y * w + x] = c;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    static int at(int[] px, int w, int h, int x, int y) {
        return px[FocalEffectView.clamp(y, h) * w + FocalEffectView.clamp(x, w)];
    }

    static float lum(int c) {
        return (0.299f * (c >> 16 & 255) + 0.587f * (c >> 8 & 255) + 0.114f * (c & 255)) / 255f;
    }

    /** Red of r, green of g, blue of b, alpha of c. */
    static int channels(int c, int r, int g, int b) {
        return (c & 0xFF000000) | (r & 0xFF0000) | (g & 0xFF00) | (b & 0xFF);
    }

    static int rgb(int c, float r, float g, float b) {
        // Clamps each channel to 0..255 before truncating to int, so negative noise or doubled
        // values cannot spill into neighbouring bits; alpha comes from c.
        return (c & 0xFF000000) | (int) Math.max(0, Math.min(255, r)) << 16 | (int) Math.max(0, Math.min(255, g)) << 8
                | (int) Math.max(0, Math.min(255, b));
    }
}
