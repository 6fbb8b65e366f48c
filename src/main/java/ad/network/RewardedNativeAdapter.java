/*
 * Exposes AdLoopManager's ads as a RewardedAdSource. Availability checks and show pass to the
 * manager, and a RewardedNativeListener set in the constructor relays its events. Among the
 * constructors shown, this one alone also sets an initial ad type.
 */
package ad.network;

import ads.core.RewardedAdSource;
import ads.rewarded.AdLoopManager;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class RewardedNativeAdapter extends RewardedAdSource {
    public RewardedNativeAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        AdLoopManager.getInstance().setListener(new RewardedNativeListener(this));
    }

    @Override
    public boolean isLoaded() {
        return AdLoopManager.getInstance().isAdAvailable("");
    }

    @Override
    public void show(Activity activity, String placementId) {
        setPlacementId(placementId);
        AdLoopManager.getInstance().showAd(activity, placementId);
    }
}
