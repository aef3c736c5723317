/*
 * Click listener that ignores which view was clicked and forwards every click to the stretch
 * activity's handleClick method.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class DelegateClickListener implements View.OnClickListener {
    public final StretchActivity activity;

    @Override
    public final void onClick(View view) {
        activity.handleClick();
    }

    public DelegateClickListener(StretchActivity activity) {
        this.activity = activity;
    }
}
