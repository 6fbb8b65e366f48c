/*
 * Forwards interstitial show, click and close events to the interstitialAdListener of an
 * AdManager2, skipping it when it is null.
 */
package ad.waterfall;

import ads.core.InterstitialSourceListener;
import ads.core.InterstitialAd;

class InterstitialAdForwarder implements InterstitialSourceListener {
    final AdManager2 adManager2;

    InterstitialAdForwarder(AdManager2 manager) {
        adManager2 = manager;
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdClosed(ad);
        // Close and click, but not show, call markActivityTime() after the listener, and they do
        // so even when no listener is set.
        adManager2.markActivityTime();
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdShown(ad);
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        if (adManager2.interstitialAdListener != null)
            adManager2.interstitialAdListener.onAdClicked(ad);
        adManager2.markActivityTime();
    }
}
