package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

/**
 * Stand-in for the Google Mobile Ads SDK (19.x) ad request, built with the signal ad info.
 */
public class AdRequest {

    private final AdInfo adInfo;

    AdRequest(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public static class Builder {

        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adInfo);
        }
    }
}
