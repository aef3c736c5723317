// Stand-in for GPUImage's GPUImageSaturationFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (mixes each pixel with its grey by the saturation, 0..2) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1f;

    public GPUImageSaturationFilter() {
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float s = saturation, r = 0.2125f * (1 - s), g = 0.7154f * (1 - s), b = 0.0721f * (1 - s);
        return colorMatrix(px, new float[]{r + s, g, b, 0, r, g + s, b, 0, r, g, b + s, 0});
    }
}
