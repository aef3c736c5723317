package app.background.canvas;

import app.cut.ui.BlurFragment;

/**
 * Blur tab: the amount of the blur layer.
 */
public class OpacityListener implements BlurFragment.BlurListener {
    public final BlurEraserFragment fragment;

    public OpacityListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBlurChanged(int radius) {
        fragment.blurView.setBlur(radius);
    }
}
