// Stand-in for GPUImage's GPUImageNonMaximumSuppressionFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (keeps a pixel's luminance only where it is the largest of its 3x3 neighbourhood) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageNonMaximumSuppressionFilter extends GPUImageFilter {
    public GPUImageNonMaximumSuppressionFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float center = lum(px[y * w + x]), max = 0;
                for (int j = 0; j < 9; j++) {
                    if (j != 4) {
                        max = Math.max(max, lum(at(px, w, h, x + j % 3 - 1, y + j / 3 - 1)));
                    }
                }
                out[y * w + x] = gray(px[y * w + x], center >= max ? center : 0);
            }
        }
        return out;
    }
}
