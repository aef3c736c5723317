// Stand-in for GPUImage's GPUImageWeakPixelInclusionFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (a pixel turns white when it is strong, or weak but next to a strong one; else black) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWeakPixelInclusionFilter extends GPUImageFilter {
    public GPUImageWeakPixelInclusionFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float center = lum(px[y * w + x]) / 255f, max = 0;
                for (int j = 0; j < 9; j++) {
                    if (j != 4) {
                        max = Math.max(max, lum(at(px, w, h, x + j % 3 - 1, y + j / 3 - 1)) / 255f);
                    }
                }
                out[y * w + x] = gray(px[y * w + x], center >= 0.5f || (center > 0 && max >= 0.5f) ? 255 : 0);
            }
        }
        return out;
    }
}
