/*
 * Once the fragment's GL surface exists, loads the source bitmap into it and applies the filter
 * config picked by the first menu index. It keeps that config as the current filter name.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.constants.AppConstants;

import org.wysaid.view.ImageGLSurfaceView;

public class EffectFilterCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final EffectFragment fragment;

    public EffectFilterCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated() {
        fragment.mImageGLView.setImageBitmap(fragment.sourceBitmap);
        // menuIndexes must have at least one entry, and that entry must be a valid index into
        // FILTER_CONFIGS.
        fragment.currentFilterName = AppConstants.FILTER_CONFIGS[fragment.menuIndexes.get(0)];
        fragment.mImageGLView.setFilterWithConfig(fragment.currentFilterName);
    }
}
