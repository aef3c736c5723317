/*
 * Passes the blur view's rendered result to the fragment's callback when clicked; with no callback
 * set, a click does nothing.
 */
package app.background.canvas;

import android.view.View;

/**
 * Save button: hands the edited picture to the callback.
 */
public class SaveClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public SaveClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callback != null) {
            fragment.callback.onBitmapChanged(fragment.blurView.getResult());
        }
    }
}
