/*
 * Cancel button handler: leaves the background editor through finishEdit without pushing a new
 * image to the edit history.
 */
package app.background;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public CancelClickListener(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.finishEdit();
    }
}
