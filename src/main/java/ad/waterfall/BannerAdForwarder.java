/*
 * Relays each of the six AdEventListener callbacks to the bannerAdListener field of an AdManager,
 * passing the ad id through unchanged. The field is read on every event rather than captured in
 * the constructor, so replacing or clearing the manager's listener takes effect for the next
 * event. While it is null, the event is dropped.
 */
package ad.waterfall;

import ad.manager.AdEventListener;

class BannerAdForwarder implements AdEventListener {
    final AdManager adManager;

    BannerAdForwarder(AdManager manager) {
        adManager = manager;
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdLoadFailed(adId);
    }

    @Override
    public void onAdClicked(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdClicked(adId);
    }

    @Override
    public void onAdClosed(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdClosed(adId);
    }

    @Override
    public void onAdLoaded(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdLoaded(adId);
    }

    @Override
    public void onAdRewarded(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdRewarded(adId);
    }

    @Override
    public void onAdDisplayed(String adId) {
        if (adManager.bannerAdListener != null)
            adManager.bannerAdListener.onAdDisplayed(adId);
    }
}
