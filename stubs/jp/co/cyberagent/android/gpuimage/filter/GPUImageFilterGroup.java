// Stand-in for GPUImage's GPUImageFilterGroup (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (runs the filters of the list one after the other) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        for (GPUImageFilter filter : filters) {
            px = filter.filterPixels(px, w, h);
        }
        return px;
    }
}
