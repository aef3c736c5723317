/*
 * Application subclass that, when the process starts, publishes itself and its application context
 * through static fields, sets up the ad configuration and schedules a download job. Other classes,
 * such as APIClient, read these static fields after this runs.
 */
package com.solvalor.newpiceditorrepo;

import android.app.Application;
import android.content.Context;

import ads.loader.AdConfig;
import ads.loader.AdLoaderHelper;
import ads.loader.AdUnitIds;
import download.DownloadJob;

public class AppController extends Application {

    /**
     * Null until onCreate runs; APIClient.getClient reads it to look up the server address.
     */
    public static Context appContext;
    public static Context context;
    public static AppController appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        appContext = getApplicationContext();
        context = appContext;
        // Ad ids and the ad chain from the config, then the preloads; then the remote config.
        AdLoaderHelper.initAdConfig(this, "ad_config");
        // Ids are passed by position, and each null fills a slot that has no id.
        AdConfig.getInstance().applyConfig(this, AdUnitIds.amBannerId, AdUnitIds.amInterstitialId,
                AdUnitIds.amHomeInterstitialId, AdUnitIds.amVideoId, AdUnitIds.amNativeId, null,
                AdUnitIds.fbBannerId, AdUnitIds.fbRewardId, AdUnitIds.fbInterstitialId, AdUnitIds.fbHomeInterstitialId, null,
                AdUnitIds.fbNativeId, null, AdUnitIds.alBannerId, AdUnitIds.alRewardId, null, null, null,
                AdUnitIds.mpBannerId, AdUnitIds.mpRewardId, AdUnitIds.mpInterstitialId, null, AdUnitIds.mpNativeId);
        new DownloadJob().scheduleDownload();
    }
}
