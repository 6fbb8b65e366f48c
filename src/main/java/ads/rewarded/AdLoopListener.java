package ads.rewarded;

import ads.core.AdEvent;
import ads.core.AdListener;

class AdLoopListener implements AdListener {
    final AdLoopManager manager;

    AdLoopListener(AdLoopManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdClosed(AdEvent event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClosed(event);
        }
        manager.resetLoopCounts();
    }

    @Override
    public void onAdShown(AdEvent event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdShown(event);
        }
    }

    @Override
    public void onAdClicked(AdEvent event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClicked(event);
        }
    }

    @Override
    public void onAdRewarded(AdEvent event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdRewarded(event);
        }
    }
}
