package ad.waterfall;

import adevents.BannerEventListener;
import adevents.InterstitialAd;

class InterstitialAdForwarder implements BannerEventListener {
    final AdManager2 adManager2;

    InterstitialAdForwarder(AdManager2 manager) {
        adManager2 = manager;
    }

    @Override
    public void onAdDismissed(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdDismissed(ad);
        adManager2.markActivityTime();
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdShown(ad);
    }

    @Override
    public void onAdFailedToShow(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdFailedToShow(ad);
        adManager2.markActivityTime();
    }
}
