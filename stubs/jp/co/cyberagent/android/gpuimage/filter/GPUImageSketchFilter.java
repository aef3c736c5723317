// Stand-in for GPUImage's GPUImageSketchFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (dark Sobel edges on white, like a pencil sketch) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {
    public GPUImageSketchFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float[] magnitude = sobel(px, w, h, 1)[0];
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            out[i] = gray(px[i], (1 - magnitude[i]) * 255);
        }
        return out;
    }
}
