/*
 * Relays rewarded-ad callbacks to whichever AdListener is stored on AdManager2 when each callback
 * arrives, and skips the call when none is set. onAdShown also records a timestamp on
 * InterstitialManager after the listener call, whether or not a listener is set.
 */
package ad.waterfall;

import ad.manager.InterstitialManager;
import ads.core.RewardedAdSource;
import ads.core.AdListener;

class RewardedAdForwarder implements AdListener {
    private final AdManager2 adManager;

    RewardedAdForwarder(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdShown(RewardedAdSource adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdShown(adEvent);
        }
        InterstitialManager.getInstance().recordTimestamp();
    }

    @Override
    public void onAdRewarded(RewardedAdSource adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdRewarded(adEvent);
        }
    }

    @Override
    public void onAdClicked(RewardedAdSource adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdClicked(adEvent);
        }
    }

    @Override
    public void onAdClosed(RewardedAdSource adEvent) {
        if (adManager.adEventListener != null) {
            adManager.adEventListener.onAdClosed(adEvent);
        }
    }
}
