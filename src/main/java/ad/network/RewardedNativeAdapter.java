package ad.network;

import ads.AdEvent;
import priority.AdPriorityManager;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class RewardedNativeAdapter extends AdEvent {
    public RewardedNativeAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        AdPriorityManager.setAdListener(new RewardedMediationListener(this));
    }

    @Override
    public boolean isRewardedReady() {
        return AdPriorityManager.hasRewardedVideo("");
    }

    @Override
    public void showRewarded(Activity activity, String placementId) {
        setPlacementId(placementId);
        AdPriorityManager.showRewardedVideo(activity, placementId);
    }
}
