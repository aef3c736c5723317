package app.draw.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

/**
 * Stateless shared instance. It dismisses explicitly because the shape dialog is built not
 * cancelable.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
   public static final CancelDialogListener INSTANCE = new CancelDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      // only reads the fragment's static field; the value is not used
      int value = DrawImageFragment.DEFAULT_VALUE;
      DialogInterface current = dialog;
      current.dismiss();
   }
}
