package com.unity3d.sdk.ads.banners;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final BannerAdView bannerAdView;

    BackKeyListener(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && bannerAdView.webView.canGoBack()) {
                bannerAdView.webView.goBack();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_BACK) {
                bannerAdView.onClose();
                return true;
            }
        }
        return false;

    }
}
