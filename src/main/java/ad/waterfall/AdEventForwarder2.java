package ad.waterfall;

import ad.manager.InterstitialManager;
import ads.core.AdEvent;
import ads.core.AdListener;

class AdEventForwarder2 implements AdListener {
    private final AdManager2 adManager;

    AdEventForwarder2(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdShown(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdShown(adEvent);
        }
        InterstitialManager.getInstance().recordTimestamp();
    }

    @Override
    public void onAdRewarded(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdRewarded(adEvent);
        }
    }

    @Override
    public void onAdClicked(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdClicked(adEvent);
        }
    }

    @Override
    public void onAdClosed(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdClosed(adEvent);
        }
    }
}
