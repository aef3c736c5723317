// Stand-in for GPUImage's GPUImageGrayscaleFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (replaces each pixel by its luminance) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float r = 0.2125f, g = 0.7154f, b = 0.0721f;
        return colorMatrix(px, new float[]{r, g, b, 0, r, g, b, 0, r, g, b, 0});
    }
}
