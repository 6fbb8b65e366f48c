/*
 * Shows rewarded video through RewardedVideoLoader and falls back to AdLoadManager when the loader
 * has nothing for the placement. A FallbackListenerForwarder relays the loader's events.
 * hasRewardedVideo asks only the loader, so it can be false while the fallback still shows an ad.
 */
package ad.network;

import ad.api.RewardedVideoAd;
import ad.manager.AdLoadManager;
import ad.manager.RewardedVideoLoader;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class RewardedFallbackAdapter extends RewardedVideoAd {

    public RewardedFallbackAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        registerListener();
    }

    private void registerListener() {
        RewardedVideoLoader.getInstance().setAdListener(new FallbackListenerForwarder(this));
    }

    @Override
    public boolean showRewardedVideo(Activity activity, String placementId) {
        setPlacementId(placementId);
        // success starts true and is cleared only when neither source is ready. For example, an
        // empty loader with AdLoadManager ready gives true, while both empty gives false.
        boolean success = true;
        if (RewardedVideoLoader.getInstance().hasRewardedVideo(placementId)) {
            RewardedVideoLoader.getInstance().showRewardedVideo(activity, placementId);
        } else {
            // This state change is sent before the fallback is tried, so it fires even when the
            // fallback then fails.
            if (getRewardedVideoListener()!= null) getRewardedVideoListener().onAdStateChanged(this, true);
            if (AdLoadManager.getInstance().isReady(placementId)) {
                AdLoadManager.getInstance().show(activity, placementId);
            } else {
                success = false;
            }
        }
        return success;
    }

    @Override
    public boolean hasRewardedVideo(String placementId){
        return RewardedVideoLoader.getInstance().hasRewardedVideo(placementId);
    }
}
