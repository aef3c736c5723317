// Stand-in for ImageGLSurfaceView of android-gpuimage-plus (org.wysaid), an OpenGL renderer that is not served
// and cannot run here: this view shows the bitmap it is given, leaves it as it is whatever filter config or
// intensity is set, and hands that bitmap back as its result. GL-thread events run on the view's queue.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends ImageView {
    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap bitmap;
    private final CGEImageHandler imageHandler = new CGEImageHandler();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        super.setImageBitmap(bmp);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            queueEvent(callback::surfaceCreated);
        }
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setFilterWithConfig(String config) {
    }

    public void setFilterIntensity(float intensity) {
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        queueEvent(() -> callback.get(bitmap));
    }

    public void queueEvent(Runnable r) {
        post(r);
    }

    public void requestRender() {
        invalidate();
    }

    public void release() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
