/*
 * Click handler that passes every click on to ensureHost of the Overlay2Fragment it was built
 * with.
 */
package app.overlaylist;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.overlayList.Overlay2Fragment;

public final class Overlay2DismissClickListener implements View.OnClickListener {
    public final Overlay2Fragment fragment;

    public Overlay2DismissClickListener(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.ensureHost();
    }
}
