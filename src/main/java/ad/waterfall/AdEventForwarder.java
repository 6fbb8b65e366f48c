package ad.waterfall;

import adevents.AdEvent;
import adevents.AdListener;

class AdEventForwarder implements AdListener {
    final AdWaterfallManager adWaterfallManager;

    AdEventForwarder(AdWaterfallManager manager) {
        adWaterfallManager = manager;
    }

    @Override
    public void onAdCompleted(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdCompleted(event);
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
    public void onAdFailed(AdEvent event) {
        if (adWaterfallManager.getAdListener() != null)
            adWaterfallManager.getAdListener().onAdFailed(event);
    }
}
