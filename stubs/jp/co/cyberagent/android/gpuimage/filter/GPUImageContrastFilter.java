// Stand-in for GPUImage's GPUImageContrastFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (spreads the channels around mid-grey by the contrast factor) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast = 1f;

    public GPUImageContrastFilter() {
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float c = contrast, t = 127.5f * (1 - c);
        return colorMatrix(px, new float[]{c, 0, 0, t, 0, c, 0, t, 0, 0, c, t});
    }
}
