/*
 * Click handler on the fragment's root view for an in-house ad, with the same behaviour as
 * AdClickListener: a non-empty package name opens its store page, otherwise the ad's link opens
 * through a view intent.
 */
package ads.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalor.newpiceditorrepo.ads.model.Ads;

public final class AdRootClickListener implements View.OnClickListener {
    public final AdFragment fragment;
    public final Ads ad;

    public AdRootClickListener(AdFragment fragment, Ads ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        // Null and empty package names both fall back to the link.
        if (this.ad.getPackageName() != null && !this.ad.getPackageName().isEmpty()) {
            this.fragment.openMarket(this.ad.getPackageName());
        } else {
            String applink = this.ad.getLink();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(applink));
            this.fragment.startActivity(intent);
        }
    }
}
