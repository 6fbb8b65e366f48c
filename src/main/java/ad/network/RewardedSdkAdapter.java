/*
 * Exposes RewardedVideoManager's rewarded video as a RewardedAdSource. isLoaded and show delegate
 * to the manager singleton, and an SdkRewardListener registered in the constructor relays display,
 * reward, close and click events.
 */
package ad.network;

import ads.core.RewardedAdSource;
import ad.manager.RewardedVideoManager;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class RewardedSdkAdapter extends RewardedAdSource {
    public RewardedSdkAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoManager.getInstance().setAdListener(new SdkRewardListener(this));
    }

    @Override
    public boolean isLoaded() {
        return RewardedVideoManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void show(Activity activity, String placementId) {
        // Records the placement id on the adapter before the manager shows the video.
        setPlacementId(placementId);
        RewardedVideoManager.getInstance().showRewardedVideo(activity, placementId);
    }
}
