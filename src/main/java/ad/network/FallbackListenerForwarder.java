/*
 * Relays RewardedVideoLoader display, reward, close and click events to the rewarded video
 * listener of the owning RewardedFallbackAdapter, reporting the adapter as the source. Load and
 * load-failure events are ignored.
 */
package ad.network;

import ad.manager.AdEventListener;

class FallbackListenerForwarder implements AdEventListener {
    final RewardedFallbackAdapter owner;

    FallbackListenerForwarder(RewardedFallbackAdapter rewardedFallbackAdapter) {
        this.owner = rewardedFallbackAdapter;
    }

    @Override
    public void onAdLoaded(String placementId) {

    }

    @Override
    public void onAdLoadFailed(String placementId) {

    }

    @Override
    public void onAdDisplayed(String placementId) {
        // Each handler checks the listener for null when the event arrives. If no listener is set,
        // the event is discarded rather than queued.
        if (owner.getRewardedVideoListener() != null) {
            owner.getRewardedVideoListener().onAdShown(owner);
        }
    }

    @Override
    public void onAdRewarded(String placementId) {
        if (owner.getRewardedVideoListener() != null) {
            owner.getRewardedVideoListener().onAdRewarded(owner);
        }
    }

    @Override
    public void onAdClosed(String placementId) {
        if (owner.getRewardedVideoListener() != null) {
            owner.getRewardedVideoListener().onAdClosed(owner);
        }
    }

    @Override
    public void onAdClicked(String placementId) {
        if (owner.getRewardedVideoListener() != null) {
            owner.getRewardedVideoListener().onAdClicked(owner);
        }
    }
}
