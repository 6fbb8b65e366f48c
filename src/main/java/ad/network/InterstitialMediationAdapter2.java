/*
 * Exposes MediationMiscSdk's interstitial as an ads.core InterstitialAd. isLoaded and show
 * delegate to the SDK, and a MediationInterstitialListener registered in the constructor relays
 * SDK events back onto this adapter.
 */
package ad.network;

import ads.core.InterstitialAd;
import android.app.Activity;
import android.content.Context;
import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;
import codec.StringDecoder;

public class InterstitialMediationAdapter2 extends InterstitialAd {
    public InterstitialMediationAdapter2(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(new MediationInterstitialListener(this));
    }

    @Override
    public boolean isLoaded() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String placementId) {
        // Stores the placement id on the adapter before the SDK call, so it is already set if
        // events arrive during the show.
        setPlacementId(placementId);
        MediationMiscSdk.showInterstitialAd(activity, placementId);
    }
}
