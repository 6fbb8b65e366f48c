/*
 * Wraps a rewarded-video source for the outer waterfall: subclasses report readiness and do the
 * actual show, show() only forwards to showRewardedVideo, and the reward listener set here is read
 * back through getRewardedVideoListener.
 */
package ad.api;

import android.app.Activity;
import android.content.Context;

import ads.core.AdInstance;
import ads.core.AdRewardEventListener;

/** Rewarded-video adapter of the outer waterfall. */
public abstract class RewardedVideoAd extends AdInstance {
    /**
     * Stays null until setEventListener is called.
     */
    private AdRewardEventListener listener;

    public RewardedVideoAd(Context context, String strategy) {
        super(context, strategy);
    }

    public abstract boolean hasRewardedVideo(String placementId);

    public abstract boolean showRewardedVideo(Activity activity, String placementId);

    public boolean show(Activity activity, String placementId) {
        return showRewardedVideo(activity, placementId);
    }

    public void setEventListener(AdRewardEventListener listener) {
        this.listener = listener;
    }

    public AdRewardEventListener getRewardedVideoListener() {
        return listener;
    }
}
