// Stand-in for GPUImage's GPUImageKuwaharaFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (each pixel takes the mean colour of the calmest of its four corner squares, radius 3) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
    private static final int RADIUS = 3;

    public GPUImageKuwaharaFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        // summed-area tables of r, g, b and luminance squared, (w + 1) x (h + 1)
        double[][] sum = new double[4][(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x], i = (y + 1) * (w + 1) + x + 1;
                float l = lum(c);
                double[] v = {c >> 16 & 255, c >> 8 & 255, c & 255, l * l};
                for (int k = 0; k < 4; k++) {
                    sum[k][i] = v[k] + sum[k][i - 1] + sum[k][i - w - 1] - sum[k][i - w - 2];
                }
            }
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double bestVariance = Double.MAX_VALUE;
                double[] best = null;
                for (int q = 0; q < 4; q++) {
                    int x0 = Math.max(0, q % 2 == 0 ? x - RADIUS : x), x1 = Math.min(w - 1, q % 2 == 0 ? x : x + RADIUS);
                    int y0 = Math.max(0, q < 2 ? y - RADIUS : y), y1 = Math.min(h - 1, q < 2 ? y : y + RADIUS);
                    double n = (x1 - x0 + 1) * (y1 - y0 + 1);
                    double[] mean = new double[4];
                    for (int k = 0; k < 4; k++) {
                        mean[k] = (sum[k][(y1 + 1) * (w + 1) + x1 + 1] - sum[k][y0 * (w + 1) + x1 + 1]
                                - sum[k][(y1 + 1) * (w + 1) + x0] + sum[k][y0 * (w + 1) + x0]) / n;
                    }
                    double l = 0.2125 * mean[0] + 0.7154 * mean[1] + 0.0721 * mean[2], variance = mean[3] - l * l;
                    if (variance < bestVariance) {
                        bestVariance = variance;
                        best = mean;
                    }
                }
                out[y * w + x] = rgb(px[y * w + x], (float) best[0], (float) best[1], (float) best[2]);
            }
        }
        return out;
    }
}
