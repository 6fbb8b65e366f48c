/*
 * Passes rewarded-ad events from a RewardedAdSource to whatever listener
 * AdWaterfallManager.getAdListener() returns at that moment, and skips the call when it returns
 * null.
 */
package ad.waterfall;

import ads.core.RewardedAdSource;
import ads.core.AdListener;

class AdEventForwarder implements AdListener {
    final AdWaterfallManager adWaterfallManager;

    AdEventForwarder(AdWaterfallManager manager) {
        adWaterfallManager = manager;
    }

    @Override
    public void onAdClosed(RewardedAdSource event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdClosed(event);
        // Runs after the listener is told and whether or not one is set, so every close resets the
        // manager's rewarded loop counts.
        adWaterfallManager.resetRewardedLoopCounts();
    }

    @Override
    public void onAdShown(RewardedAdSource event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdShown(event);
    }

    @Override
    public void onAdClicked(RewardedAdSource event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdClicked(event);
    }

    @Override
    public void onAdRewarded(RewardedAdSource event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdRewarded(event);
    }
}
