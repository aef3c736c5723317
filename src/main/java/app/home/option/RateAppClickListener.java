/*
 * On click, shows a confirmation dialog through AppUtils.showAlertDialog, passing a
 * RateAppDialogListener built from this screen and its home activity; the action on confirm
 * belongs to that listener.
 */
package app.home.option;

import android.view.View;

import app.image.util.AppUtils;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

// Home option screen button action.
public final class RateAppClickListener
        implements View.OnClickListener {

    public final HomeOptionActivity optionActivity;

    public RateAppClickListener(HomeOptionActivity optionActivity) {
        this.optionActivity = optionActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeOptionActivity optionActivity = this.optionActivity;
        StartHomeActivity home = optionActivity.home;
        AppUtils.showAlertDialog(home, "Do you like this app?", "This action will take you to the google play store", "Ok", true, true, new RateAppDialogListener(optionActivity, home));
    }
}
