/*
 * Exposes MediationMiscSdk's rewarded video as a RewardedAdSource. isLoaded and show delegate to
 * the SDK, and a MediationRewardListener installed in the constructor feeds SDK events back
 * through this adapter.
 */
package ad.network;

import ads.core.RewardedAdSource;
import android.app.Activity;
import android.content.Context;
import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;
import codec.StringDecoder;

public class RewardedMediationAdapter extends RewardedAdSource {
    public RewardedMediationAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(new MediationRewardListener(this));
    }

    @Override
    public boolean isLoaded() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void show(Activity activity, String placementId) {
        // Records the placement id on the adapter before the SDK is asked to show.
        setPlacementId(placementId);
        MediationMiscSdk.showRewardedVideoAd(activity, placementId);
    }
}
