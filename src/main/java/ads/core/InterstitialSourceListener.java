package ads.core;

/** Events of an interstitial ad source of the priority/loop waterfall. */
public interface InterstitialSourceListener {
    /**
     * Each event passes the source that raised it.
     */
    void onAdShown(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);
}
