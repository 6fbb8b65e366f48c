package ad.api;

import android.app.Activity;
import android.content.Context;

import ads.core.AdInstance;

/**
 * Interstitial adapter of the outer waterfall. In rewarded mode (set when an interstitial stands
 * in for a rewarded video that was not ready) its close grants the reward.
 */
public abstract class InterstitialAd extends AdInstance {
    /**
     * Rewarded mode. InterstitialFallbackAdapter clears it at the start of every show, so it has
     * to be set again after showInterstitial for a close to grant the reward.
     */
    public boolean rewarded;
    private InterstitialEventListener listener;

    public InterstitialAd(Context context, String strategy) {
        super(context, strategy);
    }

    public abstract boolean hasInterstitial(String placementId);

    public abstract boolean showInterstitial(Activity activity, String placementId);

    /**
     * This is the waterfall's generic readiness check. Subclasses answer it only through
     * hasInterstitial.
     */
    public boolean isReady(String placementId) {
        return hasInterstitial(placementId);
    }

    public boolean show(Activity activity, String placementId) {
        return showInterstitial(activity, placementId);
    }

    public void setEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public InterstitialEventListener getInterstitialListener() {
        return listener;
    }
}
