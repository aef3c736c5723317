/*
 * Receives a loaded ad and shows it in the fragment's views, choosing a branch by the ad's runtime
 * type: an AdMob banner, an AdMob unified native ad, a Facebook native ad or a MoPub native ad.
 * Each branch first sets which of the banner container, the native area and the Facebook media
 * view are visible, then binds the ad's content. A null or unrecognised object changes nothing,
 * and a failed load falls back to the fragment's server ad list.
 */
package ads.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.ViewBinder;

import ads.loader.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdLoadedCallback implements LoadCallback {
    public final AdFragment fragment;

    public AdLoadedCallback(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Object ad) {
        if (ad == null) {
            return;
        }
        if (ad instanceof AdView) {
            fragment.bannerContainer.setVisibility(View.VISIBLE);
            fragment.nativeAdsView.setVisibility(View.GONE);
            fragment.mediaView.setVisibility(View.GONE);
            AdView adView = (AdView) ad;
            // A view can have only one parent, so the banner is detached from any earlier
            // container first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            fragment.bannerContainer.addView(adView);
            // The banner is added to the container first and then loaded with a fresh default
            // request.
            adView.loadAd(new AdRequest.Builder().build());
        } else if (ad instanceof UnifiedNativeAd) {
            fragment.bannerContainer.setVisibility(View.GONE);
            fragment.nativeAdsView.setVisibility(View.VISIBLE);
            fragment.mediaView.setVisibility(View.GONE);
            UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) ad;

            UnifiedNativeAdView unifiedAdView = fragment.unifiedAdView;
            View containerView = fragment.rootView;

            // Attaches a video callback that does nothing when a video ends.
            unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(new AdVideoCallback(fragment));
            // The Google media view sits under rootView at a different id from the Facebook media
            // view held in fragment.mediaView, which is hidden in this branch.
            MediaView mediaView = containerView.findViewById(R.id.ad_media);
            unifiedAdView.setMediaView(mediaView);
            mediaView.setOnHierarchyChangeListener(new AdImageScaleListener(fragment));

            // All asset views are registered on unifiedAdView before setNativeAd runs at the end,
            // so the SDK can tie each view to its asset.
            unifiedAdView.setHeadlineView(containerView.findViewById(R.id.ad_headline));
            unifiedAdView.setBodyView(containerView.findViewById(R.id.ad_body));
            unifiedAdView.setCallToActionView(containerView.findViewById(R.id.ad_call_to_action));
            unifiedAdView.setIconView(containerView.findViewById(R.id.ad_app_icon));
            unifiedAdView.setPriceView(containerView.findViewById(R.id.ad_price));
            unifiedAdView.setStarRatingView(containerView.findViewById(R.id.ad_stars));
            unifiedAdView.setStoreView(containerView.findViewById(R.id.ad_store));

            ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            ((Button) containerView.findViewById(R.id.ad_call_to_action)).setText(unifiedNativeAd.getCallToAction());

            // A missing icon removes the icon view from the layout. Missing price or store below
            // only makes the view INVISIBLE, which keeps its space; a missing rating or advertiser
            // removes the view.
            if (unifiedNativeAd.getIcon() == null) {
                unifiedAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                unifiedAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // The price, store, rating and advertiser views are optional, so a null view skips its
            // whole block.
            if (unifiedAdView.getPriceView() != null) {
                if (unifiedNativeAd.getPrice() == null) {
                    unifiedAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }
            }

            if (unifiedAdView.getStoreView() != null) {
                if (unifiedNativeAd.getStore() == null) {
                    unifiedAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
            }

            if (unifiedAdView.getStarRatingView() != null) {
                if (unifiedNativeAd.getStarRating() == null) {
                    unifiedAdView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) unifiedAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    unifiedAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
            }

            if (unifiedAdView.getAdvertiserView() != null) {
                if (unifiedNativeAd.getAdvertiser() == null) {
                    unifiedAdView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) unifiedAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    unifiedAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }

            // Called last, so every asset view above already holds its content when the ad is
            // attached.
            unifiedAdView.setNativeAd(unifiedNativeAd);
        } else if (ad instanceof NativeAd) {
            fragment.bannerContainer.setVisibility(View.GONE);
            fragment.nativeAdsView.setVisibility(View.VISIBLE);
            fragment.mediaView.setVisibility(View.VISIBLE);
            NativeAd facebookNativeAd = (NativeAd) ad;

            // The options view is built for this ad and placed in the choices container, which is
            // cleared first so repeated loads do not stack options views.
            NativeAdLayout adLayout = fragment.rootView.findViewById(R.id.native_ad_container);
            LinearLayout adChoicesContainer = fragment.rootView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(fragment.activity, facebookNativeAd, adLayout);
            adChoicesContainer.setVisibility(View.VISIBLE);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            RoundedImageView nativeAdIcon = fragment.rootView.findViewById(R.id.ad_app_icon);
            TextView nativeAdTitle = fragment.rootView.findViewById(R.id.ad_headline);
            TextView nativeAdBody = fragment.rootView.findViewById(R.id.ad_body);
            TextView sponsored = fragment.rootView.findViewById(R.id.ad_sponsor);
            View nativeAdSocialContext = fragment.rootView.findViewById(R.id.ad_stars);
            Button nativeAdCallToAction = fragment.rootView.findViewById(R.id.ad_call_to_action);
            ImageView imvCover = fragment.rootView.findViewById(R.id.imvCover);
            MediaView nativeAdMedia = fragment.rootView.findViewById(R.id.ad_media);
            // Setting the Text
            nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
            nativeAdBody.setText(facebookNativeAd.getAdBodyText());
            // The headline view shows the advertiser name. The icon, the headline, the media view
            // and, if present, the call-to-action button make up the clickable set passed at
            // registration.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(fragment.mediaView);

            if (nativeAdCallToAction != null) {
                // INVISIBLE keeps the button's space when the ad has no call to action; its text
                // is still set.
                nativeAdCallToAction.setVisibility(
                        facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                clickableViews.add(nativeAdCallToAction);
            }
            sponsored.setText(facebookNativeAd.getSponsoredTranslation());
            // The Google media view and the cover image are hidden, because this branch shows
            // media through fragment.mediaView.
            nativeAdMedia.setVisibility(View.GONE);
            imvCover.setVisibility(View.GONE);
            sponsored.setVisibility(View.VISIBLE);
            if (nativeAdSocialContext != null) {
                nativeAdSocialContext.setVisibility(View.GONE);
            }
            // Registration uses nativeAdsView as the container, fragment.mediaView for media and
            // the icon view for the icon, and the listed views are made clickable.
            facebookNativeAd.registerViewForInteraction(fragment.nativeAdsView, fragment.mediaView, nativeAdIcon, clickableViews);
        } else if (ad instanceof com.mopub.nativeads.NativeAd) {
            // MoPub ads appear inside the banner container, not in the native area.
            fragment.bannerContainer.setVisibility(View.VISIBLE);
            fragment.mediaView.setVisibility(View.GONE);
            fragment.nativeAdsView.setVisibility(View.GONE);

            com.mopub.nativeads.NativeAd nativeAd = (com.mopub.nativeads.NativeAd) ad;
            // The helper builds the ad view with null for both the recycled view and the parent.
            // The returned view must contain every id looked up below, or findViewById returns
            // null and the call throws.
            AdapterHelper adapterHelper = new AdapterHelper(fragment.activity, 0, 3);
            View view = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());
            view.findViewById(R.id.imvCover).setVisibility(View.VISIBLE);
            view.findViewById(R.id.imv_ad_label).setVisibility(View.VISIBLE);
            view.findViewById(R.id.native_ad_media).setVisibility(View.GONE);
            view.findViewById(R.id.ad_media).setVisibility(View.GONE);
            view.findViewById(R.id.advertiserView).setVisibility(View.GONE);
            // Clearing the container first leaves only this ad view in it.
            fragment.bannerContainer.removeAllViews();
            fragment.bannerContainer.addView(view);
        }
    }

    @Override
    public void onFailed() {
        // A failed network load falls back to the server ad list, which binds through bindAd or
        // hides the native area if the request fails.
        fragment.loadAds();
    }
}
