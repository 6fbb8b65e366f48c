package ad.waterfall;

import ad.manager.InterstitialManager;
import event.AdEvent;
import event.AdListener;

class AdEventForwarder2 implements AdListener {
    private final AdManager2 adManager;

    AdEventForwarder2(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdLoaded(adEvent);
        }
        InterstitialManager.getInstance().recordTimestamp();
    }

    @Override
    public void onAdFailed(AdEvent adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdFailed(adEvent);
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
