package units;

import android.app.Activity;
import android.content.Context;

import ads.core.AdItem;
import ads.rewarded.BannerAd;
import ads.rewarded.RewardListener;

/**
 * A unit of the in-house ad loop: an H5 page (it has an ad when its config gave a page) shown full screen with a countdown (its check time)
 * through {@link BannerAd}; the view's start, reward and close are the unit's shown, rewarded and
 * closed events.
 */
public class AdUnit extends AdItem implements RewardListener {
    private int duration = -1;
    private int mode;
    /**
     * Kept beside the superclass copy because the view is configured from this field. It is -1
     * until setLoopCount runs.
     */
    private int loopCount = -1;
    private BannerAd view;

    public AdUnit(Context context, String type, int mode) {
        super(context, type);
        this.mode = mode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setLoopCount(int loopCount) {
        super.setLoopCount(loopCount);
        this.loopCount = loopCount;
    }

    @Override
    public boolean isLoaded() {
        // Loaded means a page URL is set; nothing is fetched beforehand.
        return getUrl() != null;
    }

    @Override
    public void show(Activity activity, String sdk) {
        // The view is built once and reused. The restart flag forces a new one with the current
        // check time, loop count and URL, and is cleared first.
        if (view == null || isRestarted()) {
            setRestarted(false);
            view = new BannerAd(activity, sdk);
            view.setConfig(getCheckTime(), loopCount, getUrl());
            view.setInteractVideoListener(this);
        }
        // Setter changes made after the view exists reach it only after a restart.
        view.showBanner(activity);
    }

    @Override
    public void onAdStarted() {
        // The unit's own shown hook runs before the listener hears of it.
        onAdShown();
        if (getAdListener() != null) getAdListener().onAdShown(this);
    }

    @Override
    public void onAdRewarded() {
        if (getAdListener() != null) getAdListener().onAdRewarded(this);
    }

    @Override
    public void onRewardedAdClosed() {
        // Precondition: show has run, since view is only assigned there.
        view.hideBanner();
        if (getAdListener() != null) getAdListener().onAdClosed(this);
    }
}
