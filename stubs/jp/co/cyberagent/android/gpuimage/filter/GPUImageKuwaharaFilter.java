// Stand-in for GPUImage's GPUImageKuwaharaFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (each pixel takes the mean colour of the calmest of its four corner squares, radius 3) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
    private static final int RADIUS = 3;

    public GPUImageKuwaharaFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        // Column sums (r, g, b, luminance squared) over the rows above (y-3..y) and below
        // (y..y+3) the current row, kept as the row moves down; then prefix sums along the row.
        long[][] up = new long[4][w], down = new long[4][w];
        for (int y = 0; y <= RADIUS && y < h; y++) {
            addRow(down, px, w, y, 1);
        }
        addRow(up, px, w, 0, 1);
        int[] out = new int[px.length];
        long[][] upRow = new long[4][w + 1], downRow = new long[4][w + 1];
        for (int y = 0; y < h; y++) {
            for (int k = 0; k < 4; k++) {
                for (int x = 0; x < w; x++) {
                    upRow[k][x + 1] = upRow[k][x] + up[k][x];
                    downRow[k][x + 1] = downRow[k][x] + down[k][x];
                }
            }
            int rowsUp = Math.min(y, RADIUS) + 1, rowsDown = Math.min(h - 1 - y, RADIUS) + 1;
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - RADIUS), x1 = Math.min(w - 1, x + RADIUS);
                double bestVariance = Double.MAX_VALUE;
                double[] best = new double[3];
                for (int q = 0; q < 4; q++) {
                    long[][] rows = q < 2 ? upRow : downRow;
                    int from = q % 2 == 0 ? x0 : x, to = q % 2 == 0 ? x : x1;
                    double n = (double) (to - from + 1) * (q < 2 ? rowsUp : rowsDown);
                    double[] mean = new double[4];
                    for (int k = 0; k < 4; k++) {
                        mean[k] = (rows[k][to + 1] - rows[k][from]) / n;
                    }
                    double l = 0.2125 * mean[0] + 0.7154 * mean[1] + 0.0721 * mean[2], variance = mean[3] - l * l;
                    if (variance < bestVariance) {
                        bestVariance = variance;
                        best = mean;
                    }
                }
                out[y * w + x] = rgb(px[y * w + x], (float) best[0], (float) best[1], (float) best[2]);
            }
            if (y + 1 < h) {
                addRow(up, px, w, y + 1, 1);
                if (y - RADIUS >= 0) {
                    addRow(up, px, w, y - RADIUS, -1);
                }
                addRow(down, px, w, y, -1);
                if (y + 1 + RADIUS < h) {
                    addRow(down, px, w, y + 1 + RADIUS, 1);
                }
            }
        }
        return out;
    }

    private static void addRow(long[][] sums, int[] px, int w, int y, int sign) {
        for (int x = 0; x < w; x++) {
            int c = px[y * w + x];
            float l = lum(c);
            sums[0][x] += sign * (c >> 16 & 255);
            sums[1][x] += sign * (c >> 8 & 255);
            sums[2][x] += sign * (c & 255);
            sums[3][x] += sign * (long) (l * l);
        }
    }
}
