// Stand-in for GPUImage's GPUImageSepiaToneFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (mixes the picture with its sepia tone by the intensity) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
    private float intensity = 1f;

    public GPUImageSepiaToneFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float i = intensity, k = 1 - i;
        return colorMatrix(px, new float[]{k + 0.393f * i, 0.769f * i, 0.189f * i, 0, 0.349f * i, k + 0.686f * i, 0.168f * i, 0,
                0.272f * i, 0.534f * i, k + 0.131f * i, 0});
    }
}
