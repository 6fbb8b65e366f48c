/*
 * Relays MediationMiscSdk interstitial events to InterstitialMediationAdapter2's listener. Each
 * event's network is copied onto the adapter first, so the listener sees the network that served
 * the ad.
 */
package ad.network;

import ads.core.InterstitialSourceListener;
import ads.core.InterstitialAd;

class MediationInterstitialListener implements InterstitialSourceListener {
    final InterstitialMediationAdapter2 owner;

    MediationInterstitialListener(InterstitialMediationAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onAdClosed(owner);
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onAdClicked(owner);
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());

        // On a shown event, the adapter's own onAdShown runs before the external listener is told.
        // Close and click events skip this step.
        owner.onAdShown();
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onAdShown(owner);
    }
}
