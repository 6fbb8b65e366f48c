/*
 * Relays AdManager2 rewarded events to RewardedVideoAdapter's listener. Each event calls
 * copyAdInfo first, so the adapter's ad type and network match the source that raised the event.
 */
package ad.network;

import ads.core.AdListener;
import ads.core.RewardedAdSource;

class RewardedListenerForwarder implements AdListener {
    final RewardedVideoAdapter owner;

    RewardedListenerForwarder(RewardedVideoAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdClosed(RewardedAdSource adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdClosed(owner);
    }

    @Override
    public void onAdRewarded(RewardedAdSource adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdRewarded(owner);
    }

    @Override
    public void onAdShown(RewardedAdSource adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdShown(owner);

        // handleShown runs after the listener callback, and runs whether or not a listener exists.
        owner.handleShown();
    }

    @Override
    public void onAdClicked(RewardedAdSource adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdClicked(owner);
    }
}
