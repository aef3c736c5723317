package app.background.canvas;

import android.content.DialogInterface;

/**
 * Discard button of the back dialog of a BlurEraserFragment tool (colour splash): leaves the tool
 * without applying, through the same callback as its back path.
 */
public final class ConfirmDiscardListener implements DialogInterface.OnClickListener {
    public final BlurEraserFragment fragment;

    public ConfirmDiscardListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.callback.onLoadingChanged(true);
    }
}
