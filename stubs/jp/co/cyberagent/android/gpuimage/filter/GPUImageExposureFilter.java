// Stand-in for GPUImage's GPUImageExposureFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (multiplies the channels by 2 to the power of the exposure) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter() {
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float k = (float) Math.pow(2, exposure);
        return colorMatrix(px, new float[]{k, 0, 0, 0, 0, k, 0, 0, 0, 0, k, 0});
    }
}
