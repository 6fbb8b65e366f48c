/*
 * Relays each of the six ad events from an AdEventListener source to the bannerAdListener held by
 * an AdManager2, passing the ad id through unchanged. The listener field is read again on every
 * event instead of being captured when the forwarder is built. A listener set, replaced or cleared
 * on the manager later therefore applies to the next event, and while it is null the event is
 * dropped.
 */
package ad.waterfall;

import ad.manager.AdEventListener;

class AdCallbackForwarder implements AdEventListener {
    final AdManager2 adManager2;

    AdCallbackForwarder(AdManager2 manager) {
        adManager2 = manager;
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdLoadFailed(adId);
    }

    @Override
    public void onAdClicked(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdClicked(adId);
    }

    @Override
    public void onAdClosed(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdClosed(adId);
    }

    @Override
    public void onAdLoaded(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdLoaded(adId);
    }

    @Override
    public void onAdRewarded(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdRewarded(adId);
    }

    @Override
    public void onAdDisplayed(String adId) {
        if (adManager2.bannerAdListener != null)
            adManager2.bannerAdListener.onAdDisplayed(adId);
    }
}
