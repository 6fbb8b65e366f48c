/*
 * Turns InterstitialManager's placement-keyed events into callbacks on InterstitialSdkAdapter's
 * listener, which receives the adapter instead of the placement id. Load, load-failure and reward
 * events are ignored. Unlike the mediation listeners, it never updates the adapter's network.
 */
package ad.network;

import ad.manager.AdEventListener;

class SdkInterstitialListener implements AdEventListener {
    final InterstitialSdkAdapter owner;

    SdkInterstitialListener(InterstitialSdkAdapter adapter) {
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
        // The adapter's onAdShown runs first, and runs even when no listener is set.
        owner.onAdShown();
        if (owner.getInterstitialAdListener() != null) {
            owner.getInterstitialAdListener().onAdShown(owner);
        }
    }

    @Override
    public void onAdRewarded(String placementId) {

    }

    @Override
    public void onAdClosed(String placementId) {
        if (owner.getInterstitialAdListener() != null) {
            owner.getInterstitialAdListener().onAdClosed(owner);
        }
    }

    @Override
    public void onAdClicked(String placementId) {
        if (owner.getInterstitialAdListener() != null) {
            owner.getInterstitialAdListener().onAdClicked(owner);
        }
    }
}
