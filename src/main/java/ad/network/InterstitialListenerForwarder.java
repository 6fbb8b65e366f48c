/*
 * Passes AdManager2 interstitial events to InterstitialMediationAdapter's listener. Before each
 * event it copies the underlying ad's type and network onto the adapter, so callers read current
 * values. It also passes the rewarded-mode flag straight into the adapter's rewarded field.
 */
package ad.network;

import callback.InterstitialAdListener;
import ads.core.InterstitialAd;

class InterstitialListenerForwarder implements InterstitialAdListener {
    final InterstitialMediationAdapter owner;

    InterstitialListenerForwarder(InterstitialMediationAdapter interstitialMediationAdapter) {
        this.owner = interstitialMediationAdapter;
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onAdClosed(owner);
    }


    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onAdClicked(owner);
    }

    @Override
    public void onAdShown(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onAdShown(owner);

        // handleShown runs only for shown events, after the listener callback, and runs whether or
        // not a listener is set.
        owner.handleShown();
    }

    @Override
    public void setRewardedMode(boolean rewarded) {
        owner.rewarded = rewarded;
    }
}
