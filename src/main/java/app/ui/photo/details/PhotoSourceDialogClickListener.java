/*
 * Dialog button handler that, inside the edit activity, removes the fragment tagged
 * "photoFragment". The button index is ignored, so every button wired to it acts the same, and in
 * other hosts the click does nothing.
 */
package app.ui.photo.details;

import android.content.DialogInterface;

import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;

public class PhotoSourceDialogClickListener implements DialogInterface.OnClickListener {
    public final AddPhotoDetailsFragment fragment;

    public PhotoSourceDialogClickListener(AddPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (AppUtils.isEditActivity(this.fragment.getActivity())) {
            ((EditActivity) this.fragment.getActivity()).removeFragmentByTag("photoFragment");
        }
    }
}
