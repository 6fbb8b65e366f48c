package ad.network;

import ads.AdEvent;
import ads.AdListener;

class MediationRewardListener implements AdListener {
    final RewardedMediationAdapter owner;

    MediationRewardListener(RewardedMediationAdapter RewardedMediationAdapter) {
        this.owner = RewardedMediationAdapter;
    }

    @Override
    public void onAdClosed(AdEvent adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getRewardedAdListener() != null) {
            owner.getRewardedAdListener().onClosed(owner);
        }
    }

    @Override
    public void onAdRewarded(AdEvent adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getRewardedAdListener() != null) {
            owner.getRewardedAdListener().onRewarded(owner);
        }

    }

    @Override
    public void onAdShown(AdEvent adEvent) {
        owner.setNetwork(adEvent.getNetwork());

        owner.handleShown();
        if (owner.getRewardedAdListener() != null) {
            owner.getRewardedAdListener().onShown(owner);
        }
    }

    @Override
    public void onAdClicked(AdEvent adEvent) {
        owner.setNetwork(adEvent.getNetwork());
        if (owner.getRewardedAdListener() != null) {
            owner.getRewardedAdListener().onClicked(owner);
        }
    }
}
