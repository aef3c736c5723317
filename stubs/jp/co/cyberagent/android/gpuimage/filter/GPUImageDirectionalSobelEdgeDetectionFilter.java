// Stand-in for GPUImage's GPUImageDirectionalSobelEdgeDetectionFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (red: edge strength; green and blue: the edge direction) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDirectionalSobelEdgeDetectionFilter extends GPUImageFilter {
    public GPUImageDirectionalSobelEdgeDetectionFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float[][] s = sobel(px, w, h, 1);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            float m = s[0][i], dx = m > 0 ? s[1][i] / m : 0, dy = m > 0 ? s[2][i] / m : 0;
            out[i] = rgb(px[i], m * 255, (dx + 1) * 127.5f, (dy + 1) * 127.5f);
        }
        return out;
    }
}
