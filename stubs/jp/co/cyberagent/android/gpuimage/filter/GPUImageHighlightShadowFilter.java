// Stand-in for GPUImage's GPUImageHighlightShadowFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (shadows 0..1 lift the dark tones, highlights below 1 pull the bright tones down) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;
    private float highlights = 1f;

    public GPUImageHighlightShadowFilter() {
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float l = lum(c) / 255f;
            float lifted = l + shadows * l * (1 - l) * (1 - l) * 2;
            float target = lifted - (1 - highlights) * lifted * lifted * (1 - lifted) * 2;
            float k = l > 0 ? target / l : 1;
            out[i] = l > 0 ? rgb(c, (c >> 16 & 255) * k, (c >> 8 & 255) * k, (c & 255) * k) : gray(c, target * 255);
        }
        return out;
    }
}
