// Stand-in for GPUImage's GPUImageCGAColorspaceFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (each pixel becomes the nearest of the CGA colours black, cyan, magenta, white) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageCGAColorspaceFilter extends GPUImageFilter {
    private static final int[] PALETTE = {0x000000, 0x55FFFF, 0xFF55FF, 0xFFFFFF};

    public GPUImageCGAColorspaceFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], best = 0, bestDistance = Integer.MAX_VALUE;
            for (int p : PALETTE) {
                int dr = (c >> 16 & 255) - (p >> 16 & 255), dg = (c >> 8 & 255) - (p >> 8 & 255), db = (c & 255) - (p & 255);
                int d = dr * dr + dg * dg + db * db;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = p;
                }
            }
            out[i] = (c & 0xFF000000) | best;
        }
        return out;
    }
}
