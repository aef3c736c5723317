// Stand-in for GPUImage's GPUImageToonFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (black outlines where the Sobel edge passes the threshold, posterized colours elsewhere) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageToonFilter extends GPUImageFilter {
    public GPUImageToonFilter() {
    }

    static int[] toon(int[] px, int w, int h) {
        float[] magnitude = sobel(px, w, h, 1)[0];
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = magnitude[i] > 0.2f ? c & 0xFF000000 : (c & 0xFF000000) | GPUImagePosterizeFilter.level(c >> 16 & 255, 10) << 16
                    | GPUImagePosterizeFilter.level(c >> 8 & 255, 10) << 8 | GPUImagePosterizeFilter.level(c & 255, 10);
        }
        return out;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        return toon(px, w, h);
    }
}
