/*
 * Runs the fragment's applyMask on a rendered bitmap and hands the result to the EditActivity
 * according to the fragment's saveMode. With mode 16 it replaces a sticker bitmap, and with mode
 * 32 it attaches a sticker fragment. With any other mode it pushes the result onto the history and
 * pops the back stack.
 */
package app.effect.listener;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.image.util.AppUtils;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public final class SaveBitmapRunnable implements Runnable {
    @Override
    public final void run() {
        EffectFragment fragment = this.fragment;
        // applyMask runs before the activity check, so it runs even when the result is then
        // dropped with a toast.
        Bitmap result = fragment.applyMask(bitmap);
        int mode = fragment.saveMode;

        // The save mode decides where the result is handed to; other modes replace the edited image.
        if (mode == 16) {
            if (AppUtils.isEditActivity(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).replaceStickerBitmap(result, fragment);
                return;
            }
        } else if (mode == 32) {
            if (AppUtils.isEditActivity(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).attachStickerFragment(result, fragment);
                return;
            }
        } else {
            if (AppUtils.isEditActivity(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).pushHistory(result);
                // Only the default mode pops the back stack here; modes 16 and 32 return without
                // popping.
                fragment.getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
        }
        // Reached in every mode when getActivity() is not an EditActivity, and nothing is saved then.
        Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * saveMode and the activity are read when run, not when constructed.
     */
    public final EffectFragment fragment;
    public final Bitmap bitmap;
    public SaveBitmapRunnable(EffectFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
