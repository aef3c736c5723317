/*
 * Opens the blur eraser screen from the effect fragment on a click. It reuses the
 * BlurEraserFragment already registered under the tag "blurFragment", or else builds one with the
 * "mode" argument set to "effect". It then stores the fragment on the EditActivity, hands it the
 * source bitmap and the focal view's bitmap as its mask, and shows it under the same tag.
 */
package app.effect.listener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.background.canvas.BlurEraserFragment;
import app.editor.actions.FilterCallbackImpl;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class OpenBlurClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EffectFragment fragment = this.fragment;
        EditActivity activity = (EditActivity) fragment.getActivity();
        // getActivity returns null while the fragment is not attached, and then the click does
        // nothing.
        if (activity != null) {
            Bitmap src = fragment.sourceBitmap;
            Bitmap mask = fragment.focalView.getBitmap();

            // The tag lookup lets a fragment still held by the fragment manager be reused instead
            // of building a new one.
            activity.blurFragment = (BlurEraserFragment) activity.getSupportFragmentManager().findFragmentByTag("blurFragment");
            if (activity.blurFragment == null) {
                BlurEraserFragment blurFragment = new BlurEraserFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "effect");
                blurFragment.setArguments(bundle);
                activity.blurFragment = blurFragment;
            }

            BlurEraserFragment blurFragment = activity.blurFragment;
            blurFragment.callback = new FilterCallbackImpl(activity);
            // A null mask leaves in place whatever mask a reused fragment already had.
            if (mask != null) {
                blurFragment.maskBitmap = mask;
            }
            // The callback and source are set on every click, so a reused fragment gets the
            // current values.
            blurFragment.sourceBitmap = src;
            activity.showFragment(blurFragment, "blurFragment");
        }
    }

    public final EffectFragment fragment;
    public OpenBlurClickListener(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
