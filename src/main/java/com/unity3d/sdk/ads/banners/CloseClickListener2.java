/*
 * Click listener for the banner's close control that picks the action from the view's finished
 * flag.
 */
package com.unity3d.sdk.ads.banners;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final BannerAdView bannerAdView;

    CloseClickListener2(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public void onClick(View view) {
        // True leads to onClose; false leads to onDismiss instead.
        if (bannerAdView.finished) {
            bannerAdView.onClose();
        } else {
            bannerAdView.onDismiss();
        }
    }
}
