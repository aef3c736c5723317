// Stand-in for GPUImage's GPUImageSharpenFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (a sharpen kernel; negative sharpness softens) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public GPUImageSharpenFilter() {
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float s = sharpness;
        return convolve(px, w, h, new float[]{0, -s, 0, -s, 1 + 4 * s, -s, 0, -s, 0}, 1, false);
    }
}
