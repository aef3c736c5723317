package app.background.canvas;

import app.cut.ui.EraserFragment;

/**
 * Brush settings of the eraser tab: size and hardness go to the brush (with a preview of the
 * brush while the slider moves), erase and redraw pick what the brush does.
 */
public class SettingsListener implements EraserFragment.EraserListener {
    public final BlurEraserFragment fragment;

    public SettingsListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int size) {
        BlurEraserFragment.applyBrushPreview(fragment, 0, size);
        fragment.blurView.setStrokeWidth(size);
    }

    @Override
    public void onSizeStopped() {
        fragment.canvasLayout.removeView(fragment.imageView);
    }

    @Override
    public void onHardnessChanged(int hardness) {
        BlurEraserFragment.applyBrushPreview(fragment, 1, hardness);
        fragment.blurView.setBlurRadius(hardness);
    }

    @Override
    public void onHardnessStopped() {
        fragment.canvasLayout.removeView(fragment.imageView);
    }

    @Override
    public void onEraseSelected() {
        fragment.blurView.redraw = false;
    }

    @Override
    public void onRedrawSelected() {
        fragment.blurView.redraw = true;
    }

    @Override
    public void setDrawMode(boolean draw) {
        fragment.blurView.drawMode = draw;
    }
}
