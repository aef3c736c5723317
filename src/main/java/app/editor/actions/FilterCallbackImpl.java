/*
 * Handles the blur eraser fragment's callbacks for the editor activity. A changed bitmap is pushed
 * onto the edit history, the blur fragment is removed, and the effect fragment is told to ensure
 * its host. A loading change only removes the blur fragment.
 */
package app.editor.actions;

import android.graphics.Bitmap;

import app.background.canvas.BlurEraserFragment;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class FilterCallbackImpl implements BlurEraserFragment.Callback {
    public final EditActivity activity;

    public FilterCallbackImpl(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapChanged(Bitmap newBitmap) {
        activity.pushHistory(newBitmap);
        // Both callbacks remove the blur fragment; onLoadingChanged does not read isLoading.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.blurFragment).commit();
        // The lookup uses the tag effectFragment; when no fragment has that tag, the host step is
        // skipped.
        EffectFragment effectFragment = (EffectFragment) activity.getSupportFragmentManager().findFragmentByTag("effectFragment");
        if (effectFragment != null) {
            effectFragment.ensureHost();
        }

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        activity.getSupportFragmentManager().beginTransaction().remove(activity.blurFragment).commit();
    }
}
