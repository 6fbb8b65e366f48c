package com.unity3d.sdk.ads.banners;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {

    final InteractiveBannerView interactiveBannerView;

    DialogCloseListener(InteractiveBannerView interactiveBannerView) {
        this.interactiveBannerView = interactiveBannerView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(interactiveBannerView.interactListener != null) {
            interactiveBannerView.interactListener.onRewardedAdClosed();
        }
    }
}
