// Stand-in for GPUImage's GPUImagePosterizeFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (cuts each channel down to the given number of levels) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    private int colorLevels = 10;

    public GPUImagePosterizeFilter() {
    }

    public void setColorLevels(int colorLevels) {
        this.colorLevels = colorLevels;
    }

    static int level(int c, int levels) {
        return clamp(Math.min(levels - 1, c * levels / 256) * 255f / Math.max(1, levels - 1));
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int n = Math.max(1, colorLevels);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = (c & 0xFF000000) | level(c >> 16 & 255, n) << 16 | level(c >> 8 & 255, n) << 8 | level(c & 255, n);
        }
        return out;
    }
}
