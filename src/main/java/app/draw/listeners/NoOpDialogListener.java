package app.draw.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

/**
 * Stateless, so one shared instance serves every dialog. It neither dismisses nor changes any
 * state.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
   public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // only reads the fragment's static field; the value is not used
      int value = DrawImageFragment.DEFAULT_VALUE;
   }
}
