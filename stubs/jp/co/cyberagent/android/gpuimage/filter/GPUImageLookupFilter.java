// Stand-in for GPUImage's GPUImageLookupFilter (jp.co.cyberagent.android:gpuimage 2.x): the library filter is an OpenGL shader,
// which cannot run here; this one does its work (maps each colour through the 512x512 lookup table set by setBitmap: 8x8 tiles of 64x64, red across, green down, blue by tile) on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    public GPUImageLookupFilter() {
    }

    @Override
    protected int[] filterPixels(int[] px, int w, int h) {
        int size = bitmap.getWidth();
        int[] lut = new int[size * bitmap.getHeight()];
        bitmap.getPixels(lut, 0, size, 0, 0, size, bitmap.getHeight());
        int cell = size / 8;
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float blue = (c & 255) / 255f * 63;
            int lo = (int) blue, hi = Math.min(63, lo + 1);
            int x = (c >> 16 & 255) * (cell - 1) / 255, y = (c >> 8 & 255) * (cell - 1) / 255;
            int a = lut[(lo / 8 * cell + y) * size + lo % 8 * cell + x], b = lut[(hi / 8 * cell + y) * size + hi % 8 * cell + x];
            float f = blue - lo;
            out[i] = rgb(c, (a >> 16 & 255) * (1 - f) + (b >> 16 & 255) * f, (a >> 8 & 255) * (1 - f) + (b >> 8 & 255) * f,
                    (a & 255) * (1 - f) + (b & 255) * f);
        }
        return out;
    }
}
