/*
 * Top-level wrapper of the ads list; getArrayAds returns null when "arrayAds" is absent.
 */
package com.solvalor.newpiceditorrepo.ads.model;

import java.util.ArrayList;

/**
 * The server's answer: {"arrayAds": [ ...Ads... ]}.
 */
public class AdsResponse {
    private ArrayList<Ads> arrayAds;

    public ArrayList<Ads> getArrayAds() {
        return arrayAds;
    }
}
