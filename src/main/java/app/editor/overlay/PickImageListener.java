/*
 * Opens the system chooser for any image content. The result comes back to the host activity's
 * onActivityResult under request code 8228, which that method has to check for.
 */
package app.editor.overlay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class PickImageListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        try {
            // Starting from the activity rather than the fragment sends the result to the
            // activity; if no app can pick an image, a toast is shown instead.
            fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 8228);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    public PickImageListener(EditorFragment overlayFragment) {
        fragment = overlayFragment;
    }
}
