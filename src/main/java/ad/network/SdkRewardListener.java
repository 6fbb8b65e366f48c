/*
 * Turns RewardedVideoManager's placement-keyed events into calls on RewardedSdkAdapter's listener,
 * passing the adapter rather than the placement id. Load and load-failure events are ignored. The
 * network set in the adapter's constructor is never updated here.
 */
package ad.network;

import ad.manager.AdEventListener;

class SdkRewardListener implements AdEventListener {
    final RewardedSdkAdapter owner;

    SdkRewardListener(RewardedSdkAdapter adapter) {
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
        // onAdShown on the adapter runs before the listener callback, and also when no listener is
        // registered.
        owner.onAdShown();
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdShown(owner);
        }
    }

    @Override
    public void onAdRewarded(String placementId) {
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdRewarded(owner);
        }
    }

    @Override
    public void onAdClosed(String placementId) {
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdClosed(owner);
        }
    }

    @Override
    public void onAdClicked(String placementId) {
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdClicked(owner);
        }
    }
}
