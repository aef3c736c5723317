/*
 * Opens this app's store listing, either from the rate dialog's button or through openStorePage,
 * which the more-apps dialog also calls. The market: link is tried first and the https listing is
 * the fallback. Both use the running package name.
 */
package app.home.option;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

/**
 * "Ok" of the rate dialog: opens this app's store page.
 */
public final class RateAppDialogListener implements DialogInterface.OnClickListener {
    public final HomeOptionActivity optionActivity;
    public final StartHomeActivity home;

    public RateAppDialogListener(HomeOptionActivity optionActivity, StartHomeActivity home) {
        this.optionActivity = optionActivity;
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is started from home, the activity that was passed in.
        openStorePage(home);
    }

    /**
     * The store app's page when a store app is there, the web page otherwise.
     */
    public static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
