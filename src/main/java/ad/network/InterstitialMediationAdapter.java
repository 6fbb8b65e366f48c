/*
 * Fronts AdManager2's interstitial: readiness checks and show calls pass through to the manager.
 * An InterstitialListenerForwarder registered at construction calls copyAdInfo before relaying
 * each event.
 */
package ad.network;

import ad.api.InterstitialAd;
import ad.waterfall.AdManager2;
import android.app.Activity;
import android.content.Context;

public class InterstitialMediationAdapter extends InterstitialAd {
    public InterstitialMediationAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        registerListener();
    }

    private void registerListener() {
        AdManager2.getInstance().setInterstitialAdListener(new InterstitialListenerForwarder(this));
    }

    @Override
    public boolean hasInterstitial(String placementId) {
        return AdManager2.getInstance().isAdReady(placementId);
    }

    @Override
    public boolean showInterstitial(Activity activity, String placementId) {
        setPlacementId(placementId);
        AdManager2.getInstance().showInterstitial(activity, placementId);
        // Returns true whatever AdManager2 does, so this value says nothing about readiness. Only
        // hasInterstitial reports that.
        return true;
    }

    /**
     * 从底层广告对象同步广告类型与网络信息
     */
    final void copyAdInfo(ads.core.InterstitialAd ad) {
        setAdType(ad.getAdType());
        setNetwork(ad.getNetwork());
    }
}
