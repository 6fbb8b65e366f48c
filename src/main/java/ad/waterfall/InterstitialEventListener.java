/*
 * Forwards interstitial adapter events to AdManager's interstitialAdListener, and treats an
 * interstitial whose rewarded flag is set as a rewarded view. Such a view is reported through
 * reportReward on show and close, and on close the app's adListener is also told of a reward and a
 * close. AdRewardListener.onAdStateChanged sets that flag on every interstitial adapter.
 */
package ad.waterfall;

import ad.api.InterstitialAd;
import ads.core.AdInstance;
import app.text.StringDecoder;

class InterstitialEventListener implements ad.api.InterstitialEventListener {

    final AdManager adManager;

    InterstitialEventListener(AdManager manager) {
        adManager = manager;
    }

    @Override
    public void onAdClicked(final AdInstance adInstance) {
        if (null != adManager.interstitialAdListener) {
            adManager.interstitialAdListener.onAdClicked(adInstance.getAdObject());
        }
    }

    @Override
    public void onAdClosed(final AdInstance adInstance) {
        // Only instances of ad.api.InterstitialAd carry the rewarded flag; any other instance
        // skips the reward handling and goes straight to the plain close path.
        if (adInstance instanceof InterstitialAd) {
            InterstitialAd iAd = (InterstitialAd) adInstance;
            // handle rewarded
            if (iAd.rewarded) {
                adManager.reportReward(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, ""), adInstance.getNetwork(),
                        adInstance.getAdObject());
                // The reward is always reported to analytics, but adListener receives onAdRewarded
                // and then onAdClosed only when it is set.
                if (null != adManager.adListener) {
                    adManager.adListener.onAdRewarded(adInstance.getAdObject());
                    adManager.adListener.onAdClosed(adInstance.getAdObject());
                }
            }
        }
        if (null != adManager.interstitialAdListener) {
            adManager.interstitialAdListener.onAdClosed(adInstance.getAdObject());
        }
        // Runs last, after both listeners have been notified.
        adManager.dispatchInterstitialClosed();
    }

    @Override
    public void onAdShown(final AdInstance adInstance) {
        if (adInstance instanceof InterstitialAd) {
            InterstitialAd iAd = (InterstitialAd) adInstance;
            // handle rewarded
            if (iAd.rewarded) {
                // A rewarded show is only reported to analytics here; adListener hears of the
                // reward only at close.
                adManager.reportReward(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, ""),
                        adInstance.getNetwork(),
                        adInstance.getAdObject());
            }
        }
        if (null != adManager.interstitialAdListener) {
            adManager.interstitialAdListener.onAdDisplayed(adInstance.getAdObject());
        }
    }
}
