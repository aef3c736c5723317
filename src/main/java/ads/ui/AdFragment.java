/*
 * Shows one ad inside a fragment: either a network ad delivered through AdLoaderHelper to
 * AdLoadedCallback, or an in-house ad fetched as a list over Retrofit and bound by bindAd.
 * onCreateView inflates the layout, caches the view fields that AdLoadedCallback and bindAd later
 * fill, sizes the media area and starts loading. onCreate must run before it so that activity is
 * set. When a network ad fails, AdLoadedCallback calls loadAds, so the in-house list acts as the
 * fallback; clicks on in-house ads go through openMarket or a view intent.
 */
package ads.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solvalor.newpiceditorrepo.ads.model.Ads;
import com.solvalor.newpiceditorrepo.ads.model.AdsResponse;
import com.solvalor.newpiceditorrepo.network.APIClient;
import com.solvalor.newpiceditorrepo.network.GetData;

import ads.loader.AdConfig;
import ads.loader.AdLoaderHelper;
import ads.loader.LoadCallback;
import ads.loader.RewardChainStep;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdFragment extends BaseAdFragment {
    /**
     * These view fields are assigned in onCreateView and stay null until then; bindAd and
     * AdLoadedCallback read them without checking.
     */
    public View rootView;
    public View nativeAdsView;
    public MediaView mediaView;
    public FrameLayout bannerContainer;
    public UnifiedNativeAdView unifiedAdView;
    public FragmentActivity activity;
    /**
     * Layout override for onCreateView, where 0 keeps the default ads_fragment layout. This and
     * the flags below, except showSecondAd, are read only in onCreateView, so they must be set
     * before the view is created.
     */
    public int layoutRes = 0;
    public boolean applyMargin = true;
    /**
     * When true and the server returns exactly two ads, the second is shown whatever its package.
     */
    public boolean showSecondAd = false;
    public boolean resizeMediaView = true;
    public boolean loadAdsOnCreate = false;

    public final void loadAds() {
        // Runs after the asynchronous request completes; a null body or a null list leaves the
        // views unchanged.
        Callback<AdsResponse> callback = new Callback<AdsResponse>() {

            @Override
            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                AdsResponse adsResponse = response.body();
                if (adsResponse == null) {
                    return;
                }

                ArrayList<Ads> ads = adsResponse.getArrayAds();
                if (ads == null) {
                    return;
                }

                String activityPackageName = activity.getApplicationContext().getPackageName();

                // Only lists of one or two ads bind anything; an empty list or three or more ads
                // shows nothing new.
                if (ads.size() == 1) {
                    bindAd(ads.get(0));
                } else if (ads.size() == 2) {
                    if (showSecondAd) {
                        bindAd(ads.get(1));
                    } else {
                        // bind first item when activityPackageName not equal
                        if (activityPackageName.equalsIgnoreCase(ads.get(0).getPackageName())) {
                            // The first ad promotes this app's own package, compared ignoring
                            // case, so the second is shown instead.
                            bindAd(ads.get(1));
                        } else {
                            bindAd(ads.get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdsResponse> call, Throwable t) {
                // A failed request hides the whole native area.
                nativeAdsView.setVisibility(View.GONE);
            }
        };
        GetData apiInterface = APIClient.getClient().create(GetData.class);
        Call<AdsResponse> call = apiInterface.getFileAds();
        call.enqueue(callback);
    }

    public void bindAd(final Ads ads) {
        // Returns when the fragment has no context, since Glide needs one to load the images.
        if (getContext() == null) {
            return;
        }
        nativeAdsView.setVisibility(View.VISIBLE);

        RoundedImageView imgAppIcon = rootView.findViewById(R.id.ad_app_icon);
        TextView tvAppName = rootView.findViewById(R.id.ad_headline);
        TextView tvDescription = rootView.findViewById(R.id.ad_body);
        ImageView imvAds = rootView.findViewById(R.id.imvCover);
        Button btnInstall = rootView.findViewById(R.id.ad_call_to_action);
        // Not clickable, so a tap on the button reaches the enclosing view's click listener
        // instead.
        btnInstall.setClickable(false);
        View advertiserView = rootView.findViewById(R.id.advertiserView);
        // The advertiser view and the ads label are optional, so layouts without them pass these
        // null checks.
        if (advertiserView != null) {
            advertiserView.setVisibility(View.GONE);
        }
        View rltLabel = rootView.findViewById(R.id.rlt_ads_label);
        if (rltLabel != null) {
            rltLabel.setVisibility(View.VISIBLE);
        }

        TextView tvSponsored = rootView.findViewById(R.id.ad_sponsor);
        // bind media
        Glide.with(getContext()).load(ads.getIconLink()).into(imgAppIcon);
        Glide.with(getContext()).load(ads.getCoverLink()).centerCrop().into(imvAds);
        tvAppName.setText(ads.getAppName());
        tvDescription.setText(ads.getDescription());
        btnInstall.setText(ads.getActionText());

        imvAds.setVisibility(View.VISIBLE);
        tvSponsored.setVisibility(View.VISIBLE);

        // The root and the unified ad view get listeners with the same behaviour, so a tap on
        // either opens the ad's store page or its link.
        rootView.setOnClickListener(new AdRootClickListener(this, ads));
        unifiedAdView.setOnClickListener(new AdClickListener(this, ads));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads activity for the display metrics, so it has to be set before it runs.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflateR, ViewGroup viewGroup,
                  Bundle savedInstance) {
        int resource = R.layout.ads_fragment;
        if (layoutRes != 0) {
            resource = layoutRes;
        }
        View root = inflateR.inflate(resource, viewGroup, false);

        nativeAdsView = root.findViewById(R.id.fmlNativeAds);
        bannerContainer = root.findViewById(R.id.bannerAds);
        rootView = root.findViewById(R.id.rootView);
        unifiedAdView = root.findViewById(R.id.tnaRoot);
        // Looked up under rootView, so the layout must contain that view or this line throws a
        // NullPointerException.
        mediaView = rootView.findViewById(R.id.native_ad_media);
        RelativeLayout rltMediaView = root.findViewById(R.id.rlt_ads_mediaview);

        // The media area's height is set to 9/16 of the screen width minus both side margins. For
        // example, a 1080 px screen with a 24 px margin gives (1080 - 48) * 9 / 16 = 580.5, which
        // is truncated to 580 px.
        if (rltMediaView != null && resizeMediaView) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float marginLeftRight = 0f;
            if (applyMargin) {
                marginLeftRight = getResources().getDimension(R.dimen.margin_left_imv_home5);
            }
            float widthRltMedia = (displayMetrics.widthPixels - 2f * marginLeftRight) * 9f / 16f;

            ViewGroup.LayoutParams params = rltMediaView.getLayoutParams();
            params.height = (int) widthRltMedia;
            // set height view again
            rltMediaView.setLayoutParams(params);
            // request layout view again
            rltMediaView.requestLayout();
        }
        if (loadAdsOnCreate) {
            loadAds();
        } else {
            // load ads and set callback
            Context context = getContext();
            LoadCallback callback = new AdLoadedCallback(this);
            // With a configured chain, loading starts at the first chain id and RewardChainStep
            // wraps the callback; otherwise the fixed key loads straight into AdLoadedCallback.
            if (AdConfig.getInstance().hasChainIds()) {
                // has chain, load id in chain
                AdLoaderHelper.loadNativeAd(context, AdConfig.getInstance().chainIds.get(0), R.layout.layout_admob_unified, false, new RewardChainStep(callback, context, R.layout.layout_admob_unified, false));
            } else {
                // load default
                AdLoaderHelper.loadNativeAd(context, "am", R.layout.layout_admob_unified, false, callback);
            }
        }
        return root;
    }

    public final void openMarket(String appPackageName) {
        // The market scheme opens the store app. If no activity handles it, startActivity throws
        // ActivityNotFoundException and the store's web page is opened instead.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
