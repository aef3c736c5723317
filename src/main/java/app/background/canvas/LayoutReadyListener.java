package app.background.canvas;

import android.view.ViewTreeObserver;

/**
 * Marks the eraser screen ready once its settings panel has been laid out, once.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BlurEraserFragment fragment;

    public LayoutReadyListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.isLoaded = true;
        fragment.isReady = true;
    }
}
