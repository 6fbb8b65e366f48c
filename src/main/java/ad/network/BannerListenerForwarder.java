/*
 * Relays each banner event to the adapter's current listener, skipping the call when that listener
 * is null. The listener is fetched from the adapter on every event, so replacing it takes effect
 * on the next event. A display is the only event that also reaches the adapter itself.
 */
package ad.network;

import ad.manager.AdEventListener;

class BannerListenerForwarder implements AdEventListener {
    final BannerAdapter owner;

    BannerListenerForwarder(BannerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdLoaded(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdLoaded(placementId);
        }
    }

    @Override
    public void onAdRewarded(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdRewarded(placementId);
        }
    }

    @Override
    public void onAdLoadFailed(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdLoadFailed(placementId);
        }
    }

    @Override
    public void onAdDisplayed(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdDisplayed(placementId);
        }

        // Runs even when no listener is set, so every displayed banner reaches the adapter's show
        // bookkeeping.
        owner.handleShown();
    }

    @Override
    public void onAdClicked(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdClicked(placementId);
        }
    }

    @Override
    public void onAdClosed(String placementId) {
        if(owner.getAdListener() != null) {
            owner.getAdListener().onAdClosed(placementId);
        }
    }
}
