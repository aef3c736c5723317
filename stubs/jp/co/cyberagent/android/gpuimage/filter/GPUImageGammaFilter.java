// Stand-in for GPUImage's GPUImageGammaFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (raises each channel, 0..1, to the power gamma) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma = 1f;

    public GPUImageGammaFilter() {
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((float) Math.pow(i / 255.0, gamma) * 255);
        }
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = (c & 0xFF000000) | table[c >> 16 & 255] << 16 | table[c >> 8 & 255] << 8 | table[c & 255];
        }
        return out;
    }
}
