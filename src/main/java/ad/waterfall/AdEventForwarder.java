package ad.waterfall;

import ads.core.AdEvent;
import ads.core.AdListener;

class AdEventForwarder implements AdListener {
    final AdWaterfallManager adWaterfallManager;

    AdEventForwarder(AdWaterfallManager manager) {
        adWaterfallManager = manager;
    }

    @Override
    public void onAdClosed(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdClosed(event);
        adWaterfallManager.resetRewardedLoopCounts();
    }

    @Override
    public void onAdShown(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdShown(event);
    }

    @Override
    public void onAdClicked(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdClicked(event);
    }

    @Override
    public void onAdRewarded(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdRewarded(event);
    }
}
