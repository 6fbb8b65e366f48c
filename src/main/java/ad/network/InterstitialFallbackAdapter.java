/*
 * Shows interstitials through the shared AdLoadManager. hasInterstitial asks whether a placement
 * is ready, and showInterstitial shows only when it is. A FallbackInterstitialListener registered
 * in the constructor turns the manager's events into callbacks on this adapter.
 */
package ad.network;

import ad.api.InterstitialAd;
import ad.manager.AdLoadManager;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class InterstitialFallbackAdapter extends InterstitialAd {
    public InterstitialFallbackAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        registerListener();
    }

    private void registerListener() {
        AdLoadManager.getInstance().setListener(new FallbackInterstitialListener(this));
    }

    @Override
    public boolean showInterstitial(Activity activity, String placementId) {
        // Resets the inherited rewarded flag on every show attempt, whether or not the placement
        // turns out to be ready.
        rewarded = false;
        setPlacementId(placementId);
        boolean success = false;
        // When isReady returns false, show is never called and success stays false, so the caller
        // gets false.
        if (AdLoadManager.getInstance().isReady(placementId)) {
            AdLoadManager.getInstance().show(activity, placementId);
            success = true;
        }
        return success;
    }

    @Override
    public boolean hasInterstitial(String placementId){
        return AdLoadManager.getInstance().isReady(placementId);
    }
}
