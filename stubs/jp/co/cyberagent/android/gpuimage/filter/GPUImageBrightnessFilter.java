// Stand-in for GPUImage's GPUImageBrightnessFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (adds the brightness, -1..1, to each channel) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public GPUImageBrightnessFilter() {
        this(0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        float t = brightness * 255;
        return colorMatrix(px, new float[]{1, 0, 0, t, 0, 1, 0, t, 0, 0, 1, t});
    }
}
