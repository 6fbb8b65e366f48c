/*
 * Relays MediationMiscSdk rewarded video events to RewardedMediationAdapter's listener. Every
 * handler first copies the event's network onto the adapter, so the listener reads the network
 * that served this ad rather than the value set in the constructor.
 */
package ad.network;

import ads.core.RewardedAdSource;
import ads.core.AdListener;

class MediationRewardListener implements AdListener {
    final RewardedMediationAdapter owner;

    MediationRewardListener(RewardedMediationAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdClosed(RewardedAdSource adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdClosed(owner);
        }
    }

    @Override
    public void onAdRewarded(RewardedAdSource adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdRewarded(owner);
        }

    }

    @Override
    public void onAdShown(RewardedAdSource adEvent) {
        owner.setNetwork(adEvent.getNetwork());

        // Only the shown event calls the adapter's own onAdShown. It does so before the listener
        // callback, and even when no listener is set.
        owner.onAdShown();
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdShown(owner);
        }
    }

    @Override
    public void onAdClicked(RewardedAdSource adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getAdListener() != null) {
            owner.getAdListener().onAdClicked(owner);
        }
    }
}
