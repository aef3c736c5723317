/*
 * Saves the perspective result. Inside the edit activity it pushes the canvas bitmap onto the edit
 * history and pops the back stack to close this screen. In any other host it only shows a short
 * toast.
 */
package app.ui.perspective;

import android.view.View;
import android.widget.Toast;

import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.perspective.PerspectiveFragment;

public final class PerspectiveSaveListener implements View.OnClickListener {
    public final PerspectiveFragment fragment;

    public PerspectiveSaveListener(PerspectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PerspectiveFragment that = this.fragment;
        if (AppUtils.isEditActivity(that.getActivity())) {
            ((EditActivity) that.getActivity()).pushHistory(that.canvasView.getBitmap());
            // The pop comes after the push, so the bitmap is already in the history when the
            // screen leaves.
            that.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            Toast.makeText(that.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
