/*
 * Fronts AdManager2's rewarded video as a RewardedVideoAd, passing readiness checks and show calls
 * through. A RewardedListenerForwarder registered at construction syncs ad type and network
 * through copyAdInfo before relaying each event.
 */
package ad.network;

import ads.core.RewardedAdSource;
import ad.api.RewardedVideoAd;
import ad.waterfall.AdManager2;
import android.app.Activity;
import android.content.Context;

public class RewardedVideoAdapter extends RewardedVideoAd {

    public RewardedVideoAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        registerListener();
    }

    private void registerListener() {
        AdManager2.getInstance().setAdEventListener(new RewardedListenerForwarder(this));
    }

    @Override
    public boolean showRewardedVideo(Activity activity, String placementId) {
        setPlacementId(placementId);
        AdManager2.getInstance().showRewardedAd(activity, placementId);
        // Always returns true. Whether a video was available is reported only by hasRewardedVideo,
        // not by this return value.
        return true;
    }

    @Override
    public boolean hasRewardedVideo(String placementId) {
        return AdManager2.getInstance().hasRewardedVideo(placementId);
    }

    /**
     * 从底层广告对象同步广告类型与网络信息
     */
    final void copyAdInfo(RewardedAdSource adEvent) {
        setAdType(adEvent.getAdType());
        setNetwork(adEvent.getNetwork());
    }
}
