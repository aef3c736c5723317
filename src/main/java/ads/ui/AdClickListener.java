/*
 * Click handler for an in-house ad. When the ad has a non-empty package name, it opens that
 * package's store page through the fragment; otherwise it opens the ad's link with a view intent.
 */
package ads.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalor.newpiceditorrepo.ads.model.Ads;

public final class AdClickListener implements View.OnClickListener {
    public final AdFragment fragment;
    public final Ads ad;

    public AdClickListener(AdFragment fragment, Ads ad) {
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
