package com.solvalor.newpiceditorrepo.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.solvalor.newpiceditorrepo.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the server that lists the promotion ads and holds the remote config. Its
 * address is the default SharedPreferences value "server_url" (ending in "/"), or the address
 * below when that is unset.
 */
public class APIClient {
    public static final String DEFAULT_SERVER_URL = "https://raw.githubusercontent.com/example-owner/example-repo/master/";

    public static String getServerUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("server_url", DEFAULT_SERVER_URL);
    }

    /**
     * Built on each call, so a changed address takes effect at the next request.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl(AppController.appContext))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
