/*
 * Switches the border editor to the mode the code writes as -2. That value goes into the
 * fragment's borderColor field and the border view, the shared label reads Opacity, and only the
 * inside button is selected.
 */
package app.ui.border.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

public final class InnerModeClickListener implements View.OnClickListener {
    public final BorderFragment fragment;

    public InnerModeClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment borderFragment = fragment;
        borderFragment.borderColor = -2;
        borderFragment.borderView.setMode(-2);
        borderFragment.tvRadius.setText("Opacity");
        borderFragment.buttonOutside.setSelected(false);
        borderFragment.buttonInside.setSelected(true);
    }
}
