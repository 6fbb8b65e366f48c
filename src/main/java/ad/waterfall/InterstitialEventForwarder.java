/*
 * Relays interstitial close, click and show events from an ad source to the interstitial listener
 * of the AdWaterfallManager it was built with, and skips the relay when that listener is null. A
 * close also asks the manager to reset its interstitial loop counts, whether or not a listener is
 * set.
 */
package ad.waterfall;

import ads.core.InterstitialSourceListener;
import ads.core.InterstitialAd;

class InterstitialEventForwarder implements InterstitialSourceListener {

    final AdWaterfallManager manager;

    InterstitialEventForwarder(AdWaterfallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdClosed(ad);
        }
        this.manager.resetInterstitialLoopCounts();
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdClicked(ad);
        }
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        if (this.manager.getInterstitialListener() != null) {
            this.manager.getInterstitialListener().onAdShown(ad);
        }
    }
}
