/*
 * Relays AdLoadManager display, close and click events to the interstitial listener of the owning
 * InterstitialFallbackAdapter, passing the adapter rather than the placement id. Load,
 * load-failure and reward events are ignored.
 */
package ad.network;

import ad.manager.AdEventListener;

class FallbackInterstitialListener implements AdEventListener {
    final InterstitialFallbackAdapter owner;

    FallbackInterstitialListener(InterstitialFallbackAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdLoaded(String placementId) {

    }

    @Override
    public void onAdLoadFailed(String placementId) {

    }

    @Override
    public void onAdDisplayed(String placementId) {
        // The listener is read again on each event, so one set after registration is honored. With
        // a null listener the event is dropped silently.
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdShown(owner);
        }
    }

    @Override
    public void onAdRewarded(String placementId) {

    }

    @Override
    public void onAdClosed(String placementId) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdClosed(owner);
        }
    }

    @Override
    public void onAdClicked(String placementId) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdClicked(owner);
        }
    }
}
