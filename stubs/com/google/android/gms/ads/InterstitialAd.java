/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd (not served for the support library). An ad
 * service is not rebuilt here: a load request is logged, and no ad ever loads, so
 * isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "load " + adUnitId + ": no ad available");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.d(TAG, "show " + adUnitId + ": nothing loaded");
    }
}
