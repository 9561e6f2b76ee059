/*
 * Stand-in for the Mobile Ads SDK's AdListener (not served for the support library). No ad ever
 * loads on the stand-in, so no callback is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
