package ad.api;

import ads.core.AdInstance;

/** Events of an interstitial adapter of the outer waterfall. */
public interface InterstitialEventListener {
    /**
     * Each event passes the adapter that raised it, not the placement.
     */
    void onAdShown(AdInstance adInstance);

    void onAdClosed(AdInstance adInstance);

    void onAdClicked(AdInstance adInstance);
}
