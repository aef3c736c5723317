// Stand-in for GPUImage's GPUImage3x3ConvolutionFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does the same work (convolves the colour channels with the 3x3 kernel) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    private float[] convolutionKernel = {0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f};

    public GPUImage3x3ConvolutionFilter() {
    }

    public void setConvolutionKernel(float[] convolutionKernel) {
        this.convolutionKernel = convolutionKernel;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        return convolve(px, w, h, convolutionKernel, 1, false);
    }
}
