/*
 * Stand-in for the Mobile Ads SDK's AdRequest (not served for the support library). An ad service
 * is not rebuilt here, so a request carries nothing to it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
