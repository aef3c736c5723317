/*
 * Dialog click listener shared through one static INSTANCE; on a click it reads
 * StickerFragment.DEFAULT_VALUE into a local and takes no other action.
 */
package app.sticker.listener;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = StickerFragment.DEFAULT_VALUE;
    }
}
