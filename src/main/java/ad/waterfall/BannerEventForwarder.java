package ad.waterfall;

import ad.api.BannerEventListener;
import ad.api.DisplayedAd;

class BannerEventForwarder implements BannerEventListener {

    final AdWaterfallManager manager;

    BannerEventForwarder(AdWaterfallManager m) {
        this.manager = m;
    }

    @Override
    public void onAdClosed(DisplayedAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdClosed(ad);
        }
        this.manager.resetInterstitialLoopCounts();
    }

    @Override
    public void onAdClicked(DisplayedAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdClicked(ad);
        }
    }

    @Override
    public void onAdShown(DisplayedAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdShown(ad);
        }
    }
}
