/*
 * Exposes InterstitialManager's interstitial as an ads.core InterstitialAd. Readiness and show
 * delegate to the manager singleton, and an SdkInterstitialListener set in the constructor reports
 * display, close and click back through this adapter.
 */
package ad.network;

import ads.core.InterstitialAd;
import ad.manager.InterstitialManager;
import android.app.Activity;
import android.content.Context;
import codec.StringDecoder;

public class InterstitialSdkAdapter extends InterstitialAd {
    public InterstitialSdkAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        InterstitialManager.getInstance().setListener(new SdkInterstitialListener(this));
    }

    @Override
    public boolean isLoaded() {
        return InterstitialManager.getInstance().isReady("");
    }

    @Override
    public void show(Activity activity, String placementId) {
        // Records the placement id on the adapter before the manager is asked to show.
        setPlacementId(placementId);
        InterstitialManager.getInstance().show(activity, placementId);
    }
}
