// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the load-config calls the code makes):
// it answers as a network with no ad to give, so every load ends in onError and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
    }
}
