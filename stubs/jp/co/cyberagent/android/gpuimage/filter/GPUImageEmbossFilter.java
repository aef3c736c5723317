// Stand-in for GPUImage's GPUImageEmbossFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (an emboss kernel scaled by the intensity) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {
    public GPUImageEmbossFilter() {
        setIntensity(1f);
    }

    public void setIntensity(float i) {
        setConvolutionKernel(new float[]{-2 * i, -i, 0f, -i, 1f, i, 0f, i, 2 * i});
    }
}
