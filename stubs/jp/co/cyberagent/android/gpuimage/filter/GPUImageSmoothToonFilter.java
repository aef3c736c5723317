// Stand-in for GPUImage's GPUImageSmoothToonFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (a small blur first, then the toon outlines and colours) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSmoothToonFilter extends GPUImageFilter {
    public GPUImageSmoothToonFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float[] blur = {1 / 16f, 2 / 16f, 1 / 16f, 2 / 16f, 4 / 16f, 2 / 16f, 1 / 16f, 2 / 16f, 1 / 16f};
        return GPUImageToonFilter.toon(convolve(px, w, h, blur, 1, false), w, h);
    }
}
