/*
 * Answers the back button with a confirm dialog about discarding unsaved changes; the confirm
 * button goes to ConfirmDiscardListener, built with this same fragment.
 */
package app.background.canvas;

import android.view.View;

import app.image.util.AppUtils;
import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * Back button: asks whether to leave without applying; ConfirmDiscardListener leaves.
 */
public class BackClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public BackClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showSimpleDialog(fragment.getActivity(), null, fragment.getString(R.string.discard_unsave_change),
                fragment.getString(R.string.discard), true, true, new ConfirmDiscardListener(fragment));
    }
}
