/*
 * On click, shows a confirmation dialog through AppUtils.showAlertDialog on the settings activity,
 * with a MoreAppsDialogListener deciding what confirmation does.
 */
package app.home.option;

import android.view.View;

import app.image.util.AppUtils;
import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;

// Settings screen button action.
public final class SettingsMoreAppsClickListener
        implements View.OnClickListener {

    public final SettingsActivity settingsActivity;

    public SettingsMoreAppsClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        AppUtils.showAlertDialog(settingsActivity, "Would you like to try more apps?", "This action will take you to the google play store", "Ok", true, true, new MoreAppsDialogListener(settingsActivity));
    }
}
