/*
 * Works the same way as the home policy button, but uses the settings activity itself. Online, it
 * shows a dialog whose WebView loads the privacy policy with JavaScript enabled, plus an Agree
 * button that only dismisses it. Offline, it shows a connection-error toast, a short one rather
 * than the long one on the home screen.
 */
package app.home.option;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.image.util.AppUtils;
import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;

// Settings screen button action.
public final class SettingsPolicyClickListener
        implements View.OnClickListener {

    public final SettingsActivity settingsActivity;

    public SettingsPolicyClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        if (AppUtils.isNetworkConnectedOrConnecting(settingsActivity)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(settingsActivity);
            // Inflated without a parent because the dialog provides the container once setView is
            // called.
            View dialogView = settingsActivity.getLayoutInflater().inflate(R.layout.policy_view, null, false);
            WebView webView = (WebView) dialogView.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://privacy.example/policy/Privacy.html");
            builder.setView(dialogView);
            builder.setNegativeButton("Agree", null);
            builder.show();
        } else {
            Toast.makeText(settingsActivity, settingsActivity.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        }
    }
}
