package app.effect.listener;

import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

public final class BitmapReadyCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    @Override
    public final void get(Bitmap bitmap) {
        EffectFragment fragment = this.fragment;
        SaveBitmapRunnable saveRunnable = new SaveBitmapRunnable(fragment, bitmap);
        // The save runs on the UI thread; if getActivity() returns null, the bitmap is dropped unsaved.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(saveRunnable);
        }
    }

    public final EffectFragment fragment;
    public BitmapReadyCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
