/*
 * Save button for the draw screen. Inside EditActivity it pushes the drawing view's result bitmap
 * onto the activity history and pops the back stack to leave the screen; in any other host it only
 * shows a toast.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.Toast;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.image.util.AppUtils;

public final class SaveImageClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public SaveImageClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This check guards the cast to EditActivity on the next line.
        if (AppUtils.isEditActivity(fragment.getActivity())) {
            ((EditActivity) fragment.getActivity()).pushHistory(fragment.drawView.getResultBitmap());
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
