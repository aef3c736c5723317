/*
 * Dialog button listener with an empty onClick, used where a button only closes the dialog.
 */
package photo.frame.decorate;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
    }
}
