package com.unity3d.sdk.ads.banners;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final InteractiveBannerView interactiveBannerView;

    CloseClickListener(InteractiveBannerView interactiveBannerView) {
        this.interactiveBannerView = interactiveBannerView;
    }

    @Override
    public void onClick(View view) {
        if(interactiveBannerView.countdownView.getFinishState()) {
            if (interactiveBannerView.interactListener != null) {
                interactiveBannerView.interactListener.onRewardedAdClosed();
            }
            interactiveBannerView.countdownView.reset();
        }else{
            interactiveBannerView.showExitDialog();
        }
    }
}
