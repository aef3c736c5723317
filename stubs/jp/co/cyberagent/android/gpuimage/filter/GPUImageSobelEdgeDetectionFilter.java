// Stand-in for GPUImage's GPUImageSobelEdgeDetectionFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (grey edge strength of the luminance, taps lineSize pixels apart) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSobelEdgeDetectionFilter extends GPUImageFilter {
    private float lineSize = 1f;

    public GPUImageSobelEdgeDetectionFilter() {
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float[] magnitude = sobel(px, w, h, Math.max(1, Math.round(lineSize)))[0];
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            out[i] = gray(px[i], magnitude[i] * 255);
        }
        return out;
    }
}
