/*
 * When the home activity reports a network that is connected or connecting, shows a dialog whose
 * WebView loads the privacy policy page with JavaScript enabled. The dialog's single Agree button
 * only dismisses it. When offline, shows a long connection-error toast instead.
 */
package app.home.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.image.util.AppUtils;
import beauty.shop.hair.color.changer.different.hair.colors.R;

// Home option screen button action.
public final class PolicyClickListener
        implements View.OnClickListener {

    public final HomeOptionActivity optionActivity;

    public PolicyClickListener(HomeOptionActivity optionActivity) {
        this.optionActivity = optionActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity home = optionActivity.home;
        if (AppUtils.isNetworkConnectedOrConnecting(home)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(home);
            // Inflated without a parent because the dialog provides the container once setView is
            // called.
            View dialogView = home.getLayoutInflater().inflate(R.layout.policy_view, null, false);
            WebView webView = (WebView) dialogView.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://privacy.example/policy/Privacy.html");
            builder.setView(dialogView);
            builder.setNegativeButton("Agree", null);
            builder.show();
        } else {
            Toast.makeText(home, home.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }
}
