/*
 * Shares the store link of the running package as plain text, through a chooser titled with the
 * share_using string.
 */
package app.home.option;

import android.content.Intent;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;

// Settings screen button action: shares the app's store link as plain text.
public final class SettingsShareClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public SettingsShareClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName());
        // The chooser makes the user pick a target each time rather than going straight to a
        // default app.
        settingsActivity.startActivity(Intent.createChooser(sendIntent, settingsActivity.getString(R.string.share_using)));
    }
}
