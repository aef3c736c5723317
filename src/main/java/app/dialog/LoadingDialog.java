package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a spinning progress bar, shown while a tool works. Callers show, dismiss and
 * configure it through the dialog field.
 */
public class LoadingDialog {
    /**
     * Callback type that screens keep alongside the dialog; it declares no methods.
     */
    public interface DialogListener {
    }

    public final Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).create();
    }
}
