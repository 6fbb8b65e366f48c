/*
 * Click listener that closes the banner ad view, through its onClose, on every click.
 */
package com.unity3d.sdk.ads.banners;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerAdView bannerAdView;

    BannerClickListener(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public void onClick(View view) {
        bannerAdView.onClose();
    }
}
