/*
 * Switches the border editor to the mode the code writes as -1. That value goes into the
 * fragment's borderColor field and the border view, the shared label reads Radius, and only the
 * outside button is selected.
 */
package app.ui.border.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

public final class OuterModeClickListener implements View.OnClickListener {
    public final BorderFragment fragment;

    public OuterModeClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment borderFragment = fragment;
        borderFragment.borderColor = -1;
        borderFragment.borderView.setMode(-1);
        borderFragment.tvRadius.setText("Radius");
        borderFragment.buttonOutside.setSelected(true);
        borderFragment.buttonInside.setSelected(false);
    }
}
