/*
 * Shared Cancel handler for the picker dialog; a click only reads PatternController.DEFAULT_TAB
 * and changes no state.
 */
package app.fit.color;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogListener instance = new NoOpDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int tab = PatternController.DEFAULT_TAB;
  }
}
