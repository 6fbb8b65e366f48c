package ad.network;

import ads.core.AdListener;
import ads.core.AdEvent;

class RewardedListenerForwarder implements AdListener {
    final RewardedVideoAdapter owner;

    RewardedListenerForwarder(RewardedVideoAdapter RewardedVideoAdapter) {
        this.owner = RewardedVideoAdapter;
    }

    @Override
    public void onAdClosed(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdClosed(owner);
    }

    @Override
    public void onAdRewarded(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdRewarded(owner);
    }

    @Override
    public void onAdShown(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdShown(owner);

        owner.handleShown();
    }

    @Override
    public void onAdClicked(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onAdClicked(owner);
    }
}
