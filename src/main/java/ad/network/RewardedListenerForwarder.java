package ad.network;

import callbacks.AdEventListener;
import ads.AdEvent;

class RewardedListenerForwarder implements AdEventListener {
    final RewardedVideoAdapter owner;

    RewardedListenerForwarder(RewardedVideoAdapter RewardedVideoAdapter) {
        this.owner = RewardedVideoAdapter;
    }

    @Override
    public void onAdClosed(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onClosed(owner);
    }

    @Override
    public void onAdRewarded(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onRewarded(owner);
    }

    @Override
    public void onAdShown(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onShown(owner);

        owner.handleShown();
    }

    @Override
    public void onAdClicked(AdEvent adEvent) {
        owner.copyAdInfo(adEvent);
        if(owner.getRewardedVideoListener()!= null) owner.getRewardedVideoListener().onClicked(owner);
    }
}
