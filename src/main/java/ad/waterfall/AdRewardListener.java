/*
 * Receives rewarded-video adapter events for AdManager and passes clicks, closes, rewards and
 * displays to the app's adListener when one is set. Shows and rewards are also reported through
 * reportReward before the app is notified. A close additionally triggers AdManager's loop-count
 * reset for rewarded adapters.
 */
package ad.waterfall;

import ad.api.InterstitialAd;
import ads.core.AdInstance;
import ads.core.AdRewardEventListener;
import app.text.StringDecoder;

class AdRewardListener implements AdRewardEventListener {

    final AdManager adManager;

    AdRewardListener(AdManager manager) {
        adManager = manager;
    }

    /**
     * Copies the flag onto every interstitial adapter, not the rewarded ones.
     * InterstitialEventListener later reads it to decide whether an interstitial show or close
     * counts as rewarded.
     */
    @Override
    public void onAdStateChanged(final AdInstance adInstance, boolean rewarded) {
        if (adManager.interstitials != null) {
            for (int i = 0; i < adManager.interstitials.size(); i++) {
                InterstitialAd ad = adManager.interstitials.get(i);
                ad.rewarded = rewarded;
            }
        }
    }

    @Override
    public void onAdClicked(final AdInstance adInstance) {
        if (null != adManager.adListener) {
            adManager.adListener.onAdClicked(adInstance.getAdObject());
        }
    }

    @Override
    public void onAdClosed(final AdInstance adInstance) {
        if (null != adManager.adListener) {
            adManager.adListener.onAdClosed(adInstance.getAdObject());
        }
        // Runs even when no app listener is set, so loop counts can still be reset.
        adManager.dispatchRewardedClosed();
    }

    @Override
    public void onAdRewarded(final AdInstance adInstance) {
        // Analytics are sent before the app callback. reportReward swallows its own exceptions, so
        // the callback still runs.
        adManager.reportReward(StringDecoder.decode(new byte[] {}, ""), adInstance.getPlacement(),
                adInstance.getNetwork(), adInstance.getAdObject());
        if (null != adManager.adListener) {
            adManager.adListener.onAdRewarded(adInstance.getAdObject());
        }
    }

    @Override
    public void onAdShown(final AdInstance adInstance) {
        adManager.reportReward(StringDecoder.decode(new byte[] {}, ""), adInstance.getPlacement(),
                adInstance.getNetwork(), adInstance.getAdObject());
        if (null != adManager.adListener) {
            adManager.adListener.onAdDisplayed(adInstance.getAdObject());
        }
    }
}
