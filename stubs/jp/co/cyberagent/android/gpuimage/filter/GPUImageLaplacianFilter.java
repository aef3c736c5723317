// Stand-in for GPUImage's GPUImageLaplacianFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (the size of the Laplacian of each channel) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLaplacianFilter extends GPUImageFilter {
    public GPUImageLaplacianFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        return convolve(px, w, h, new float[]{0, 1, 0, 1, -4, 1, 0, 1, 0}, 1, true);
    }
}
