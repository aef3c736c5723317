/*
 * Retrofit API that fetches ads.json from the client's base URL as an AdsResponse.
 */
package com.solvalor.newpiceditorrepo.network;

import com.solvalor.newpiceditorrepo.ads.model.AdsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetData {
    @GET("ads.json")
    Call<AdsResponse> getFileAds();
}
