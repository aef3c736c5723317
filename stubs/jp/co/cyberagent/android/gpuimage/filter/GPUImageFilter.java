// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage 2.x): the library's filters are
// OpenGL shaders, which cannot run here. Here a filter does its work on the CPU on ARGB pixels; the plain
// filter passes the picture through. The helpers below are shared by the stand-in filters.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public GPUImageFilter() {
    }

    /** Stand-in only (the library renders instead): a new ARGB_8888 bitmap with this filter applied. */
    public Bitmap filterBitmap(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(filterPixels(px, w, h), 0, w, 0, 0, w, h);
        return result;
    }

    /** The filter's work on w*h unpremultiplied ARGB pixels; returns the new pixels. */
    protected int[] filterPixels(int[] px, int w, int h) {
        return px;
    }

    static int clamp(float v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
    }

    static int rgb(int alphaOf, float r, float g, float b) {
        return (alphaOf & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    static int gray(int alphaOf, float value) {
        return rgb(alphaOf, value, value, value);
    }

    /** Luminance of an ARGB pixel, 0..255. */
    static float lum(int c) {
        return 0.2125f * (c >> 16 & 255) + 0.7154f * (c >> 8 & 255) + 0.0721f * (c & 255);
    }

    /** The pixel at (x, y), with coordinates clamped to the picture. */
    static int at(int[] px, int w, int h, int x, int y) {
        return px[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    /** r' = m0 r + m1 g + m2 b + m3, and the same with m4..m7 for g' and m8..m11 for b'. */
    static int[] colorMatrix(int[] px, float[] m) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            out[i] = rgb(c, m[0] * r + m[1] * g + m[2] * b + m[3], m[4] * r + m[5] * g + m[6] * b + m[7],
                    m[8] * r + m[9] * g + m[10] * b + m[11]);
        }
        return out;
    }

    /** Convolves the colour channels with a 3x3 kernel whose taps are step pixels apart. */
    static int[] convolve(int[] px, int w, int h, float[] k, int step, boolean abs) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                for (int j = 0; j < 9; j++) {
                    int c = at(px, w, h, x + (j % 3 - 1) * step, y + (j / 3 - 1) * step);
                    r += k[j] * (c >> 16 & 255);
                    g += k[j] * (c >> 8 & 255);
                    b += k[j] * (c & 255);
                }
                out[y * w + x] = abs ? rgb(px[y * w + x], Math.abs(r), Math.abs(g), Math.abs(b)) : rgb(px[y * w + x], r, g, b);
            }
        }
        return out;
    }

    /** Sobel gradients of the luminance (0..1 scale) with taps step pixels apart: {magnitude, gx, gy}. */
    static float[][] sobel(int[] px, int w, int h, int step) {
        float[][] s = new float[3][px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float tl = lum(at(px, w, h, x - step, y - step)), t = lum(at(px, w, h, x, y - step)), tr = lum(at(px, w, h, x + step, y - step));
                float l = lum(at(px, w, h, x - step, y)), r = lum(at(px, w, h, x + step, y));
                float bl = lum(at(px, w, h, x - step, y + step)), b = lum(at(px, w, h, x, y + step)), br = lum(at(px, w, h, x + step, y + step));
                float gx = (tr + 2 * r + br - tl - 2 * l - bl) / 255f, gy = (bl + 2 * b + br - tl - 2 * t - tr) / 255f;
                int i = y * w + x;
                s[0][i] = (float) Math.sqrt(gx * gx + gy * gy);
                s[1][i] = gx;
                s[2][i] = gy;
            }
        }
        return s;
    }
}
