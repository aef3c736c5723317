/*
 * Stateless dialog click listener that does nothing; the single static instance is shared wherever
 * a button needs an inert listener.
 */
package ui.text.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
