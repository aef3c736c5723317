package app.home.option;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;

/**
 * "Ok" of the more-apps dialog: opens the store page, from which the maker's other apps are listed.
 */
public final class MoreAppsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public MoreAppsDialogListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppDialogListener.openStorePage(settingsActivity);
    }
}
