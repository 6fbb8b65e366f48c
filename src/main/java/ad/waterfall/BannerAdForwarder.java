package ad.waterfall;

import ad.manager.AdEventListener;

class BannerAdForwarder implements AdEventListener {
    final AdManager adManager;

    BannerAdForwarder(AdManager manager) {
        adManager = manager;
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdLoadFailed(adId);
    }

    @Override
    public void onAdClicked(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdClicked(adId);
    }

    @Override
    public void onAdClosed(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdClosed(adId);
    }

    @Override
    public void onAdLoaded(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdLoaded(adId);
    }

    @Override
    public void onAdRewarded(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdRewarded(adId);
    }

    @Override
    public void onAdDisplayed(String adId) {
        if (adManager.secondaryAdListener != null)
            adManager.secondaryAdListener.onAdDisplayed(adId);
    }
}
