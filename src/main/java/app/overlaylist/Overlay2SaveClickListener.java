/*
 * Saves the overlay result. Inside an EditActivity it pushes the overlay view's cached bitmap onto
 * the activity's history and calls ensureHost; otherwise it only shows a toast.
 */
package app.overlaylist;

import android.view.View;
import android.widget.Toast;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.overlayList.Overlay2Fragment;

import app.image.util.AppUtils;

public final class Overlay2SaveClickListener implements View.OnClickListener {
    public final Overlay2Fragment fragment;

    public Overlay2SaveClickListener(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Overlay2Fragment overlayFragment = this.fragment;
        // The cast below happens only after this check, so other hosts never reach it.
        if (AppUtils.isEditActivity(overlayFragment.getActivity())) {
            ((EditActivity) overlayFragment.getActivity()).pushHistory(overlayFragment.overlayView.cacheBitmap);
            overlayFragment.ensureHost();
        }else
            Toast.makeText(overlayFragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();

    }
}
