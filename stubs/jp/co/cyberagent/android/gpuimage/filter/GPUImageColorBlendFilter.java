// Stand-in for GPUImage's GPUImageColorBlendFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (the colour blend: hue and saturation of the second picture, luminosity of the first, mixed by the second's alpha) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageColorBlendFilter() {
    }

    private static float lum3(float r, float g, float b) {
        return 0.3f * r + 0.59f * g + 0.11f * b;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] second = secondPixels(w, h), out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], o = second[i];
            float r = (o >> 16 & 255) / 255f, g = (o >> 8 & 255) / 255f, b = (o & 255) / 255f, a = (o >>> 24) / 255f;
            float d = lum3((c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f) - lum3(r, g, b);
            r += d;
            g += d;
            b += d;
            // clip back into 0..1 keeping the luminosity
            float l = lum3(r, g, b), n = Math.min(r, Math.min(g, b)), x = Math.max(r, Math.max(g, b));
            if (n < 0) {
                r = l + (r - l) * l / (l - n);
                g = l + (g - l) * l / (l - n);
                b = l + (b - l) * l / (l - n);
            }
            if (x > 1) {
                r = l + (r - l) * (1 - l) / (x - l);
                g = l + (g - l) * (1 - l) / (x - l);
                b = l + (b - l) * (1 - l) / (x - l);
            }
            out[i] = rgb(c, ((c >> 16 & 255) * (1 - a) + r * 255 * a), ((c >> 8 & 255) * (1 - a) + g * 255 * a), ((c & 255) * (1 - a) + b * 255 * a));
        }
        return out;
    }
}
